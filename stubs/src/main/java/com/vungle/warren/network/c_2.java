// Stand-in for the Vungle SDK's API call callback (obfuscated name c_2): a response, or a failure.
package com.vungle.warren.network;

public interface c_2<T> {
    void a(b_2<T> call, g<T> response);

    void a(b_2<T> call, Throwable failure);
}
