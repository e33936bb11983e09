/*
 * Part of the stand-in for the ad SDK: one native ad's content, which a caller queues on
 * NativeAdvanceAd.QUEUED for the stand-in to serve. It stays valid until it is released.
 */
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceData implements INativeAdvanceData {
    private final String title;
    private final String desc;
    private final String clickBnText;
    private final INativeAdFile logoFile;
    private final List<INativeAdFile> iconFiles = new ArrayList<>();
    private final List<INativeAdFile> imgFiles = new ArrayList<>();
    private boolean valid = true;

    public NativeAdvanceData(String title, String desc, String clickBnText, String logoUrl,
                             List<String> iconUrls, List<String> imgUrls) {
        this.title = title;
        this.desc = desc;
        this.clickBnText = clickBnText;
        this.logoFile = logoUrl == null ? null : () -> logoUrl;
        iconUrls.forEach(url -> iconFiles.add(() -> url));
        imgUrls.forEach(url -> imgFiles.add(() -> url));
    }

    @Override
    public List<INativeAdFile> getImgFiles() {
        return imgFiles;
    }

    @Override
    public List<INativeAdFile> getIconFiles() {
        return iconFiles;
    }

    @Override
    public INativeAdFile getLogoFile() {
        return logoFile;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getClickBnText() {
        return clickBnText;
    }

    @Override
    public boolean isAdValid() {
        return valid;
    }

    @Override
    public void release() {
        valid = false;
    }

    /** Each click view reports a click on the ad. */
    @Override
    public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(clicked -> Log.i("NativeAdvanceData", "click on " + title));
        }
    }
}
