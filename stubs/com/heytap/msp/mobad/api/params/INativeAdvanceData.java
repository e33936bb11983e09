/*
 * Stand-in for the ad SDK's INativeAdvanceData: one native ad's content.
 */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface INativeAdvanceData {
    List<INativeAdFile> getImgFiles();

    List<INativeAdFile> getIconFiles();

    INativeAdFile getLogoFile();

    String getTitle();

    String getDesc();

    String getClickBnText();

    boolean isAdValid();

    void release();

    void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews);
}
