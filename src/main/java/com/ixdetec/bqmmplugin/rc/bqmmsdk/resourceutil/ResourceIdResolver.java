/*
 * Maps a resource type and name, such as ("drawable", "icon"), to an int id. getResourceId first
 * asks the application's Android Resources and, if that yields 0, reads the static field from the
 * app's R class by reflection. getResourceArray uses reflection only, to fetch int[] fields. Both
 * find the R package from BQMM's package id when it is set, and otherwise from the package name.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

import android.content.Context;
import android.content.res.Resources;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

public class ResourceIdResolver {
    /**
     * The context argument is not used; the lookup always goes through BQMM's application context.
     * Returns 0 when neither route finds the name, and throws ClassNotFoundException if the R
     * class itself is missing.
     */
    public static int getResourceId(Context context, String type, String name) throws ClassNotFoundException {
        Context mContext = BQMM.getInstance().getApplicationContext();
        String packageName = mContext.getPackageName();
        Resources r = mContext.getResources();
        int resId = r.getIdentifier(name, type, packageName);
        if (resId == 0) {
            // Not found through Resources: look the field up on the nested R class by reflection
            String packageId = BQMM.getInstance().getPackageId() != null ? BQMM.getInstance().getPackageId() : packageName;
            packageName = packageId;
            Class<?> srcClass = Class.forName(packageName + ".R");
            Class<?>[] classes = srcClass.getClasses();
            Class<?> desireClass = null;
            for (int i = 0; i < classes.length; i++) {
                // Nested class names look like pkg.R$drawable, so splitting on $ gives ["pkg.R",
                // "drawable"], and index 1 is compared with type.
                if ((classes[i].getName().split("\\$"))[1].equals(type)) {
                    desireClass = classes[i];
                    break;
                }
            }
            if (desireClass != null) {
                try {
                    // R fields are static, so the argument passed to getInt is ignored.
                    resId = desireClass.getField(name).getInt(desireClass);
                } catch (IllegalAccessException e) {
                    resId = 0;
                } catch (NoSuchFieldException e) {
                    resId = 0;
                }
            }
        }
        return resId;
    }

    public static int[] getResourceIdArray(Context context, String type, String name) throws ClassNotFoundException {
        String packageId = BQMM.getInstance().getPackageId() != null ? BQMM.getInstance().getPackageId() : context.getPackageName();
        Class<?> srcClass = Class.forName(packageId + ".R");
        Class<?>[] classes = srcClass.getClasses();
        Class<?> desireClass = null;
        for (int i = 0; i < classes.length; i++) {
            if ((classes[i].getName().split("\\$"))[1].equals(type)) {
                desireClass = classes[i];
                break;
            }
        }
        int[] resources = null;
        try {
            // Leaves resources null when the type class or field is missing or the value is not an
            // array.
            if (desireClass != null && desireClass.getField(name).get(desireClass) != null
                    && desireClass.getField(name).get(desireClass).getClass().isArray()) {
                resources = (int[]) desireClass.getField(name).get(desireClass);
            }
        } catch (IllegalAccessException e) {

        } catch (NoSuchFieldException e) {

        }
        return resources;
    }
}
