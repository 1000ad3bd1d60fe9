// Stand-in for Google Mobile Ads com.google.android.gms.ads.initialization.InitializationStatus (its callers read no member).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
