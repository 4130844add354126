/*
 * Builds the signed-in user's own profile page as one list. A header holds a square photo carousel
 * (avatar first, then photos) and a rank tag; a skills section and up to four images from the
 * user's recent posts follow it. onCreate injects dependencies, creates the recycler and adapter,
 * adds the header, then loads skills. Posts are requested only after the skills response, so their
 * section is added after the skills section. Scrolling fades the toolbar and status bar from
 * transparent to the primary color over the first 300dp.
 */
package me.oblato.ryze.presentation.user;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.TagGroup;
import me.oblato.ryze.data.model.TextItem;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserMineActivityBinding;
import me.oblato.ryze.databinding.UserMineHeaderBinding;
import me.oblato.ryze.home.adapter.DefaultHolderFactory;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class UserMinePresenter extends FizzPresenter<UserMineActivityBinding> {

    @Inject
    AccountManager userRepository;

    @Inject
    UserDataSource dataRepository;

    @Inject
    DataSource feedRepository;

    private EasyRecyclerView recyclerView;
    private HomeAdapter adapter;
    /**
     * Maps each list item to its layout type; the divider decoration uses it to find category
     * title rows.
     */
    private DefaultHolderFactory typeResolver;
    private ColorDrawable dividerDrawable;
    /**
     * emptyView and headerButton are set when the header view is created, and loadSkills toggles
     * them.
     */
    private TextView emptyView;
    private TextView headerButton;

    /**
     * 绘制头部
     */
    private void bindHeader(UserMineHeaderBinding header, AccountInfo info) {
        RollPagerView rollPager = header.rollPager;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rollPager.getLayoutParams();
        //设置图片轮播窗口大小
        layoutParams.height = DensityUtil.getScreenWidth();
        // Both dimensions are the screen width, so the carousel is a square.
        layoutParams.width = DensityUtil.getScreenWidth();
        rollPager.setLayoutParams(layoutParams);
        rollPager.setAdapter(new com.jude.rollviewpager.adapter.LoopPagerAdapter(rollPager) {
            @Override
            public int getRealCount() {
                // Page 0 is the avatar, so the count is the photo count plus one, or 1 with no
                // photos; for example, 3 photos give 4 pages.
                if (info.getPhotos() == null)
                    return 1;
                return info.getPhotos().size() + 1;
            }

            @Override
            public View getView(ViewGroup container, final int position) {
                FrameLayout frameLayout = new FrameLayout(container.getContext());
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Position 0 loads the avatar and position n loads photo n-1, so with photos [a,
                // b] page 2 shows b.
                if (position == 0) {
                    ImageLoader.with(UserMinePresenter.this.getContext())
                            .loadDrawable(info.getAvatar())
                            .optionalCenterCrop()
                            .dontTransform()
                            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                            .into(iv);
                } else {
                    ImageLoader.with(UserMinePresenter.this.getContext())
                            .loadDrawable(info.getPhotos().get(position - 1))
                            .optionalCenterCrop()
                            .dontTransform()
                            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                            .into(iv);
                }
                frameLayout.addView(iv);
                return frameLayout;
            }

        });

        rollPager.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary), Color.BLACK));

        // The rank is used as an index into the ranks string array; an out-of-range index or other
        // runtime error is caught and leaves the tag text unchanged.
        String[] ranks = getContext().getResources().getStringArray(R.array.ranks);
        try {
            header.tagRank.setText(ranks[info.getRank()]);
        } catch (RuntimeException e) {
        }
    }

    private boolean isEmpty(List data) {
        // True for a null or zero-size list.
        return data == null || data.size() == 0;
    }

    private void setupRecycler() {
        recyclerView = ((UserMineActivityBinding) getBinding()).recycler;
        typeResolver = new DefaultHolderFactory();
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        dividerDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.default_background));
        int dividerHeight = DensityUtil.dpToPx(1);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                // The decoration is added before the adapter is set, so a draw can happen with no
                // adapter.
                if (parent.getAdapter() == null)
                    return;

                int headers = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
                int footers = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
                int realCount = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getCount();

                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();

                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    // Skips header rows, footers and the last real item, so no divider is drawn
                    // under the final row; for example, 1 header and 5 items draw dividers for
                    // positions 1 to 4 only.
                    if (position < headers || position >= headers + realCount - 1) {
                        continue;
                    }

                    // Position minus headers indexes the item list, and category title rows get no
                    // divider of their own.
                    int childItemType = ((ViewTypeSource) adapter.getItem(position - headers)).accept(typeResolver);
                    if (childItemType == typeResolver.userItemCategoryLayout)
                        continue;

                    // 分类标题下面的第一项不画分割线
                    if (position - headers - 1 >= 0 && ((ViewTypeSource) adapter.getItem(position - headers - 1)).accept(typeResolver) == typeResolver.userItemCategoryLayout) {
                        continue;
                    }

                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider fills the gap just below the child, which getItemOffsets
                    // reserves.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerHeight;
                    dividerDrawable.setBounds(left, top, right, bottom);
                    dividerDrawable.draw(canvas);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int headers = adapter.getHeaderCount();
                int footers = ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();

                // Headers and footers get no offset; for example, 1 header, 5 items and 0 footers
                // leave positions 1 to 5 as items.
                if (position < headers || position >= parent.getAdapter().getItemCount() - footers) {
                    return;
                }

                int childItemType = ((ViewTypeSource) adapter.getItem(position - headers)).accept(typeResolver);
                // A category title reserves no space below itself.
                if (childItemType == typeResolver.userItemCategoryLayout) {
                    outRect.bottom = 0;
                    return;
                }

                // The first real item has no row above it, so it reserves one divider height.
                if (position - headers - 1 < 0) {
                    outRect.bottom = dividerHeight;
                    return;
                }

                int aboveItemType = ((ViewTypeSource) adapter.getItem(position - headers - 1)).accept(typeResolver);
                // A row directly under a category title reserves nothing, and any other row
                // reserves one divider height.
                if (aboveItemType != typeResolver.userItemCategoryLayout) {
                    outRect.bottom = dividerHeight;
                } else
                    outRect.bottom = 0;
            }
        });
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        // Scroll distance over which the toolbar fades in.
        final float flexibleRange = DensityUtil.dpToPx(300);
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        final int threshold = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        final View toolbar = getBinding().getRoot().findViewById(R.id.toolbar);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Colors change only while the first row (the header) is at least partly visible;
                // once it scrolls off, the last color set stays.
                if (manager.findFirstVisibleItemPosition() == 0) {
                    float offset = recyclerView.computeVerticalScrollOffset();
                    if (offset <= flexibleRange) {
                        // alpha is the offset divided by 300dp and blends from 0 (fully
                        // transparent) to the primary color; halfway through the range alpha is
                        // 0.5 and the color is midway. Past the range the plain primary color is
                        // used.
                        float alpha = offset / flexibleRange;
                        final Integer color = (Integer) evaluator.evaluate(alpha, 0, threshold);
                        toolbar.setBackgroundColor(color);
                        com.jaeger.library.StatusBarUtil.setColor(UserMinePresenter.this.getView().getActivity(), color, 0);
                    } else {
                        toolbar.setBackgroundColor(threshold);
                        com.jaeger.library.StatusBarUtil.setColor(UserMinePresenter.this.getView().getActivity(), threshold, 0);
                    }
                }
            }
        });
    }

    /**
     * 加载技能
     */
    private void loadSkills() {
        // Loads the account's detail; its server list decides between the empty hint and the
        // skills section.
        userRepository.loadUserDetail(userRepository.getAccount().getUserId())
                .compose(observable())
                .compose(Schedulers.mainThread())
                .subscribe(detail -> {
                    if (isEmpty(detail.getServers())) {
                        // The apply button is shown only when the account's server status is 1;
                        // otherwise it keeps its current visibility.
                        if (userRepository.getAccount().getServerStatus() == 1) {
                            headerButton.setVisibility(View.VISIBLE);
                        }
                        // emptyView and headerButton are assigned in HeaderProvider.onCreateView,
                        // so this callback relies on the header view existing by now.
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        headerButton.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        // Adds a title row followed by one row per server entry.
                        adapter.add(new TextItem("技能资质"));
                        adapter.addAll(detail.getServers());
                    }
                    // Posts load only after skills, so their section is added second.
                    loadMasterPosts();
                });
    }

    /**
     * 加载大师的动态
     */
    private void loadMasterPosts() {
        // Skipped entirely when the account lacks permission.
        if (userRepository.hasPermission()) {
            feedRepository.loadPage(userRepository.getAccount().getUserId(), 0)
                    .compose(observable())
                    .compose(Schedulers.io())
                    .subscribe(list -> {
                        // Only page 0 is requested, and an empty or null result adds nothing.
                        if (list == null || list.size() <= 0)
                            return;
                        List photos = new ArrayList<>();
                        // Images are gathered post by post until at least four are held, then cut
                        // to four; for example, posts with 3 and 2 images give 5, of which the
                        // first 4 are kept.
                        for (CircleDetailInfo item : list) {
                            if (item.getImages() == null || item.getImages().size() <= 0)
                                continue;
                            photos.addAll(item.getImages());
                            if (photos.size() >= 4)
                                break;
                        }
                        // The title and image group are added only if at least one image was
                        // found.
                        if (photos.size() > 0) {
                            adapter.add(new TextItem("大师动态"));
                            adapter.add(new TagGroup(userRepository.getAccount().getUserId(), photos.subList(0, Math.min(4, photos.size()))));
                        }
                    });
        }
    }

    public void onSettingsClick(View view) {
        com.jude.router.Router.from(getContext())
                .openUserDetailEdit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because loadSkills and the header use the injected
        // repositories.
        app.getAppComponent().visit(this);
        setupRecycler();
        // The header needs the adapter created by setupRecycler, so it is added afterwards.
        adapter.addHeader(new HeaderProvider());
        loadSkills();
    }

    /**
     * Creates the profile header view and keeps it in step with the account subject.
     */
    class HeaderProvider implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            UserMineHeaderBinding header = (UserMineHeaderBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.user_mine_header, parent, false);
            // Each account emission rebinds the header fields and rebuilds the carousel adapter.
            userRepository.getAccountSubject()
                    .compose(observable())
                    .subscribe(detail -> {
                        header.setUserInfo(detail);
                        bindHeader(header, detail);
                    });

            // Stored for loadSkills, which shows or hides them once the detail loads.
            emptyView = header.applySkillHint;
            headerButton = header.applySkill;
            header.applySkill.setOnClickListener(v -> {
                com.jude.router.Router.from(getContext())
                        .openSkillClassify(101);
            });

            return header.getRoot();
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
}
