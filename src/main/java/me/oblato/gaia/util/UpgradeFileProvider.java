/*
 * Empty subclass of the support FileProvider, inheriting all behavior unchanged.
 */
package me.oblato.gaia.util;

import android.support.v4.content.FileProvider;

public class UpgradeFileProvider extends FileProvider {
}
