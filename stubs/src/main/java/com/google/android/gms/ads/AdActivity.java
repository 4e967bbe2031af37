// Stand-in for the Google Mobile Ads SDK: the activity of its fullscreen ads, by which the
// mediation finds the SDK present.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
