/*
 * Two process-wide mutable static integers, starting at 1 and 0.
 */
package com.caldaro.example.util;

public class AppFlags {
    public static int version = 1;
    public static int counter = 0;
}
