/*
 * Shows one skill's detail as a header row above a paged comment list in a single-column
 * RecyclerView. onViewCreated adds the header view, then loadDetail fetches the detail, binds it
 * into the header, and only after that requests the first comment page. Later pages load when the
 * adapter's more view appears or its error view is tapped. headerBinding is created when the
 * adapter inflates the header; binding, the purchase, chat and share handlers all use it, and
 * onDestroyView clears it. Purchase and chat actions need a loaded header and a logged-in account.
 */
package me.oblato.ryze.presentation.skill;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.router.Router;
import com.jude.tagview.TAGView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.SkillDetail2;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.SkillDetailActivityBinding;
import me.oblato.ryze.databinding.SkillDetailHeaderBinding;
import me.oblato.ryze.share.BottomShareSheet;
import me.oblato.ryze.share.ShareDialog;
import me.oblato.ryze.share.ShareManager;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.util.ToastUtils;
import win.himike.qiniu.format.ImageFormat;

public class SkillDetailPresenter extends FizzPresenter<SkillDetailActivityBinding>
{
	int skillId;
	ServiceRepository skillRepository;
	ImManager shareHelper;
	AccountManager accountManager;

	/**
	 * Index of the next comment page to request. It is set to 1 after page 0 loads and incremented
	 * after each later page.
	 */
	private int page;
	private HomeAdapter skillAdapter;
	/**
	 * Assigned only in HeaderViewCreator.onCreateView and nulled in onDestroyView; bindHeader and
	 * the click handlers dereference it.
	 */
	private SkillDetailHeaderBinding headerBinding;
	private EasyRecyclerView recyclerView;

	@Override
	public void onViewCreated()
	{
		super.onViewCreated();

		// Dependencies are obtained before loadDetail uses skillRepository.
		app.getAppComponent().visit(this);
		Router.with(getContext()).register(this);

		recyclerView = getBinding().recyclerView;
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		skillAdapter = new HomeAdapter(getContext());
		recyclerView.setAdapter(skillAdapter);
		recyclerView.addItemDecoration(new DividerDecoration(
				ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(1.0F)));

		// The header is registered before loadDetail starts, because bindHeader needs the binding
		// that the header's inflation creates.
		skillAdapter.addHeader(new SkillDetailPresenter.HeaderViewCreator());
		loadDetail();
		// Showing the more view requests the next page. Tapping the error view retries the same
		// page, since page only advances on success.
		skillAdapter.setMore(R.layout.view_list_more, new RecyclerArrayAdapter.OnMoreListener()
		{
			@Override
			public void onMoreShow()
			{
				loadNextPage();
			}

			@Override
			public void onMoreClick()
			{

			}
		});
		skillAdapter.setError(R.layout.view_list_error, new RecyclerArrayAdapter.OnErrorListener()
		{
			@Override
			public void onErrorShow()
			{
			}

			@Override
			public void onErrorClick()
			{
				loadNextPage();
			}
		});
		skillAdapter.setNoMore(R.layout.view_list_nomore);
	}

	private void showComments(List<CommentItem> events)
	{
		// The comment section title is hidden when the first page is empty.
		headerBinding.llCommentHeader.setVisibility(events.size() == 0 ? View.GONE : View.VISIBLE);
		skillAdapter.setItems(events);
	}

	private void bindHeader(SkillDetail2 header)
	{
		headerBinding.setHeader(header);
		// The header was inflated INVISIBLE and becomes visible only once data is bound.
		headerBinding.getRoot().setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(header.getCover()))
		{
			ImageLoader.with(getContext()).load(header.getCover()).transformWith(ImageFormat.webp).into(headerBinding.ivCover);
			// Tapping the cover opens the image viewer on a one-item list, starting at index 0.
			headerBinding.ivCover.setOnClickListener(view ->
			{
				List<Object> urls = new ArrayList<>();
				urls.add(header.getCover());
				Router.from(getContext()).openImageView(urls, 0);
			});
		}

		// Appending an empty string turns the price into text.
		headerBinding.tvRealPrice.setText(header.getRealPrice() + "");
		headerBinding.tvIntro.setText(header.getIntro());

		headerBinding.userContainer.setOnClickListener(view -> Router.from(getContext()).openUserDetail(header.getUserId()));

		String[] ranks = getContext().getResources().getStringArray(R.array.ranks);
		// A rank outside the ranks array, or a null user, throws here; the exception is swallowed
		// and the tag text is left unchanged.
		try
		{
			headerBinding.tagView.setText(ranks[header.getUser().getRank()]);
		} catch (RuntimeException ignore)
		{
		}

		List<String> tags = header.getTags();
		// Each tag becomes a TAGView with a 12dp right margin, 6dp by 2dp padding and a 1dp
		// stroke, appended to llTagContainer.
		if (tags != null) for (String s : tags)
		{
			TAGView tagView = new TAGView(getContext());
			LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			llParam.setMargins(0, 0, DensityUtil.dpToPx(12.0F), 0);
			tagView.setLayoutParams(llParam);
			tagView.setTextSize(10);
			tagView.setText(s);
			tagView.setPadding(DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(2.0F), DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(2.0F));
			tagView.setTextColor(Color.BLACK);
			tagView.setStrokeWidth(DensityUtil.dpToPx(1.0F));
			tagView.setBackgroundColor(Color.BLACK);
			headerBinding.llTagContainer.addView(tagView);
		}

	}

	public void onPurchaseClick(View v)
	{
		// A null header means loadDetail has not bound data yet, so a toast asks the user to wait.
		if (headerBinding.getHeader() == null)
		{
			ToastUtils.showToast("数据未加载，稍等一下哦");
			return;
		}

		if (accountManager.isLoggedIn())
		{
			// When isVerified returns true, a toast is shown and no order is created. Otherwise
			// the order screen opens with a UserSkill built from the header.
			if (accountManager.isVerified())
				ToastUtils.showToast("账户已被冻结,请联系客服");
			else
				Router.from(getContext()).openOrderCreate(null, new UserSkill(headerBinding.getHeader()));
		} else
			Router.from(getContext()).openLogin();
	}

	/**
	 * Opens a chat with the skill owner through shareHelper.startChat, passing the owner's user id
	 * as a string and the nickname. It applies the same loaded-header, login and isVerified checks
	 * as onPurchaseClick.
	 */
	public void onShareClick(View v)
	{
		if (headerBinding.getHeader() == null)
		{
			ToastUtils.showToast("数据未加载，稍等一下哦");
			return;
		}

		if (accountManager.isLoggedIn())
		{
			if (accountManager.isVerified())
				ToastUtils.showToast("账户已被冻结,请联系客服");
			else
			{
				UserProfile anotherParty = headerBinding.getHeader().getUser();
				shareHelper.startChat(getContext(), anotherParty.getUserId() + "", anotherParty.getNickname());
			}
		} else
			Router.from(getContext()).openLogin();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The binding and list view references are dropped and the adapter is released when the
		// view goes away.
		headerBinding = null;
		if (skillAdapter != null)
		{
			skillAdapter.release();
		}
		recyclerView = null;
	}

	void shareSkill()
	{
		if (headerBinding.getHeader() == null)
		{
			ToastUtils.showToast("数据未加载，稍等一下哦");
			return;
		}

		ShareManager shareManager = ShareManager.create(getView().getActivity(), "", new ShareManager.ShareCallback()
		{
			@Override
			public com.bilibili.socialize.share.core.shareparam.BaseShareParam buildParams(ShareManager manager,
					com.bilibili.socialize.share.core.SocializeMedia params)
			{
				// The link carries the owner's user id, plus the account's invite code only when
				// hasBalance is true; otherwise the token is empty.
				String url;
				if (accountManager.hasBalance())
				{
					AccountInfo account = accountManager.getAccount();
					url = String.format(Locale.getDefault(), "https://share.example/home?uid=%d&token=%s",
							headerBinding.getHeader().getUser().getUserId(), account.getInviteCode());
				} else
				{
					url = String.format(Locale.getDefault(), "https://share.example/home?uid=%d&token=%s",
							headerBinding.getHeader().getUser().getUserId(), "");
				}
				// The shared page uses the app name as title, the slogan as description and the
				// logo drawable as thumbnail.
				com.bilibili.socialize.share.core.shareparam.ShareParamWebPage webPage = new com.bilibili.socialize.share.core.shareparam.ShareParamWebPage(
						getContext().getString(R.string.app_name),
						getContext().getString(R.string.app_slogan), url);
				webPage.setThumb(new com.bilibili.socialize.share.core.shareparam.ShareImage(R.drawable.logo));
				return webPage;
			}

			@Override
			public void onShareSuccess(ShareManager manager)
			{
			}

			@Override
			public void onShareFailure(ShareManager manager, int errcode)
			{
			}
		});

		ShareManager.ShareItemListener onItemClickListener = new ShareManager.ShareItemListener()
		{
			@Override
			public void onItemSelected(ShareDialog.ShareItem item)
			{
				// Choosing a platform in the sheet hands it to shareManager, whose callback above
				// builds the page parameters.
				shareManager.share(item);
			}
		};
		final BottomShareSheet shareSheet = new BottomShareSheet(getView().getActivity(),
				headerBinding.getHeader().getUser(), onItemClickListener);

		shareSheet.sharePlatformsWithOthers();
	}

	/**
	 * Inflates the header layout when the adapter creates it and stores the binding. onBindView
	 * does nothing because bindHeader fills the binding directly.
	 */
	class HeaderViewCreator implements RecyclerArrayAdapter.ItemView
	{
		@Override
		public View onCreateView(ViewGroup parent)
		{
			headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
					R.layout.skill_detail_header, parent, false);
			// Kept hidden until bindHeader runs, so an unfilled header is never shown.
			headerBinding.getRoot().setVisibility(View.INVISIBLE);
			return headerBinding.getRoot();
		}

		@Override
		public void onBindView(View headerView)
		{
		}
	}

	void loadDetail()
	{
		// Comments are requested only after the detail arrives and is bound, so the header is
		// filled before the list.
		skillRepository.getServiceDetail(skillId).compose(observable())
				.compose(request(""))
				.compose(Schedulers.main())
				.subscribe(skillDetail2 ->
				{
					bindHeader(skillDetail2);
					loadFirstPage();
				});
	}

	void loadFirstPage()
	{
		// Always asks for page 0 and then sets page to 1, so the next loadNextPage call asks for
		// page 1.
		skillRepository.loadServicePage(skillId, 0)
				.compose(observable())
				.compose(Schedulers.main())
				.subscribe(new Consumer<List<CommentItem>>()
				{
					@Override
					public void accept(List<CommentItem> skillDetail2es)
					{
						page = 1;
						showComments(skillDetail2es);
					}
				});
	}

	void loadNextPage()
	{
		// Requests the current page and increments it only on success: after page 0, the first
		// call asks for page 1 and leaves page at 2.
		skillRepository.loadServicePage(skillId, page)
				.compose(observable())
				.compose(Schedulers.main())
				.subscribe(new Consumer<List<CommentItem>>()
				{
					@Override
					public void accept(List<CommentItem> skillDetail2es)
					{
						page++;
						skillAdapter.setItems(skillDetail2es);
					}
				});
	}

}
