/*
 * Robolectric tests of the Mastermind board: pegs are placed by clicking slots, the check button
 * scores the current row, and the result shows as black and white small pegs and, at the end, a
 * won or lost dialog. The helpers read the private engine's secret through reflection so a test
 * can build guesses against it, turn each colour number into a count of clicks, and read which
 * drawable each small peg was loaded from. Rows are found by index among the board layout's
 * children, and the tests show that only the current row reacts to clicks.
 */
package com.oblatro.mastermind.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.talrovik.decodeletters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MastermindTest extends GameTestSupport {

	/**
	 * Slot ids in board order: index i of each array is position i within a row.
	 */
	private static final int[] PEGS = { R.id.peg_1, R.id.peg_2, R.id.peg_3, R.id.peg_4 };
	private static final int[] SMALL_PEGS = { R.id.small_peg_1, R.id.small_peg_2, R.id.small_peg_3, R.id.small_peg_4 };

	/**
	 * Row 0 is the board layout's first child; each row holds its own four peg slots and four
	 * small peg slots, found by id within it.
	 */
	private static ViewGroup row(Mastermind game, int row) {
		return (ViewGroup) ((ViewGroup) game.findViewById(R.id.ll_board)).getChildAt(row);
	}

	/** Touches each slot of the row until it shows the colour asked, then checks the row. */
	private static void playRow(Mastermind game, int row, int... colours) {
		for (int pos = 0; pos < 4; pos++) {
			// touch runs colours[pos] + 1 times, so colour 0 takes one click and colour 3 takes
			// four; this relies on an empty slot's first click giving colour 0 and each later
			// click the next colour.
			for (int touch = 0; touch <= colours[pos]; touch++) {
				row(game, row).findViewById(PEGS[pos]).performClick();
			}
		}
		game.findViewById(R.id.btn_check).performClick();
	}

	private static int[] secretOf(Mastermind game) {
		// Reads mEngine by reflection; getPeg gives each secret peg's colour number, the same
		// number that playRow turns into clicks.
		Peg[] combination = ((Engine) ReflectionHelpers.getField(game, "mEngine")).getCombination();
		int[] secret = new int[4];
		for (int i = 0; i < 4; i++) {
			secret[i] = combination[i].getPeg();
		}
		return secret;
	}

	private static int smallPegImage(Mastermind game, int row, int pos) {
		// Returns the resource id the small peg's drawable was created from, such as
		// R.drawable.small_black.
		return shadowOf(((SmallPegSlot) row(game, row).findViewById(SMALL_PEGS[pos])).getDrawable()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp")
	public void gameFromMenuIsWonThroughTheBoard() {
		MenuScreen menu = Robolectric.buildActivity(MenuScreen.class).setup().get();
		menu.findViewById(R.id.btn_menu_play).performClick();
		Mastermind game = followStartedActivity(menu, Mastermind.class);
		int[] secret = secretOf(game);

		// Two pegs swapped: two blacks and two whites, and the next row becomes current
		playRow(game, 0, secret[1], secret[0], secret[2], secret[3]);
		// The asserted images put blacks before whites: index 1 is still black, and indexes 2 and
		// 3 are white.
		assertEquals(R.drawable.small_black, smallPegImage(game, 0, 1));
		assertEquals(R.drawable.small_white, smallPegImage(game, 0, 2));
		assertEquals(R.drawable.small_white, smallPegImage(game, 0, 3));
		// No dialog yet, since the game goes on after a row that is not four blacks.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A touch on a past row changes nothing
		PegSlot pastSlot = (PegSlot) row(game, 0).findViewById(R.id.peg_1);
		int before = shadowOf(pastSlot.getDrawable()).getCreatedFromResId();
		pastSlot.performClick();
		assertEquals(before, shadowOf(pastSlot.getDrawable()).getCreatedFromResId());

		playRow(game, 1, secret);
		for (int pos = 0; pos < 4; pos++) {
			assertEquals(R.drawable.small_black, smallPegImage(game, 1, pos));
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You won!", shadowOf(dialog).getTitle().toString());
		// The won message names the secret's colours, checked here through the colour name of the
		// first peg.
		assertTrue(shadowOf(dialog).getMessage().toString().contains(new Peg(secret[0]).getPegColor()));

		// Play again: a new secret and an empty board
		Engine first = ReflectionHelpers.getField(game, "mEngine");
		// The positive button plays again; idling the main looper lets any work the click posted
		// finish before the checks.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Play again gives a new engine object, not a reset one, and clears the slots of both the
		// first and the second row.
		assertNotSame(first, ReflectionHelpers.getField(game, "mEngine"));
		assertNull(((PegSlot) row(game, 0).findViewById(R.id.peg_1)).getDrawable());
		assertNull(((SmallPegSlot) row(game, 1).findViewById(R.id.small_peg_1)).getDrawable());
	}

	@Test
	public void tenthRowWithoutFourBlacksLosesAndMenuLeaves() {
		Mastermind game = Robolectric.buildActivity(Mastermind.class).setup().get();
		// Ten rows fill the board; no dialog may show before any of them, and the lost dialog must
		// show after the tenth.
		for (int row = 0; row < 10; row++) {
			// four pegs of one colour never match a secret of four distinct colours
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			playRow(game, row, 0, 0, 0, 0);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You lost!", shadowOf(dialog).getTitle().toString());
		// The negative button leaves for the menu: it starts MenuScreen and finishes the game.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		followStartedActivity(game, MenuScreen.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void rowWithEmptySlotAsksForFourPegs() {
		Mastermind game = Robolectric.buildActivity(Mastermind.class).setup().get();
		// One click fills only slot 1, so the check must refuse the row with a toast and leave its
		// small pegs empty.
		row(game, 0).findViewById(R.id.peg_1).performClick();
		game.findViewById(R.id.btn_check).performClick();
		assertEquals("Place four pegs before checking", ShadowToast.getTextOfLatestToast());
		assertNull(((SmallPegSlot) row(game, 0).findViewById(R.id.small_peg_1)).getDrawable());
		// the same row is still current
		row(game, 1).findViewById(R.id.peg_1).performClick();
		assertNull(((PegSlot) row(game, 1).findViewById(R.id.peg_1)).getDrawable());
	}

	@Test
	public void backGoesToMenu() {
		pressBack(Robolectric.buildActivity(Mastermind.class).setup().get());
	}

	@Test
	public void repeatedColoursScoreExactMatchesFirstAndEachCodePegOnce() {
		Mastermind game = Robolectric.buildActivity(Mastermind.class).setup().get();
		int[] secret = secretOf(game);
		// The scoring case below needs a secret of four distinct colours, so the test proves that
		// first.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < i; j++) {
				assertFalse(secret[i] == secret[j]);
			}
		}
		// secret[0] twice, then secret[1] twice: one black (pos 0) and one white (secret[1]);
		// the same guess again scores the same, as every code peg counts anew for each row
		for (int row = 0; row < 2; row++) {
			playRow(game, row, secret[0], secret[0], secret[1], secret[1]);
			assertEquals(R.drawable.small_black, smallPegImage(game, row, 0));
			assertEquals(R.drawable.small_white, smallPegImage(game, row, 1));
			// The third small peg stays empty: a,a,b,b against a,b,c,d earns only one black and
			// one white.
			assertNull(((SmallPegSlot) row(game, row).findViewById(R.id.small_peg_3)).getDrawable());
		}
	}
}
