// Stand-in for the myTarget SDK: what an engine builds its request with, and parses and processes
// the response with.
package com.my.target;

public interface EngineConfig<T extends AdSectionBase> {
    boolean isRepeatable();

    ParamsProvider createParamsProvider();

    BaseParser<T> createParser();

    BaseProcessor<T> createProcessor();
}
