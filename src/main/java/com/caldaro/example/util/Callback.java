/*
 * Single-method interface that signals an operation has finished.
 */
package com.caldaro.example.util;

public interface Callback {
    void onComplete();
}
