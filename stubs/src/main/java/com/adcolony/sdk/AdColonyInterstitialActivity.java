// Stand-in for the AdColony SDK: its activity, which tells the core the SDK is present.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyInterstitialActivity extends Activity {
}
