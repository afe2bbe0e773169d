/*
 * Stand-in for the RevMob ad SDK's base of ad reply handlers: its helpers read the reply's fields that
 * their names say.
 */
package com.revmob.ads.common;

import com.revmob.RevMobAdsListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdResponseHandler {

	public AdResponseHandler(AdRequest adRequest, RevMobAdsListener delegate) {
	}

	public abstract void handleResponse(String response) throws JSONException;

	protected String getDescription(JSONObject json) throws JSONException {
		return json.getString("description");
	}

	protected boolean isTriggered(JSONObject json) throws JSONException {
		return json.getBoolean("triggered");
	}

	protected boolean isPreferPlay(JSONObject json) throws JSONException {
		return json.getBoolean("prefer_play");
	}

	protected String getLink(JSONArray links) throws JSONException {
		return links.getJSONObject(0).getString("link");
	}

	protected String getBundle(JSONArray links) throws JSONException {
		return links.getJSONObject(0).getString("bundle");
	}
}
