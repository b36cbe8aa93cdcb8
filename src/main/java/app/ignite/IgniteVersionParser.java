/*
 * Reads the ignite version string from a response's data object, along with whether a GET_PROPERTY
 * feature is listed, and returns both as a VersionInfo. Missing or malformed parts leave the
 * defaults of false and an empty string. An exception is logged and the values found so far are
 * returned.
 */
package app.ignite;

import org.json.JSONArray;
import org.json.JSONObject;

import app.version.VersionInfo;

import app.logging.Logs;

public abstract class IgniteVersionParser {

	public static VersionInfo parse(JSONObject jsonObject) {
		boolean getProperty = false;
		String igniteVersion = "";
		try {
			if (jsonObject.has("data")) {
				JSONObject data = jsonObject.optJSONObject("data");
				if (data != null) {
					// The version is read before the features, so a failure while scanning still
					// keeps it.
					igniteVersion = data.optString("igniteVersion", "");
					if (data.has("features")) {
						JSONArray arr = data.optJSONArray("features");
						if (arr != null) {
							// Scans from the last feature backwards, skipping entries that are not
							// objects, and stops at the first GET_PROPERTY match, compared ignoring case.
							for(int i = arr.length() - 1; i >= 0 ; i--) {
								JSONObject feature = arr.optJSONObject(i);
								if (feature != null && feature.has("type") && "GET_PROPERTY".equalsIgnoreCase(feature.optString("type", ""))) {
									getProperty = true;
									break;
								}
							}
						}

					}
				}
			}
		} catch (Exception e) {
			Logs.warn("IgniteVersionParser: exception on parse: %s", e.getMessage());
		}
		return new VersionInfo(getProperty, igniteVersion);
	}
}
