/*
 * Checks that starting a screen sets up the logger from the app config and replaces earlier
 * settings.
 */
package com.oblatro.gameframework.logmanager;

import com.oblatro.mastermind.activities.GameTestSupport;
import com.oblatro.mastermind.activities.HelpScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyLogConfigTest extends GameTestSupport {

	@Test
	public void screenSetsUpTheLoggerDisabledWithEveryType() {
		// The logger is enabled first so the test can see the screen turn it off; initLogger does
		// not use its context, so null is enough.
		MyLogConfig.initLogger(null, Boolean.TRUE, "x");
		assertEquals(DUMP_TO.CONSOLE, MyLogConfig.sDumpTo);
		Robolectric.buildActivity(HelpScreen.class).setup();
		assertEquals("Mastermind", MyLogConfig.sTag);
		// GameFrameworkConfig.FLAG_LOGGING_ENABLED is off
		assertEquals(DUMP_TO.NONE, MyLogConfig.sDumpTo);
		assertEquals(EnumSet.allOf(LOG_TYPE.class), MyLogConfig.sEnabledLogTypes);
	}
}
