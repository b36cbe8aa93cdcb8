/*
 * Holds one placement's settings, with defaults of eCPM 99999.0, level 0, range 0.95 and
 * non-native, and prints them as tagged pairs for logs.
 */
package app.applovin;

import androidx.annotation.NonNull;

public class AdPlacementInfo {
	public String placementId;
	public double ecpm = 99999.0D;
	public String key;
	public int level = 0;
	public double ecpmRange = 0.95D;
	public boolean isNative = false;

	@Override
	@NonNull
	public String toString() {
		return "#placementId=" + this.placementId + " #ecpm=" + this.ecpm + " #key=" + this.key + " #level=" + this.level + " #ecpmRange=" + this.ecpmRange + "#isNative=" + this.isNative;
	}
}
