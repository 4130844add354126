/*
 * Supplies the fragments for a ViewPager of emoji keyboard pages and draws each page's tab icon.
 * With type 1 there is one page per EmojiPackage; otherwise getCount reports a single page.
 * getItem chooses the fragment class from the package's tab type, default flag and emoji flag,
 * reuses a pooled fragment or builds a new one, and stores the package under "face_folder_path" in
 * its arguments. destroyItem pushes some destroyed fragments into the pool, and findCachedFragment
 * takes them out again by a class-name-plus-guid key, both while holding a lock on the pool. The
 * packages, listener and emoji-map setters must run before the pager asks for pages, because
 * getItem reads them at that moment.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.EmojiMarker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.EmojiPanelFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.FaceFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.FacePageFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.ItemClickListener;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.KeyboardEmojiFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.KeyboardListeners;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.KeyboardMarker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.PreloadDataListener;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.RecommendTabFragment;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.KeyboardListener;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmojiPagerAdapter extends FragmentStatePagerAdapter implements
        KeyboardListeners.TabIconSetter
{
    private List<EmojiPackage> packages;
    /**
     * Selects the paging mode: 1 gives one page per package; any other value makes getCount return
     * 1 and leaves getItem without a fragment to build.
     */
    private final int type;
    private Context context;
    private KeyboardListener keyboardListener;
    private KeyboardMarker emojiListener;
    private EmojiMarker pageListener;
    private PreloadDataListener scrollListener;
    private ItemClickListener itemListener;
    private List<EmojiPackage> tabPackages;
    /**
     * Recycle pool of fragments taken off the pager by destroyItem, oldest first; it is guarded by
     * synchronizing on the list itself because destroyItem and findCachedFragment both change it.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Pending emojis per package guid, handed to FaceFragment pages; setEmojisByGuid replaces the
     * whole map.
     */
    private Map<String, List<Emoji>> emojisByGuid = new HashMap<String, List<Emoji>>();
    /**
     * Emojis per package guid, handed to FacePageFragment pages of tab type "1".
     */
    private Map<String, List<Emoji>> recommendEmojis = new HashMap<>();

    public EmojiPagerAdapter(FragmentManager fm, int type, Context context)
    {
        super(fm);
        this.type = type;
        this.context = context;
        fragments = new ArrayList<Fragment>();
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment = null;
        Bundle bundle;
        // packages stays null until setPackages runs, so that call must come first.
        EmojiPackage emojiPackage = packages.get(position);
        // Only type 1 builds pages; for other types fragment stays null and null is returned.
        if (type == 1)
        {
            // Tab type "0" is the recommend tab: a new fragment is always built, and it gets
            // tabPackages only when that list is non-empty.
            if (emojiPackage.getTab_type()!= null && emojiPackage.getTab_type().equals("0")){
                fragment = new RecommendTabFragment(position);
                if(itemListener != null)
                    ((RecommendTabFragment) fragment).setItemListener(itemListener);
                if(tabPackages != null && tabPackages.size() > 0)
                    ((RecommendTabFragment) fragment).setPackages(tabPackages);
                bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));
            } else if (emojiPackage.getTab_type()!= null && emojiPackage.getTab_type().equals("1")) {
                // The reuse key is the class name followed by the package guid, the same form
                // findCachedFragment compares against BaseFragment.getCacheKey().
                fragment = findCachedFragment(FacePageFragment.class.getName()+ emojiPackage.getGuid());
                if (fragment == null)
                    fragment = new FacePageFragment(position);
                ((FacePageFragment) fragment).setPosition(position);
                if (scrollListener != null)
                    ((FacePageFragment) fragment).setPreloadListener(scrollListener);
                if (recommendEmojis != null && recommendEmojis.get(emojiPackage.getGuid()) != null)
                    ((FacePageFragment) fragment).setEmojis(recommendEmojis.get(emojiPackage.getGuid()));
                bundle = new Bundle();
                bundle.putSerializable("face_folder_path", packages.get(position));

                // A reused fragment already has an arguments bundle, so the new entry is merged
                // into it and the method returns early, skipping the setArguments call at the end.
                if (fragment.getArguments() != null)
                {
                    fragment.getArguments().putAll(bundle);
                    return fragment;
                }
            } else {
                // Packages whose default flag is not "0" get a KeyboardEmojiFragment when is_emoji
                // is true and a FaceFragment otherwise; default packages get an
                // EmojiPanelFragment.
                if (!emojiPackage.getIsDefaultPackage().equals("0"))
                {
                    if (emojiPackage.is_emoji())
                    {
                        bundle = new Bundle();
                        bundle.putSerializable("face_folder_path", packages.get(position));
                        fragment = findCachedFragment(KeyboardEmojiFragment.class.getName()+ emojiPackage.getGuid());
                        // New instances receive the bundle through instantiate; a reused one keeps
                        // the arguments it was created with.
                        if (fragment == null)
                            fragment = KeyboardEmojiFragment.instantiate(context,
                                    KeyboardEmojiFragment.class.getName(), bundle);
                        ((KeyboardEmojiFragment) fragment)
                                .setParentPageIndex(position);
                        return fragment;
                    } else
                    {
                        bundle = new Bundle();
                        bundle.putSerializable("face_folder_path", packages.get(position));
                        fragment = findCachedFragment(FaceFragment.class.getName() + emojiPackage.getGuid());
                        if (fragment == null)
                            fragment = FaceFragment.instantiate(context,
                                    FaceFragment.class.getName(), bundle);
                        ((FaceFragment) fragment).setParentPageIndex(position);
                        if (emojisByGuid!= null && emojisByGuid.get(emojiPackage.getGuid()) != null)
                            ((FaceFragment) fragment).setPendingEmojis(emojisByGuid.get(emojiPackage.getGuid()));
                        return fragment;
                    }
                } else
                {
                    fragment = findCachedFragment(EmojiPanelFragment.class.getName() + emojiPackage.getGuid());
                    if (fragment == null)
                        fragment = new EmojiPanelFragment(position,
                                EmojiPanelFragment.PanelState.inited);
                    ((EmojiPanelFragment) fragment).setParentPageIndex(position);

                    bundle = new Bundle();
                    bundle.putSerializable("face_folder_path", packages.get(position));

                    if (fragment.getArguments() != null)
                    {
                        fragment.getArguments().putAll(bundle);
                        return fragment;
                    }
                }
            }
            // Reached by new RecommendTabFragment, FacePageFragment and EmojiPanelFragment
            // instances that do not yet have arguments.
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Returns and removes the pooled fragment whose cache key equals cacheKey. It returns null
     * when nothing matches or when the key is null or empty. Entries that are not BaseFragment are
     * dropped during the scan. When nothing matches, the pool is trimmed from the front to 8
     * entries: with 10 pooled fragments and no match, the two oldest are discarded.
     */
    public Fragment findCachedFragment(String cacheKey)
    {
        if (cacheKey != null && !cacheKey.equals(""))
        {
            synchronized (fragments)
            {
                for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); )
                {
                    Class<BaseFragment> baseFragment = BaseFragment.class;
                    Fragment fragment = it.next();
                    if (baseFragment.isInstance(fragment))
                    {
                        String fragmentKey = ((BaseFragment) fragment).getCacheKey();
                        if (fragmentKey != null && fragmentKey.equals(cacheKey))
                        {
                            // A pooled FacePageFragment has its download button re-enabled before
                            // it is handed back.
                            if (fragmentKey.startsWith(FacePageFragment.class.getName())){
                                FacePageFragment f = (FacePageFragment) fragment;
                                f.enableDownloadButton();
                            }
                            // Removing the match means one pooled fragment is never handed to two
                            // pages.
                            it.remove();
                            return fragment;
                        }
                    } else
                    {
                        it.remove();
                    }
                }
                while (fragments.size() > 8)
                    fragments.remove(0);
            }
        }
        return null;
    }

    public List<EmojiPackage> getPackages()
    {
        return packages;
    }

    @SuppressLint("NewApi")
    @Override
    public void setTabIcon(int position, View view)
    {
        // The tab view's tag is a map from names to view ids, and the icon's id is stored under
        // "tabItemImageView".
        ImageView iconView = (ImageView) view.findViewById((Integer) ((Map) view.getTag()).get("tabItemImageView"));
        // This local holds the package tab type and hides the adapter's type field.
        String type = packages.get(position).getTab_type();

        // The recommend tab uses a bundled image; tab type "1" loads the package's preload source.
        if (!TextUtils.isEmpty(type) && type.equals("0")){
            iconView.setImageDrawable(
                    DrawableLoader.load("bqmm_recommand3x.png", context));
        } else if ("1".equals(type)){
            ImageLoader.with(iconView)
                    .setSource(packages.get(position).getPreload());
        } else {
            // A package with a chat icon path, or any non-default package, loads getChatIcon with
            // a bundled placeholder drawable; a default package without that path shows the
            // bundled default icon.
            if (packages.get(position).getPathofchatIcon() != null ||
                    !packages.get(position).getIsDefaultPackage().equals("0"))
            {
                ImageLoader.with(iconView)
                        .setPlaceholderDrawable(DrawableLoader.load(
                                "bqmm_default_not_download_chaticon.png", view.getContext()))
                        .setSource(packages.get(position).getChatIcon());
            } else
            {
                iconView.setImageDrawable(DrawableLoader.load(
                        "bqmm_default_chaticon.png", view.getContext()));
            }
        }
    }

    public void setKeyboardListener(KeyboardListener listener)
    {
        this.keyboardListener = listener;
    }

    public void setEmojiListener(KeyboardMarker listener)
    {
        this.emojiListener = listener;
    }

    public void setPageListener(EmojiMarker listener)
    {
        this.pageListener = listener;
    }

    public void setScrollListener(PreloadDataListener listener){
        this.scrollListener = listener;
    }

    public void setItemListener(ItemClickListener listener){
        this.itemListener = listener;
    }

    public void setPackages(List<EmojiPackage> packages)
    {
        // The list is copied, so later changes to the caller's list reach the pager only through
        // another setPackages call; a null argument throws from the ArrayList constructor.
        this.packages = new ArrayList<EmojiPackage>(packages);
    }

    public void setEmojisByGuid(Map<String, List<Emoji>> emojisByGuid)
    {
        this.emojisByGuid = emojisByGuid;
    }

    public void setTabPackages(List<EmojiPackage> packages){
        this.tabPackages = packages;
    }

    public void setRecommendEmojis(Map<String, List<Emoji>> recommendEmojis){
        this.recommendEmojis = recommendEmojis;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE for every page class makes notifyDataSetChanged destroy and
        // re-request all pages, so getItem rebuilds them from the current packages. The test
        // compares exact class names, so a subclass gets the superclass result instead.
        if (object.getClass().getName().equals(RecommendTabFragment.class.getName())
                || object.getClass().getName().equals(KeyboardEmojiFragment.class.getName())
                || object.getClass().getName().equals(FaceFragment.class.getName()) 
                || object.getClass().getName().equals(FacePageFragment.class.getName())
                || object.getClass().getName().equals(EmojiPanelFragment.class.getName()))
            return POSITION_NONE;
        else
            return super.getItemPosition(object);
    }


    @Override
    public int getCount()
    {
        // Before packages is set, a type 1 pager shows no pages.
        if (type == 1)
        {
            if (packages == null)
                return 0;
            else
                return packages.size();
        } else
            return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        synchronized (fragments)
        {
            // Only these three classes enter the pool, and they are added before the superclass
            // removes them, under the same lock findCachedFragment takes; RecommendTabFragment and
            // FacePageFragment pages are not pooled here.
            if (object instanceof FaceFragment
                    || object instanceof EmojiPanelFragment
                    || object instanceof KeyboardEmojiFragment)
                fragments.add((Fragment) object);

            super.destroyItem(container, position, object);
        }
    }

}
