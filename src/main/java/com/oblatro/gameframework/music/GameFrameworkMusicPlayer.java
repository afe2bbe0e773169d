/*
 * Plays one looping background track through a single shared MediaPlayer guarded by a released
 * flag. init must run first to create the player; play, pause and volume calls act on it, and
 * stopMusic releases it so a later init builds a fresh one. Playback and volume also follow the
 * stored mute preference.
 */
package com.oblatro.gameframework.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talrovik.decodeletters.R;
import com.oblatro.gameframework.utils.pref.GameFrameworkPrefGeneral;

/**
 * You can use this class to handle your backend music.
 *
 */
public class GameFrameworkMusicPlayer {
	private static MediaPlayer backgroundMusic = null;
	/**
	 * True whenever no player exists; init sets it false and stopMusic sets it back, and
	 * isMusicPlaying, playMusic and pauseMusic test it before touching backgroundMusic.
	 */
	private static Boolean resourceReleased=true;

	// create MediaPlayer for play Game Background Music
	public static void init(Context context) {
		if (resourceReleased) {
			resourceReleased = false;
			// Uses the application context rather than the caller's; init does nothing while a
			// player already exists.
			backgroundMusic = MediaPlayer.create(context.getApplicationContext(), R.raw.game_music);
			backgroundMusic.setLooping(true); // Set looping
		}
	}

	// is backgroundMusic playing
	public static Boolean isMusicPlaying() {
		if (!resourceReleased) {
			return backgroundMusic.isPlaying();
		}
		return false;
	}

	// update music player volume depend on the ringer
	public static void updateVolume(Context context) {
		// When the stored preference says mute, the volume and saved mute state are left
		// untouched.
		if ((GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(context))) {
			return;
		}
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager != null) {
			int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			int ringerMode = audioManager.getRingerMode();
			// A vibrate or silent ringer saves mute as true and pauses the track; any other ringer
			// mode saves false and scales the volume.
			if ((ringerMode == AudioManager.RINGER_MODE_VIBRATE) || (ringerMode == AudioManager.RINGER_MODE_SILENT)) {
				GameFrameworkPrefGeneral.setMusicMute(context, true);
				backgroundMusic.pause();
			} else {
				GameFrameworkPrefGeneral.setMusicMute(context, false);
				// Current music-stream level over its maximum gives a value from 0 to 1, e.g. 6 of
				// 15 gives 0.4 for both channels.
				float volume = (float) streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				backgroundMusic.setVolume(volume, volume);
			}
		}
	}

	// play music
	public static void playMusic(Context context) {
		// Skips when muted, when no player exists, or when already playing, so repeated calls do
		// nothing.
		if ((GameFrameworkPrefGeneral.getShouldMusicBeInMuteState(context)) || (resourceReleased) || (isMusicPlaying())) {
			return;
		}
		backgroundMusic.start();
	}

	// pause music
	public static void pauseMusic() {
		if ((!resourceReleased) && (backgroundMusic.isPlaying())) {
			backgroundMusic.pause(); // pause backgroundMusic
		}
	}

	// stop music
	public static void stopMusic() {
		if ((!resourceReleased) && (backgroundMusic.isPlaying())) {
			backgroundMusic.stop(); // stop backgroundMusic
		}
		// Release runs whether or not the track was playing; afterwards the flag means init must
		// run again before any further playback.
		backgroundMusic.release();
		resourceReleased = true;
	}
}
