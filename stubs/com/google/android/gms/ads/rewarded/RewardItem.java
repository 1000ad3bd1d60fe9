// Stand-in for Google Mobile Ads com.google.android.gms.ads.rewarded.RewardItem (its callers read no member).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
