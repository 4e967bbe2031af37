// Stand-in for the Mintegral SDK: its activity, whose presence tells the core the SDK is linked.
package com.mbridge.msdk.activity;

import android.app.Activity;

public class MBCommonActivity extends Activity {
}
