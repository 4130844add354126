/*
 * Caches decoded images in memory and decodes new ones at reduced size. There are two LRU caches,
 * one for raw Bitmaps and one for BitmapDrawables, and a map of weak references to drawables. The
 * decode helpers work in two passes: they read only the image bounds, choose a power-of-two sample
 * size, and on Honeycomb and later try to reuse an old bitmap's memory. When the drawable LRU
 * evicts an entry, its bitmap goes into reusableBitmaps as a soft reference. getReusableBitmap
 * later hands that bitmap back as inBitmap for a decode that fits in it. The singleton is created
 * lazily under the class lock.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class BQMMBitmapCache {

    static private BQMMBitmapCache instance = null;

    /**
     * Weak references keyed like drawableLruCache. getImageFromMemCache falls back to these, so it
     * can still return a drawable that the LRU dropped while other code keeps it alive.
     */
    private final HashMap<String, WeakReference<BitmapDrawable>> drawableRefs = new HashMap<String, WeakReference<BitmapDrawable>>();

    private LruCache<String, Bitmap> bitmapLruCache = null;

    private LruCache<String, BitmapDrawable> drawableLruCache = null;

    /**
     * Pool of bitmaps whose memory can be reused. It stays null below Honeycomb. Only drawable
     * evictions fill it, and every access synchronizes on the set itself.
     */
    HashSet<SoftReference<Bitmap>> reusableBitmaps;

    /**
     * Bytes per pixel for the candidate's config. A config not listed here, or a null config,
     * counts as 1.
     */
    private static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if (config == Bitmap.Config.RGB_565) {
            return 2;
        } else if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        return 1;
    }
    /**
     * Before KitKat a candidate qualifies only with exactly the target's dimensions and no
     * subsampling. From KitKat a smaller image fits, for example 1000x800 at inSampleSize 2 gives
     * 500x400, which at ARGB_8888 needs 800,000 bytes of the candidate's allocation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean canUseForInBitmap(
            Bitmap candidate, BitmapFactory.Options targetOptions) {

        if (!AndroidVersionUtil.hasKitKat()) {
            return candidate.getWidth() == targetOptions.outWidth
                    && candidate.getHeight() == targetOptions.outHeight
                    && targetOptions.inSampleSize == 1;
        }

        // From Android 4.4 (KitKat) onward we can re-use if the byte size of
        // the new bitmap is smaller than the reusable bitmap candidate
        // allocation byte count.
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    /**
     * Setting inMutable makes the upcoming decode produce a mutable bitmap, which is the only kind
     * getReusableBitmap will hand back later. inBitmap is left unset when no pooled bitmap fits.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyReusableBitmap(BitmapFactory.Options options) {
        options.inMutable = true;
        Bitmap inBitmap = BQMMBitmapCache.getInstance().getReusableBitmap(options);
        if (inBitmap != null) {
            options.inBitmap = inBitmap;
        }
    }

    /**
     * Example with a 4000x3000 image and a 500x500 request: the first loop stops at 4, because
     * 1500/4 = 375 is not above 500. totalPixels is then 12,000,000/4 = 3,000,000 against a cap of
     * 500,000, so the second loop doubles to 8, 16 and then 32 (375,000 pixels) and returns 32.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // The product is computed in long so that a large width times height cannot overflow
            // int.
            long totalPixels = (long) width * height / inSampleSize;

            final long totalReqPixelsCap = (long) reqWidth * reqHeight * 2;

            // The positive-cap check skips this loop when the requested width or height is zero.
            while (totalReqPixelsCap > 0 && totalPixels > totalReqPixelsCap) {
                inSampleSize *= 2;
                totalPixels /= 2;
            }
        }
        // The computed sample size keeps decoded images close to the requested dimensions.
        return inSampleSize;
    }

    /**
     * The first decode returns no bitmap and only fills outWidth and outHeight. Those values feed
     * calculateInSampleSize, and then the real decode runs with the sample size and any reusable
     * bitmap in place.
     */
    public static Bitmap decodeSampledBitmapFromFile(String fileName,
                                                     int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        if(AndroidVersionUtil.hasHoneycomb()) {
            applyReusableBitmap(options);
        }
        // This must be reset before the second decode, or that decode would again return only
        // bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * Same two-pass decode as decodeSampledBitmapFromFile, with the resource ID as the source.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        if(AndroidVersionUtil.hasHoneycomb()) {
            applyReusableBitmap(options);
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
    public static synchronized BQMMBitmapCache getInstance() {
        if (instance == null)
            instance = new BQMMBitmapCache();
        return instance;
    }

    /**
     * The unsynchronized empty check is only a fast exit; the real scan runs under the set's lock.
     * Each cleared or immutable reference is removed as it is met. The first bitmap that fits is
     * removed and returned, so no bitmap is handed out twice. The nested synchronized on the same
     * object is reentrant and adds no extra blocking.
     */
    protected Bitmap getReusableBitmap(BitmapFactory.Options options) {
        if (reusableBitmaps == null || reusableBitmaps.isEmpty()) {
            return null;
        }

        Bitmap bitmap = null;

        synchronized (reusableBitmaps) {

            Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            Bitmap item;
            while (iterator.hasNext()) {
                synchronized (reusableBitmaps) {

                    item = iterator.next().get();

                    if (item != null && item.isMutable()) {
                        // Check to see it the item can be used for inBitmap
                        if (canUseForInBitmap(item, options)) {
                            bitmap = item;
                            // Remove from reusable set so it can't be used again
                            iterator.remove();
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared
                        iterator.remove();
                    }
                }
            }
        }
        return bitmap;
    }
    private BQMMBitmapCache() {
        if(AndroidVersionUtil.hasHoneycomb()) {
            reusableBitmaps = new HashSet<SoftReference<Bitmap>>();
        }
        // Each LRU gets an eighth of the heap limit, in bytes, matching the units of sizeOf. For
        // example, a 64 MB limit gives 8 MB per cache.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        bitmapLruCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The cost of an entry is its pixel buffer size in bytes, row bytes times height.
                return value.getRowBytes() * value.getHeight();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };

        drawableLruCache = new LruCache<String, BitmapDrawable>(cacheSize){
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // A drawable without a bitmap costs 0 and so never drives eviction.
                int size = 0;
                if(value instanceof BitmapDrawable){
                    Bitmap bitmap = value.getBitmap();
                    if (bitmap != null) {
                        size += bitmap.getRowBytes() * bitmap.getHeight();
                    }
                }
                return size;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // LruCache passes evicted=true only when it trims for space, including evictAll.
                // An explicit remove or a replacing put passes false, so those bitmaps are not
                // pooled.
                if(evicted && AndroidVersionUtil.hasHoneycomb()){
                    SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(oldValue.getBitmap());
                    synchronized (reusableBitmaps){
                        reusableBitmaps.add(softRef);
                    }
                }else{
                    super.entryRemoved(evicted, key, oldValue, newValue);
                }
            }
        };
    }

    /**
     * The value is added only when the key is absent, so an existing entry is kept. The get call
     * also marks that entry as recently used.
     */
    public void addImageToCache(String key, BitmapDrawable value) {
        if ((drawableLruCache != null) && (drawableLruCache.get(key) == null)) {
            drawableLruCache.put(key, value);
            drawableRefs.put(key, new WeakReference<BitmapDrawable>(value));
        }
    }

    /**
     * On Honeycomb and later, evictAll reports each entry as evicted, so all drawable bitmaps move
     * into the reuse pool. bitmapLruCache is not touched.
     */
    public void clearCaches() {
        drawableLruCache.evictAll();
        drawableRefs.clear();
    }

    /**
     * The raw Bitmap cache is separate from the drawable side; nothing here feeds its entries into
     * the reuse pool.
     */
    public Bitmap get(String key){
        return bitmapLruCache.get(key);
    }
    public BitmapDrawable getDrawable(String key) {
        return drawableLruCache.get(key);
    }

    /**
     * On a hit the entry is removed and a new drawable from its constant state is put back, so
     * each caller gets its own drawable instance over the shared bitmap. That remove passes
     * evicted=false and does not pool the bitmap. On a miss the weak reference is tried, and a
     * cleared reference is dropped from drawableRefs.
     */
    public BitmapDrawable getImageFromMemCache(String key) {
        BitmapDrawable result = null;
        if (drawableLruCache != null) {
            BitmapDrawable b = drawableLruCache.remove(key);
            if (b != null) {
                result = (BitmapDrawable) b.getConstantState().newDrawable();
                drawableLruCache.put(key, result);
                return result;
            } else {
                result = b;
            }
        }
        WeakReference<BitmapDrawable> bitmapRef = drawableRefs.get(key);
        if (bitmapRef != null) {
            result = bitmapRef.get();
            if (result == null) {
                drawableRefs.remove(key);
            }
        }
        return result;
    }

    /**
     * Returns whatever value the key held before, or null.
     */
    public Bitmap put(String key, Bitmap b){
        return bitmapLruCache.put(key, b);
    }
    public Drawable putDrawable(String key, BitmapDrawable result) {
        return drawableLruCache.put(key, result);
    }

    /**
     * An explicit remove, so the drawable's bitmap is not added to the reuse pool.
     */
    public void removeImageFromCache(String key) {
        if (drawableRefs != null) {
            drawableRefs.remove(key);
        }

        if (drawableLruCache != null) {
            drawableLruCache.remove(key);
        }
    }
}
