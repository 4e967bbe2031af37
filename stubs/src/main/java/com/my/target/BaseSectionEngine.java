// Stand-in for the myTarget SDK: loads an ad: builds the request params, performs the request,
// parses the response and processes the result, as its EngineConfig says.
package com.my.target;

import android.content.Context;

import com.my.target.Request.RequestListener;

public abstract class BaseSectionEngine<T extends AdSectionBase> {
    protected final EngineConfig<T> config;
    protected final AdConfig adConfig;
    protected final RequestListener requestListener;
    /**
     * Builds the params of the requests.
     */
    protected final ParamsProvider paramsProvider;

    protected BaseSectionEngine(EngineConfig<T> config, AdConfig adConfig, RequestListener requestListener) {
        this.config = config;
        this.adConfig = adConfig;
        this.requestListener = requestListener;
        this.paramsProvider = config.createParamsProvider();
    }

    /**
     * The loaded result, or null for no ad.
     */
    public T load(Request request, Context context) {
        return loadAd(request, context);
    }

    @SuppressWarnings("unchecked")
    protected T loadAd(Request request, Context context) {
        String response = request.perform(paramsProvider.build(adConfig, context));
        T result = config.createParser().parse(response, SectionItem.create(""), null, adConfig,
                requestListener, request, context);
        return (T) processAdResult(result, context);
    }

    /**
     * The result through the processor, if the config has one.
     */
    @SuppressWarnings("unchecked")
    protected AdSectionBase processAdResult(AdSectionBase result, Context context) {
        BaseProcessor<T> processor = config.createProcessor();
        if (result == null || processor == null) return result;
        return processor.process((T) result, adConfig, context);
    }
}
