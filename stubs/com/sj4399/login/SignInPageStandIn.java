package com.sj4399.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the 4399 sign-in page (a sign-in service, not rebuilt). It answers the
 * authorize request of the login WebView that LoginManager shows with the redirect to its
 * redirect_uri, carrying a new token for the user it is given in the URL fragment.
 */
public class SignInPageStandIn {

	private static final Map<String, String> uids = new HashMap<String, String>();

	public static void answer(String username) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		Uri authorize = Uri.parse(shadowOf(webView).getLastLoadedUrl());
		if (!"/oauth2/authorize.do".equals(authorize.getPath())) {
			throw new IllegalStateException("not an authorize request: " + authorize);
		}
		if (!uids.containsKey(username)) {
			uids.put(username, String.valueOf(4399000 + uids.size()));
		}
		String redirect = authorize.getQueryParameter("redirect_uri")
				+ "#access_token=" + UUID.randomUUID()
				+ "&expires_in=86400"
				+ "&uid=" + uids.get(username)
				+ "&username=" + Uri.encode(username)
				+ "&nickname=" + Uri.encode(username);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
	}
}
