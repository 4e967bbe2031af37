// Stand-in for the myTarget SDK: the activity the SDK declares; its presence tells the mediation
// core that the SDK is linked.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
