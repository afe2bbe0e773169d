/*
 * Drives GameFrameworkMusicPlayer through its mute preference and the ringer mode, checking
 * isMusicPlaying after each step.
 */
package com.oblatro.gameframework.music;

import android.content.Context;
import android.media.AudioManager;

import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;
import com.oblatro.mastermind.activities.GameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameFrameworkMusicPlayerTest extends GameTestSupport {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void init() {
		// Runs after GameTestSupport's reset, since JUnit runs a superclass's @Before methods
		// first, so each test starts from a fresh init.
		GameFrameworkMusicPlayer.init(context);
	}

	@Test
	public void playsUnlessMutedPausesAndStops() {
		GameFrameworkPrefGeneral.setMusicMute(context, true);
		// With the mute preference on, playMusic starts nothing.
		GameFrameworkMusicPlayer.playMusic(context);
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		GameFrameworkPrefGeneral.setMusicMute(context, false);
		GameFrameworkMusicPlayer.playMusic(context);
		assertTrue(GameFrameworkMusicPlayer.isMusicPlaying());
		GameFrameworkMusicPlayer.pauseMusic();
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		GameFrameworkMusicPlayer.playMusic(context);
		// After stopMusic the player needs init again, so the last playMusic below stays silent.
		GameFrameworkMusicPlayer.stopMusic();
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		// released: nothing plays until init again
		GameFrameworkMusicPlayer.playMusic(context);
		assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
	}

	@Test
	public void silentOrVibrateRingerMutesAndPauses() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		for (int ringerMode : new int[] { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE }) {
			GameFrameworkPrefGeneral.setMusicMute(context, false);
			GameFrameworkMusicPlayer.playMusic(context);
			// Both silent and vibrate must set the mute preference and pause the music once
			// updateVolume runs.
			audioManager.setRingerMode(ringerMode);
			GameFrameworkMusicPlayer.updateVolume(context);
			assertTrue(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(context));
			assertFalse(GameFrameworkMusicPlayer.isMusicPlaying());
		}
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// muted music stays muted whatever the ringer says
		GameFrameworkMusicPlayer.updateVolume(context);
		assertTrue(GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(context));
	}
}
