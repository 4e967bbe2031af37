/*
 * Builds request parameters for section loads: it takes the timeout from SettingsManager and adds
 * an "exb" parameter listing the keys of InterstitialSection's excluded-params snapshot.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.ParamsProvider.BaseParamsProvider;

import java.util.Map;
import java.util.Set;

public class SectionExcludeParamsProvider extends BaseParamsProvider {

    private SectionExcludeParamsProvider() {
    }

    @NonNull
    public static SectionExcludeParamsProvider create() {
        return new SectionExcludeParamsProvider();
    }

    /**
     * The timeout comes from the shared settings; adConfig is not consulted.
     */
    @Override
    public int getTimeout(@NonNull AdConfig adConfig, @NonNull Context context) {
        return SettingsManager.getInstance(context).getTimeout();
    }

    @NonNull
    @Override
    protected Map<String, String> buildExcludedParams(@NonNull AdConfig adConfig, @NonNull Context context) {
        Map<String, String> params = super.buildExcludedParams(adConfig, context);
        // The keys are joined with commas, so keys a, b and c give "a,b,c". A null or empty
        // snapshot leaves the base parameters unchanged, with no "exb" entry.
        Map<String, String> data = InterstitialSection.getExcludedParams().snapshot();
        if (data != null && data.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // needsComma becomes true once the first key is written.
            boolean needsComma = false;
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (needsComma) {
                    stringBuilder.append(",");
                } else {
                    needsComma = true;
                }
                stringBuilder.append(key);
            }

            String excludedParamsString = stringBuilder.toString();
            params.put("exb", excludedParamsString);
            Logger.log("Exclude list: " + excludedParamsString);

        }
        return params;
    }
}
