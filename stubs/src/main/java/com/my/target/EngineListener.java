// Stand-in for the myTarget SDK: the listener of an engine's result.
package com.my.target;

public interface EngineListener<T extends AdSectionBase> {
}
