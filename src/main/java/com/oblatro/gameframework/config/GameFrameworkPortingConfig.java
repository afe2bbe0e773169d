package com.oblatro.gameframework.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrovik.decodeletters.R;

/**
 * This is the porting information for each activity and its associate views. Only those views that needs porting
 * will appear in this class i.e. views that are too big or too small or position that has changed with change of
 * screen size. In most cases standard utility functions exists in ScreenDimensionChecker class to port the views
 * and to adjust their margins. Use this function and then use some unique factor like half width, half height,
 * 20-pixel, etc. if required.
 */
public final class GameFrameworkPortingConfig {
    public static final int getHorizontalSwipePageThreshold(
            final ScreenDimensionChecker.STANDARD_SCREEN_SIZE currentScreenSize,
            final boolean isInLandscapeMode) {
        int horizontalSwipePageThreshold = 10;

        return horizontalSwipePageThreshold;
    }

    // Splash screen porting begin
    public static RelativeLayout.LayoutParams getLayoutParamForPlayBtn(final Boolean isForLandscape) {
        float height, width, marginTop;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = 145 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE);
        height = 140 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        marginTop = 10 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams((int) width, (int) height);
        lp.topMargin = (int) marginTop;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, R.id.iv_game_name);

        return lp;
    }

    public static Drawable getDisabledDrawableFor(final Context context, final int resourceId) {
        Drawable drawable = context.getResources().getDrawable(resourceId).mutate();
        drawable.setAlpha(100);
        return drawable;
    }

    public static RelativeLayout.LayoutParams getLayoutParamForGameName(final Boolean isForLandscape) {
        float height, width, marginTop;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = 250 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE);
        height = 150 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        marginTop = 50 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams((int) width, (int) height);
        lp.topMargin = (int) marginTop;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return lp;
    }

    public static LinearLayout.LayoutParams getLayoutParamForMenuButton(final Boolean isForLandscape) {
        float height, width, marginTop;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = 150 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE);
        height = 40 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        marginTop = 10 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams((int) width, (int) height);
        lp.topMargin = (int) marginTop;

        return lp;
    }

    // A menu button, narrower
    public static LinearLayout.LayoutParams getLayoutParamForMoreGamesButton(final Boolean isForLandscape) {
        int scaleFactor = isForLandscape ? 2 : 1;

        LinearLayout.LayoutParams lp = getLayoutParamForMenuButton(isForLandscape);
        lp.width = (int) (100 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE));

        return lp;
    }

    // Splash screen porting ends


    // Chapter screen porting begin
    public static LinearLayout.LayoutParams getLayoutParamForChaptersScrollView(final Boolean isForLandscape) {
        float height, width, marginTop;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = LinearLayout.LayoutParams.WRAP_CONTENT;
        height = LinearLayout.LayoutParams.MATCH_PARENT;
        marginTop = 40 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams((int) width, (int) height);
        lp.topMargin = (int) marginTop;
        lp.bottomMargin = (int) marginTop;

        return lp;
    }
    // Chapter screen porting Ends 

    // Credits screen porting begins
    public static LinearLayout.LayoutParams getLayoutParamForCreditsScrollView(final Boolean isForLandscape) {
        float height;
        int scaleFactor = isForLandscape ? 2 : 1;

        height = isForLandscape ? 320 : 350;
        height = height * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) height);

        return lp;
    }

    public static LinearLayout.LayoutParams getLayoutParamForCreditsImageView(final Boolean isForLandscape) {
        float height, width;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = 400;
        height = 500;
        width = width * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE);
        height = height * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) width, (int) height);

        return lp;
    }

    // Credits screen porting ends

    /*
     * Levels Screen Specific Begins -----------------------------
     */
    // Base height of the level button
    private static final int BASE_HEIGHT_OF_LEVEL_BUTTON = 58;
    // Base width of the level button
    private static final int BASE_WIDTH_OF_LEVEL_BUTTON = 62;

    // Base left margin of the level button
    private static final int BASE_MARGIN_LEFT_OF_LEVEL_BUTTON = 10;
    // Base top margin of the level button
    private static final int BASE_MARGIN_TOP_OF_LEVEL_BUTTON = 10;

    public static LinearLayout.LayoutParams getLayoutParamForLevelButton(final Boolean isForLandscape) {
        float width, height;
        int scaleFactor = isForLandscape ? 2 : 1;

        width = BASE_WIDTH_OF_LEVEL_BUTTON *
                ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor, Boolean.FALSE);
        height = BASE_HEIGHT_OF_LEVEL_BUTTON *
                ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor, Boolean.FALSE);


        // This is the condition where we are trying to calculate the left and top margin for adjusting
        // the level buttons. Here we adjust the margins in such a way that all buttons of the level page
        // are spread evenly in both directions

        // To do this we try to calculate the width and height of the level page based on the orientation

        int currentAdjustedMarginLeft = 0;
        int maxColumnsPerLevelPage = getMaxColumnsPerPage(isForLandscape);
        // calculate the adjusted margin
        currentAdjustedMarginLeft =
                ((getLevelPageWidth(isForLandscape)) - ((int) width * maxColumnsPerLevelPage))
                        / (maxColumnsPerLevelPage + 1);

        int currentAdjustedMarginTop = 0;
        int maxRowsPerLevelPage = getMaxRowsPerPage(isForLandscape);
        currentAdjustedMarginTop =
                ((getLevelPageHeight(isForLandscape)) - ((int) height * maxRowsPerLevelPage))
                        / (maxRowsPerLevelPage + 1);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams((int) width, (int) height);
        lp.topMargin = currentAdjustedMarginTop;
        lp.leftMargin = currentAdjustedMarginLeft;

        return lp;
    }

    public static int getPaddingLeftAndRightForLevelScrollViewHolder(final Boolean isForLandscape) {
        int scaleFactor = isForLandscape ? 2 : 1;

        float actualPaddingLeftAndRight =
                20 *
                        ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor,
                                Boolean.FALSE);
        return (int) actualPaddingLeftAndRight;
    }

    public static int getPaddingTopAndBottomForLevelScrollViewHolder(final Boolean isForLandscape) {
        int scaleFactor = isForLandscape ? 2 : 1;

        float actualPaddingTopAndBottom =
                20 *
                        ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor,
                                Boolean.FALSE);
        return (int) actualPaddingTopAndBottom;
    }

    public static int getLevelPageWidth(final Boolean isForLandscape) {
        int actualWidth =
                ScreenDimensionChecker.getDeviceScreenWidth(isForLandscape) -
                        (getPaddingLeftAndRightForLevelScrollViewHolder(isForLandscape) * 2);
        return actualWidth;
    }

    public static int getLevelPageHeight(final Boolean isForLandscape) {
        int actualHeight =
                ScreenDimensionChecker.getDeviceScreenHeight(isForLandscape) -
                        (getPaddingTopAndBottomForLevelScrollViewHolder(isForLandscape) * 2);
        return actualHeight;
    }

    /**
     * Number of level buttons that fit side by side on one level page
     * 
     * @param isForLandscape
     */
    public static int getMaxColumnsPerPage(final boolean isForLandscape) {
        int scaleFactor = isForLandscape ? 2 : 1;

        float levelColumnWidth =
                (72 * ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.TRUE, scaleFactor,
                        Boolean.FALSE));
        return getLevelPageWidth(isForLandscape) / ((int) levelColumnWidth);
    }

    /**
     * Number of level buttons that fit one below another on one level page
     * 
     * @param isForLandscape
     */
    public static int getMaxRowsPerPage(final boolean isForLandscape) {
        int scaleFactor = isForLandscape ? 2 : 1;

        float levelRowHeight = 68 *
                ScreenDimensionChecker.getScaleFactorForCurrentDevice(Boolean.FALSE, scaleFactor,
                        Boolean.FALSE);
        return getLevelPageHeight(isForLandscape) / (int) levelRowHeight;
    }
    /*
     * Level Screen Specific Ends -----------------------------
     */
}
