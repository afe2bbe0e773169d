/*
 * Wraps Flurry analytics around an activity's lifetime. The start method opens a session with the
 * tracking code from ADsConstants, records a page view and begins a timed event named by the tag.
 * The stop method closes the session and ends that event. Both methods return at once when
 * ENABLE_FLURRY is false, and the same tag must reach both calls for the timed event to be
 * matched.
 */
package com.oblatro.gameframework.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/*
 * This class will provide method for managing the Flurry.
 */
public final class FlurryManager
{

    private static final String TAG = FlurryManager.class.getSimpleName();
    public static final boolean ENABLE_FLURRY = true;
    /**
     * This method will be called when the event activity is started.<br/>
     * Starts a Flurry session and logs a timed event named by the tag.
     */
    public static void logTimedEventOnActivityStart(Context activityContext,String activityTag) 
    {
        if (!ENABLE_FLURRY)
            return;
        FlurryAgent.onStartSession(activityContext, ADsConstants.FLURRY_TRACKING_CODE);
        FlurryAgent.onPageView();
        // The true argument makes this a timed event, measured until endTimedEvent receives the
        // same tag.
        FlurryAgent.logEvent(activityTag, true);
    }

    /**
    * This method will be called in onStop() of event activity.
    * Ends the Flurry session and the timed event named by the tag.
    */
    public static void endTimedEventOnActivityStop(Context activityContext,String activityTag) 
    {
        if (!ENABLE_FLURRY)
            return;
        
        FlurryAgent.onEndSession(activityContext);
        FlurryAgent.endTimedEvent(activityTag);
    }
}
