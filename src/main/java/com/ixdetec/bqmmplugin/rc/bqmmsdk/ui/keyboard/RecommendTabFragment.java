package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keyboard's first tab while recommended packages are not installed: one page per package
 * with its picture, name and a download button. When all are downloaded the listener is told.
 */
@SuppressLint("ValidFragment")
public class RecommendTabFragment extends Fragment {

    private int position;
    private ItemClickListener itemListener;
    private List<EmojiPackage> packages = new ArrayList<>();
    private final Map<String, DownloadButton> buttons = new HashMap<>();
    private final DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onDownloadUpdate(DownloadTask task) {
            DownloadButton button = buttons.get(task.getEmojiPackage().getGuid());
            if (button == null) {
                return;
            }
            if (task.state == DownloadTask.DownloadState.DOWNLOADING) {
                float total = task.getTotal() > 0 ? task.getTotal() : 1;
                button.setProgress(ResourceStrings.current.downloading, 100 * task.getProgress() / total);
            } else if (task.state == DownloadTask.DownloadState.DONE) {
                button.setCurrentText(ResourceStrings.current.downloaded);
                button.setEnabled(false);
                markDownloaded(task.getEmojiPackage().getGuid());
            } else if (task.state == DownloadTask.DownloadState.FAIL) {
                button.reset();
                button.setCurrentText(ResourceStrings.current.download);
                button.setEnabled(true);
            }
        }
    };

    public RecommendTabFragment() {
    }

    public RecommendTabFragment(int position) {
        this.position = position;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setPackages(List<EmojiPackage> packages) {
        this.packages = new ArrayList<>(packages);
    }

    private void markDownloaded(String guid) {
        boolean all = true;
        for (EmojiPackage emojiPackage : packages) {
            if (emojiPackage.getGuid().equals(guid)) {
                emojiPackage.setDownstate("1");
            }
            all &= "1".equals(emojiPackage.getDownstate());
        }
        if (all && itemListener != null) {
            itemListener.onPackageAllDownload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = KeyboardViewInflater.inflateTabPager(getActivity());
        Map<String, Integer> ids = (Map<String, Integer>) view.getTag();
        ViewPager pager = (ViewPager) view.findViewById(ids.get("fragmentChildViewPager"));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return packages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View item = createItem(packages.get(position));
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return view;
    }

    private View createItem(final EmojiPackage emojiPackage) {
        View item = KeyboardViewInflater.inflateRecommendItem(getActivity());
        Map<String, Integer> ids = (Map<String, Integer>) item.getTag();
        ImageLoader.with((ImageView) item.findViewById(ids.get("recommendImageView"))).setSource(emojiPackage.getRecommend_pic());
        ((TextView) item.findViewById(ids.get("recommendTextViewName"))).setText(emojiPackage.getName());
        final DownloadButton button = (DownloadButton) item.findViewById(ids.get("recommendButtonDownLoad"));
        buttons.put(emojiPackage.getGuid(), button);
        boolean downloaded = "1".equals(emojiPackage.getDownstate());
        button.setCurrentText(downloaded ? ResourceStrings.current.downloaded : ResourceStrings.current.download);
        button.setEnabled(!downloaded);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    FileUtils.showToast(getActivity(), ResourceStrings.current.checkNetwork);
                    return;
                }
                button.setEnabled(false);
                button.setProgress(ResourceStrings.current.downloading, 0);
                DownloadCenter.getInstance().download(emojiPackage);
            }
        });
        return item;
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadCenter.getInstance().addObserver(downloadObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadCenter.getInstance().removeObserver(downloadObserver);
    }
}
