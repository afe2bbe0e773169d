/*
 * Chooses an ad banner size code for the current screen class: the three smallest listed sizes map
 * to the phone code 0, the next four to 1, and DIMEN_800x1280 to the tablet code 2.
 */
package com.oblatro.gameframework.config;

import android.app.Activity;

public class PortingConfigForAds {

    /*
     * Ad banner sizes -----------------------------------------
     */
    private static final int BANNER_SIZE_FOR_PHONE = 0;
    private static final int BANNER_SIZE_FOR_LARGE_PHONE = 1;
    private static final int BANNER_SIZE_FOR_TAB = 2;

    public static int getBannerSizeForCurrentScreen(final ScreenDimensionChecker.STANDARD_SCREEN_SIZE currentScreenSize, 
            final Activity activity) {

        // Starting from the phone code means any screen size constant not listed below also gets
        // 0; a null screen size throws NullPointerException at the switch.
        int bannerSize = BANNER_SIZE_FOR_PHONE;
        switch (currentScreenSize) {
            case DIMEN_320x480:
                bannerSize = BANNER_SIZE_FOR_PHONE;
                break;
            case DIMEN_480x800:
                bannerSize = BANNER_SIZE_FOR_PHONE;
                break;
            case DIMEN_480x854:
                bannerSize = BANNER_SIZE_FOR_PHONE;
                break;
            case DIMEN_600x1024:
                bannerSize = BANNER_SIZE_FOR_LARGE_PHONE;
                break;
            case DIMEN_720x1280:
                bannerSize = BANNER_SIZE_FOR_LARGE_PHONE;
                break;
            case DIMEN_736x1280:
                bannerSize = BANNER_SIZE_FOR_LARGE_PHONE;
                break;
            case DIMEN_800x1205:
                bannerSize = BANNER_SIZE_FOR_LARGE_PHONE;
                break;
            case DIMEN_800x1280:
                bannerSize = BANNER_SIZE_FOR_TAB;
                break;
        }

        return bannerSize;
    }
}
