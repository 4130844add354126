/*
 * Holds the build mode as static state; isRelease is true only when that mode is RELEASE, and it
 * starts as DEBUG.
 */
package me.oblato.config;

import java.util.ArrayList;
import java.util.List;

public class BuildState {
    private static BuildType mode = BuildType.DEBUG;
    private static List<Object> items = new ArrayList<>();

    public static BuildType getMode() {
        return mode;
    }

    public static boolean isRelease() {
        return getMode() == BuildType.RELEASE;
    }
}
