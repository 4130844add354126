/*
 * Declares the app's own FileProvider subclass with no added behavior.
 */
package io.rong.imkit;

import android.support.v4.content.FileProvider;

public class RongCloudFileProvider extends FileProvider {
}
