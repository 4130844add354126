/*
 * Detail screen for one quick test, a ServiceDetail. onCreate injects dependencies. If itemId is
 * -1 it uses item as already set; otherwise it looks the subject up by itemId in the "quick" Room
 * database, and closes the page with a toast when the subject is missing or the read fails.
 * setupList builds a list with the item as header and chains two loads: up to three comments under
 * a count title, plus a shortcut when there are more, then related subjects from the database. The
 * app bar shows the item's name only while fully collapsed, ordering requires login, and sharing
 * builds a web-page link.
 */
package me.oblato.ryze.presentation.quick_test;

import android.arch.persistence.room.Room;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.router.Router;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ShortcutItem;
import me.oblato.ryze.data.model.TextElement;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.databinding.QuickDetailActivityBinding;
import me.oblato.ryze.databinding.QuickDetailHeaderBinding;
import me.oblato.ryze.share.BottomShareSheet;
import me.oblato.ryze.share.ShareDialog.ShareItem;
import me.oblato.ryze.share.ShareManager;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.ListDividerDecoration;

public class QuickDetailPresenter extends FizzPresenter<QuickDetailActivityBinding> {
    /**
     * -1 means item was supplied directly; any other value is a database id to look up.
     */
    int itemId;
    /**
     * Must be non-null before setupList runs; the header, both loads, the app bar title, ordering
     * and sharing all read it.
     */
    ServiceDetail item;
    /**
     * Exposes item to the layout once setupList runs.
     */
    public final ObservableField<ServiceDetail> itemObservable = new ObservableField<>();
    ConsultRepository repository;
    AccountManager session;

    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    private void setupList() {
        itemObservable.set(item);
        recyclerView = getBinding().recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(13.0F),
                0));

        // The header binds item once, when its view is created; onBindView does nothing, so later
        // changes to item do not redraw it.
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                QuickDetailHeaderBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.quick_detail_header, parent, false
                );
                binding.setItem(item);
                return binding.getRoot();
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        setupAppBar();
        // Comments load first. Related subjects follow on both the success and the error path, so
        // the two sections always appear in this order.
        loadComments();
    }

    private void loadComments() {
        // Passes the item id as the first argument and asks for page 0.
        repository.loadConsultPage(item.getItemId(), 0)
                .compose(observable())
                .subscribe((io.reactivex.functions.Consumer<List>) list -> {
                    if (list != null && list.size() > 0) {
                        // The title counts the whole page returned: 7 comments give a title with
                        // 7, three comment rows and a shortcut row.
                        adapter.add(new TextElement("评价反馈（" + list.size() + "）"));
                        adapter.addAll(list.subList(0, Math.min(3, list.size())));
                        // The shortcut row appears only when more than three comments came back.
                        if (list.size() > 3) {
                            adapter.add(new ShortcutItem(item.getItemId()));
                        }
                    }
                    loadRelatedQuestions();
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> loadRelatedQuestions());
    }

    private void loadRelatedQuestions() {
        // The section title is added at once, before the database read returns.
        adapter.add(new TextElement("相关闪测"));
        Observable.fromCallable(new Callable<List<ServiceDetail>>() {
            @Override
            public List<ServiceDetail> call() throws Exception {
                AppDatabase database = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
                // Reads the subjects matching the item's id and type from its own database
                // instance, which is closed before returning.
                List<ServiceDetail> items = database.getQuickDao().getSubjectsInRange(item.getItemId(), item.getType());
                database.close();
                return items;
            }
        }).compose(MainScheduler.transformer())
                .subscribe(list -> {
                    adapter.addAll(list);
                });
    }

    private void setupAppBar() {
        CollapsingToolbarLayout collapsingToolbar = getBinding().collapsingToolbar;
        getBinding().appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean titleShown = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The total scroll range is read once, on the first offset callback, and then
                // reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset is 0 when expanded and minus the range when fully collapsed, so the
                // sum is 0 only at full collapse; with a range of 300, an offset of -300 shows the
                // title.
                if (scrollRange + offset == 0) {
                    collapsingToolbar.setTitle(item.getItemName());
                    titleShown = true;
                } else if (titleShown) {
                    collapsingToolbar.setTitle(" ");
                    titleShown = false;
                }
            }
        });
    }

    public void onOrderClick(View view) {
        // Users who are not logged in are sent to login instead of order creation.
        if (session.isLoggedIn()) {
            Router.from(getContext()).openQuickOrderCreate(item, null, false);
        } else {
            Router.from(getContext()).openLogin();
        }
    }

    void share() {
        ShareManager shareManager = ShareManager.create(getView().getActivity(), "", new ShareManager.ShareCallback() {
            @Override
            public com.bilibili.socialize.share.core.shareparam.BaseShareParam buildParams(ShareManager manager,
                    com.bilibili.socialize.share.core.SocializeMedia platform) {
                String url;
                // The invite code goes into the link only for accounts with a balance; all other
                // accounts get an empty token.
                if (session.hasBalance()) {
                    AccountInfo account = session.getAccount();
                    url = String.format(Locale.getDefault(),"https://quick.example/fastDetail?fastId=%d&token=%s",
                            item.getItemId(), account.getInviteCode());
                } else {
                    url = String.format(Locale.getDefault(),"https://quick.example/fastDetail?fastId=%d&token=%s",
                            item.getItemId(), "");
                }
                // The shared web page uses the app name as title and the slogan as description,
                // with the logo as thumbnail.
                com.bilibili.socialize.share.core.shareparam.ShareParamWebPage image = new com.bilibili.socialize.share.core.shareparam.ShareParamWebPage(
                        getContext().getString(R.string.app_name),
                        getContext().getString(R.string.app_slogan),
                        url);
                image.setThumb(new com.bilibili.socialize.share.core.shareparam.ShareImage(R.drawable.logo));
                return image;
            }

            @Override
            public void onShareSuccess(ShareManager manager) {
            }

            @Override
            public void onShareFailure(ShareManager manager, int errorCode) {
            }
        });
        // The sheet passes the chosen share entry to shareManager.share.
        BottomShareSheet sheet = new BottomShareSheet(getView().getActivity(), null, new ShareManager.ShareItemListener() {
            @Override
            public void onItemSelected(ShareItem shareItem) {
                shareManager.share(shareItem);
            }
        });
        sheet.sharePlatformsWithOthers();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Router.with(getContext()).register(this);
        // Injection comes before setupList, which uses repository through loadComments.
        app.getAppComponent().visit(this);

        if (itemId == -1)
            setupList();
        else {
            Observable.fromCallable(new Callable<ServiceDetail>() {
                @Override
                public ServiceDetail call() throws Exception {
                    AppDatabase database = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
                    ServiceDetail detail = database.getQuickDao().getSubject(itemId);
                    database.close();
                    return detail;
                }
            }).compose(observable())
                    .compose(MainScheduler.transformer())
                    .subscribe(serviceDetail -> {
                        // A missing row and a failed read are handled the same way: a toast, then
                        // the page closes.
                        if (serviceDetail == null) {
                            ToastUtils.showToast("未找到相关闪测");
                            getView().finishPage();
                            return;
                        }
                        item = serviceDetail;
                        setupList();
                    }, throwable -> {
                        ToastUtils.showToast("未找到相关闪测");
                        getView().finishPage();
                    });
        }
    }
}
