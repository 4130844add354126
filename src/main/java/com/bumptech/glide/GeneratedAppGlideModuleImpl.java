// What Glide's annotation processor generates for the app: the app and Qiniu modules, and request managers of the app's own type.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import me.oblato.ryze.base.FizzGlideModule;
import me.oblato.ryze.base.ImageRequestManager;
import win.himike.qiniu.QiniuGlideModule;

/**
 * One app module is created per instance and is used by both applyOptions and registerComponents.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final FizzGlideModule appModule = new FizzGlideModule();

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // The Qiniu module's components are registered before the app module's components.
    new QiniuGlideModule().registerComponents(context, glide, registry);
    appModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returns false, so Glide does not read modules declared in the manifest; only the two modules
    // above are applied.
    return false;
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Every request manager built through this factory is an ImageRequestManager; the context
    // argument is not passed on.
    return (glide, lifecycle, treeNode, context) -> new ImageRequestManager(glide, lifecycle, treeNode);
  }
}
