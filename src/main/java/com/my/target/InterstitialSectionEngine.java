/*
 * Loads an InterstitialSection in one of three ways, chosen by which factory built the engine: by
 * slot id through SectionRepository, by post-processing a section handed in up front, or by a
 * normal request through the base engine. The loadAd override sends the base engine's load calls
 * into loadSection. SectionEngineConfig provides the pieces the base engine builds for that
 * request: the exclude-params provider, InterstitialSectionParser and SectionCacheProcessor.
 */
package com.my.target;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.Request.RequestListener;

public final class InterstitialSectionEngine extends BaseSectionEngine {

    @Nullable
    private final InterstitialSection section;

    @Nullable
    private final String slotId;

    private InterstitialSectionEngine(@NonNull AdConfig adConfig, @NonNull RequestListener requestListener,
                                      @Nullable InterstitialSection section, @Nullable String slotId) {
        super(new SectionEngineConfig(), adConfig, requestListener);
        this.section = section;
        this.slotId = slotId;
    }

    /**
     * Neither a section nor a slot id is set, so loading falls through to the base engine request.
     */
    @NonNull
    public static BaseSectionEngine<InterstitialSection> createEngine(@NonNull AdConfig adConfig,
                                                                      @NonNull RequestListener requestListener) {
        return new InterstitialSectionEngine(adConfig, requestListener, null, null);
    }

    @NonNull
    public static BaseSectionEngine<InterstitialSection> createForSection(@NonNull InterstitialSection section,
                                                                          @NonNull AdConfig adConfig,
                                                                          @NonNull RequestListener requestListener) {
        return new InterstitialSectionEngine(adConfig, requestListener, section, null);
    }

    /**
     * The factories never set both a section and a slot id, but loadSection would check the slot
     * id first if both were set.
     */
    @NonNull
    public static BaseSectionEngine<InterstitialSection> createForSlotId(@NonNull String slotId,
                                                                         @NonNull AdConfig adConfig,
                                                                         @NonNull RequestListener requestListener) {
        return new InterstitialSectionEngine(adConfig, requestListener, null, slotId);
    }

    /**
     * In every branch the final value comes from processAdResult or the base engine and is cast to
     * InterstitialSection; the result can be null.
     */
    @Nullable
    protected InterstitialSection loadSection(@NonNull Request request, @NonNull Context context) {
        AdSectionBase adResult;

        if (slotId != null) {
            SectionRepository sectionRepository = SectionRepository.getInstance();

            SectionItem sectionItem = SectionItem.create("");

            // The repository fetch also receives this.section, which is null for engines built by
            // createForSlotId.
            adResult = sectionRepository.fetch(slotId, sectionItem, this.section, adConfig, paramsProvider, request,
                    context);

            adResult = processAdResult(adResult, context);
        } else {
            InterstitialSection originalSection = this.section;
            // A supplied section is only post-processed, with no request sent. With no section,
            // super.loadAd runs the base implementation, not the override below.
            adResult = originalSection != null ? processAdResult(originalSection, context) : super.loadAd(request, context);
        }

        return (InterstitialSection) adResult;
    }

    @Nullable
    @Override
    protected AdSectionBase loadAd(@NonNull Request request, @NonNull Context context) {
        return loadSection(request, context);
    }

    /**
     * Supplies the base engine with a non-repeatable config and the section-specific provider,
     * parser and processor.
     */
    static class SectionEngineConfig implements EngineConfig<InterstitialSection> {

        @Override
        public boolean isRepeatable() {
            return false;
        }

        @NonNull
        @Override
        public ParamsProvider createParamsProvider() {
            return SectionExcludeParamsProvider.create();
        }

        @NonNull
        @Override
        public BaseParser<InterstitialSection> createParser() {
            return InterstitialSectionParser.create();
        }

        @Nullable
        @Override
        public BaseProcessor<InterstitialSection> createProcessor() {
            return SectionCacheProcessor.create();
        }
    }

    public interface SectionEngineListener extends EngineListener<InterstitialSection> {
    }
}
