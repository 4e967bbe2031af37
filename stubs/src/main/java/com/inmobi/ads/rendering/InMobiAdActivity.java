// Stand-in for the InMobi SDK's ad activity: its presence tells the mediation that the SDK is there.
package com.inmobi.ads.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
