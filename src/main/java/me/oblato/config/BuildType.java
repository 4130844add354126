/*
 * The build modes that BuildState reports and the logger's enable check reads.
 */
package me.oblato.config;

public enum BuildType {
    DEBUG,
    RELEASE,
}
