/*
 * Checks Utility's random list of four digits, and AnchorLinkAd turning a JSON reply into the
 * static AnchorLinkData.latest.
 */
package com.oblatro.gameframework.utils;

import com.revmob.ads.link.anchor.AnchorLinkAd;
import com.revmob.ads.link.anchor.AnchorLinkConstants;
import com.revmob.ads.link.anchor.AnchorLinkData;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UtilityAndAnchorLinkTest {

	@Test
	public void randomRepeatationGivesFourDistinctDigitsAndKeepsAFullList() {
		Utility utility = new Utility();
		utility.mCheckOnRandomRepeatation();
		assertEquals(4, utility.numbers.size());
		// A set of size 4 means no digit repeats.
		assertEquals(4, new HashSet<Integer>(utility.numbers).size());
		for (int digit : utility.numbers) {
			assertTrue(digit >= 0 && digit <= 9);
		}
		Utility full = new Utility();
		full.numbers.addAll(Arrays.asList(1, 1, 1, 1));
		full.mCheckOnRandomRepeatation();
		// A list that already holds four entries is left as it is, even when they repeat.
		assertEquals(Arrays.asList(1, 1, 1, 1), full.numbers);
	}

	@Test
	public void anchorReplyBecomesLinkDataAndAReplyWithoutAnchorStoresNothing() throws Exception {
		// latest is static, so it is cleared first to show whether a failing reply stores
		// anything.
		AnchorLinkData.latest = null;
		AnchorLinkAd ad = new AnchorLinkAd(null, null);
		try {
			// A reply with no anchor object throws JSONException, and nothing is stored.
			ad.handleResponse("{\"other\": {}}");
			fail("a reply without anchor is refused");
		} catch (JSONException expected) {
			assertNull(AnchorLinkData.latest);
		}
		AnchorLinkConstants.adHidden = true;
		// These static flags end up in the link data, as the asserts on adHidden and fromCache
		// show.
		AnchorLinkConstants.fromCache = false;
		ad.handleResponse("{\"anchor\": {\"description\": \"Try it\", \"triggered\": true, \"prefer_play\": false,"
				+ " \"links\": [{\"link\": \"http://ads.example/a\", \"bundle\": \"com.example.game\"}]}}");
		AnchorLinkData data = AnchorLinkData.latest;
		assertEquals("Try it", data.description);
		assertEquals(true, data.isTriggered);
		assertEquals(false, data.preferPlay);
		assertEquals("http://ads.example/a", data.link);
		assertEquals("com.example.game", data.bundle);
		assertEquals(true, data.adHidden);
		assertEquals(false, data.fromCache);
		assertSame(data, AnchorLinkData.latest);
	}
}
