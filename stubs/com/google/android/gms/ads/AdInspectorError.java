// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdInspectorError (its callers read no member).
package com.google.android.gms.ads;

public final class AdInspectorError {
}
