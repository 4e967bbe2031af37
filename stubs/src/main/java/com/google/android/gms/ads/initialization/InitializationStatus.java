// Stand-in for the Google Mobile Ads SDK: the result of its init.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
