/*
 * Looks up colors, drawables, strings, dimensions, raw ids and styleable attributes by name at
 * runtime. Each name is turned into an id by ResourceIdResolver, using the application context
 * held by the BQMM singleton. Most getters return the caller's fallback when lookup fails, and log
 * or print the exception instead of throwing it. Styleable attributes are passed to a
 * StyleableApplier callback, and the typed array is recycled afterwards.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.DefaultResValues;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceIdResolver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;

import java.lang.reflect.Field;

public class ColorResources {
	
	
	/**
	 * The fallback comes from a DefaultResValues field named DEFAULT_COLOR_ plus the upper-cased
	 * name, read by reflection, so "text" reads DEFAULT_COLOR_TEXT. If no such field exists the
	 * result is 0 and the resource is never looked up; if the field cannot be read the result is
	 * Color.BLACK.
	 */
	public static int getColor(String name)
	{
		int defaultColor = 0;
		try {
			String colorName = name.toUpperCase();
			Field colorField = DefaultResValues.class.getDeclaredField("DEFAULT_COLOR_"+colorName);
			// Passing null to getInt works only because the field is static.
			defaultColor = colorField.getInt(null);
			defaultColor = getColor(name, defaultColor);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			defaultColor = Color.BLACK;
		}
		
		return defaultColor;
	}
	
	public static int getColor(String name, int defaultColor)
	{
		Context context = BQMM.getInstance().getApplicationContext();
		try {
			// If the resolver throws ClassNotFoundException or the id has no color, the passed
			// default is returned unchanged.
			int colorId = ResourceIdResolver.getResourceId(context, "color", name);
			defaultColor = context.getResources().getColor(colorId);
		} catch (ClassNotFoundException e) {
			KJLoger.debug("Color \"" + name + "\" was not found among resources. Using default value.");
		}catch (Resources.NotFoundException e) {
			KJLoger.debug("Color \"" + name + "\" was not found among resources. Using default value.");
		}
		return defaultColor;
	}
	
	public static int getResourceId(String resourceType, String resourceName)
	{

		int id = 0;
		try {
			// A failed lookup yields 0, which is never a valid resource id.
			id = ResourceIdResolver.getResourceId(BQMM.getInstance().getApplicationContext(), resourceType, resourceName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return id;
	}
	
	public static Drawable getDrawable(String name, Drawable defaultDrawable)
	{
		Context context = BQMM.getInstance().getApplicationContext();
		Drawable drawable = defaultDrawable;
		try {
			int id = ResourceIdResolver.getResourceId(context, "drawable", name);
			drawable = ContextCompat.getDrawable(context, id);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		return drawable;
	}
	
	public static String getString(String name, String defaultValue, Object... args){
		Context context = BQMM.getInstance().getApplicationContext();
		try {
			int stringId;
			// When the configured language is "English" the key gets an "_en" suffix, so "title"
			// looks up "title_en"; the plain key is not tried if that one is missing.
			if ("English".equals(BQMMConfig.getLanguage())) {
				stringId = ResourceIdResolver.getResourceId(context, "string", name + "_en");
			}else{
				stringId = ResourceIdResolver.getResourceId(context, "string", name);
			}
			return context.getResources().getString(stringId, args);
		} catch (ClassNotFoundException e) {
			KJLoger.debug("String \"" + name + "\" was not found among resources. Using default value.");
		} catch (Resources.NotFoundException e) {
			KJLoger.debug("String \"" + name + "\" was not found among resources. Using default value.");
		}

		// The default is treated as a format string and filled with the same args under the
		// current configuration locale.
		return String.format(context.getResources().getConfiguration().locale, defaultValue, args);
	}
	
	// Resolves the styleable attribute indexes by name and hands the obtained attributes to the applier.
	public static void applyStyleable(AttributeSet attributeSet, String styleableName, StyleableApplier applier, String... attributes)
	{
		Context context = BQMM.getInstance().getApplicationContext();
		TypedArray typedArray = null;
		try {
			// attributeIds[i] holds the index of each attribute within the styleable array, in the
			// order the names were passed, so the applier reads the typed array at indexes[i].
			int[] attributeIds = new int[attributes.length];
			for (int i = 0; i < attributes.length; i++)
			{
				String attr = styleableName+"_"+attributes[i];
				attributeIds[i] = ResourceIdResolver.getResourceId(context, "styleable", attr);
			}
			typedArray = context.obtainStyledAttributes(attributeSet, ResourceIdResolver.getResourceIdArray(context, "styleable", styleableName));
			if (typedArray != null){
				applier.apply(typedArray, attributeIds);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			// The finally block recycles the TypedArray even if the applier throws.
			if (typedArray != null) {
				typedArray.recycle();
			}
		}
	}
	
	public static int getDimension(String name, int defaultDimension){
		Context context = BQMM.getInstance().getApplicationContext();
		try {
			int id = ResourceIdResolver.getResourceId(context, "dimen", name);
			// getDimensionPixelSize rounds the dimension to whole pixels.
			defaultDimension = context.getResources().getDimensionPixelSize(id);
		} catch (ClassNotFoundException e) {
			KJLoger.debug("Dimension \"" + name + "\" was not found among resources. Using default value.");
		}catch (Resources.NotFoundException e) {
			KJLoger.debug("Dimension \"" + name + "\" was not found among resources. Using default value.");
		}
		return defaultDimension;
	}
	
	/**
	 * Receives the obtained attributes and the resolved indexes; the array is recycled once apply
	 * returns, so it must not be kept.
	 */
	public interface StyleableApplier{
		void apply(TypedArray typedArray, int[] indexes);
	}

}
