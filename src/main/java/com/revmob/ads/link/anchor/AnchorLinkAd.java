/*
 * Turns a JSON ad reply into an AnchorLinkData record and passes it to
 * AnchorLinkData.updateWithData; the request and listener only go up to AdResponseHandler.
 */
package com.revmob.ads.link.anchor;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.common.AdRequest;
import com.revmob.ads.common.AdResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnchorLinkAd extends AdResponseHandler {

	public AnchorLinkAd(AdRequest adRequest, RevMobAdsListener delegate) {
		super(adRequest, delegate);
	}

	// Reads the "anchor" object of the response and stores the resulting link data.
	@Override
	public final void handleResponse(String response) throws JSONException {
		JSONObject jsonObject = new JSONObject(response);
		// getJSONObject throws JSONException when "anchor" is absent or not an object, so a
		// malformed reply ends here and nothing is stored.
		JSONObject anchorJson = jsonObject.getJSONObject("anchor");
		String description = getDescription(anchorJson);
		boolean isTriggered = isTriggered(anchorJson);
		// This one "links" array supplies both the link and the bundle.
		JSONArray linkJson = anchorJson.getJSONArray("links");
		String link = getLink(linkJson);
		boolean prefferPlay = isPreferPlay(anchorJson);
		String bundle = getBundle(linkJson);
		AnchorLinkData data = new AnchorLinkData(bundle, link, prefferPlay, description, isTriggered);
		// These two flags are copied from AnchorLinkConstants, not read from the reply.
		data.adHidden = AnchorLinkConstants.adHidden;
		data.fromCache = AnchorLinkConstants.fromCache;

		AnchorLinkData.updateWithData(data);
	}
}
