// Stand-in for the myTarget SDK: the base of its result processors (prepare or reject a result).
package com.my.target;

import android.content.Context;

public abstract class BaseProcessor<T extends AdSectionBase> {

    /**
     * The result ready to show, or null when it is rejected.
     */
    public abstract T process(T adResult, AdConfig adConfig, Context context);
}
