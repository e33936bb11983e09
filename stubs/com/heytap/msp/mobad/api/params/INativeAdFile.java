/*
 * Stand-in for the ad SDK's INativeAdFile: one image of a native ad.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
