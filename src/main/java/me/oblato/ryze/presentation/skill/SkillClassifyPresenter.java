/*
 * Shows skills in a four-column grid, grouped under full-width category rows, in one of two
 * layouts chosen by mode. When mode is 100, every cached skill is grouped by skill type. Otherwise
 * the user's own services are fetched and split: applied ones come first under a fixed header, and
 * the remaining skills are grouped by type. onViewCreated builds the grid and adapter, fills the
 * skill cache from the network if it is empty, then builds the list from the cache. Taps on skill
 * cells route to other screens according to mode and skill status, and some routes reload or
 * refresh the list on success.
 */
package me.oblato.ryze.presentation.skill;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.router.RouteCallback;
import com.jude.router.Router;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.model.ClassifyItem;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.SkillClassifyActivityBinding;
import me.oblato.ryze.home.adapter.DefaultHolderFactory;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.home.adapter.ViewTypeSource;
import me.oblato.ryze.data.remote.ServerSettings;

public class SkillClassifyPresenter extends FizzPresenter<SkillClassifyActivityBinding>
{

	ServiceRepository skillRepository;
	SkillDbHelper skillCache;

	int mode;
	/**
	 * Holds the type-1 entries of the last loadMyServices result; it is cleared and refilled on
	 * each reload outside mode 100, then used to query the applied and excluded skills.
	 */
	private List<SkillData> selectedFilters = new ArrayList<>();
	private EasyRecyclerView recyclerView;
	private HomeAdapter skillAdapter;
	/**
	 * Maps each list item to its layout id; span sizing and click handling compare that id against
	 * the category and skill layouts.
	 */
	private DefaultHolderFactory categoryMatcher;

	@Override
	public void onViewCreated()
	{
		super.onViewCreated();

		// visit runs before ensureLoaded, which reads skillCache and skillRepository.
		app.getAppComponent().visit(this);
		Router.with(getContext()).register(this);

		// The adapter must exist before ensureLoaded, because loadSkills clears and fills
		// skillAdapter.
		setupRecyclerView();
		ensureLoaded();
	}

	/**
	 * An empty cache is filled from loadServiceTypes first, and loadFromNetwork then calls
	 * loadSkills itself, so the list is built once in either branch.
	 */
	private void ensureLoaded()
	{
		if (!skillCache.hasSkills())
		{
			loadFromNetwork();
		} else
			loadSkills();
	}

	private void setupRecyclerView()
	{
		recyclerView = getBinding().recyclerView;
		categoryMatcher = new DefaultHolderFactory();
		GridLayoutManager glm = new GridLayoutManager(getContext(), 4);
		recyclerView.setLayoutManager(glm);
		// Category rows take all 4 spans and skill cells take 1, so skills sit four to a row under
		// their category.
		glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override
			public int getSpanSize(int i)
			{
				// When the adapter has any header, every position at or past header count plus
				// footer count takes a full row before the item itself is inspected.
				if (skillAdapter.getHeaderCount() != 0
						&& i - skillAdapter.getHeaderCount() - skillAdapter.getFooterCount() >= 0)
				{
					return 4;
				}
				return ((ViewTypeSource) skillAdapter.getItem(i)).accept(categoryMatcher) == R.layout.view_holder_classify_category ? 4 : 1;
			}
		});
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
			{
				// Only single-span skill cells get 8dp padding on each side; full-width category
				// rows stay flush.
				if (((GridLayoutManager.LayoutParams) view
						.getLayoutParams()).getSpanSize() == 1)
				{
					int dp8 = DensityUtil.dpToPx(8.0F);
					outRect.set(dp8, dp8, dp8, dp8);
				}
			}
		});

		skillAdapter = new HomeAdapter(getContext());
		recyclerView.setAdapter(skillAdapter);

		skillAdapter.setOnItemClickListener((position) ->
		{
			// Taps on category rows and any other non-skill items are ignored.
			if (((ViewTypeSource) skillAdapter.getItem(position)).accept(categoryMatcher) != R.layout.skill_item_skill) return;

			if (mode == 100)
				Router.from(getContext()).openSkillList((SkillDetail) skillAdapter.getItem(position));
			else
			{
				SkillDetail item = (SkillDetail) skillAdapter.getItem(position);
				// Outside mode 100 the route depends on status: 0 opens auditing; 2 opens refuse
				// and reloads the list on a successful result; any other value opens apply and
				// refreshes the view on success.
				if (item.getSkillStatus() == 0)
					Router.from(getContext()).openSkillAuditing(item);
				else if (item.getSkillStatus() == 2)
					Router.from(getContext()).openSkillRefuse(item)
							.subscribe(new RouteCallback<SuccessResponse>()
							{
								@Override
								public void onStart()
								{

								}

								@Override
								public void onSuccess(SuccessResponse data)
								{
									if (data.getSuccess())
										loadSkills();
								}

							});
				else
					Router.from(getContext()).openSkillApply(item)
							.subscribe(new RouteCallback<SuccessResponse>()
							{
								@Override
								public void onStart()
								{

								}

								@Override
								public void onSuccess(SuccessResponse data)
								{
									if (data.getSuccess()) getView().refresh();
								}
							});
			}

		});
	}

	private void loadFromNetwork()
	{
		// Fetched types are saved to the cache inside map, before Schedulers.main is applied. On
		// failure the stack trace is printed and loadSkills is not called, so nothing is listed.
		skillRepository.loadServiceTypes().map(serviceTypes ->
		{
			skillCache.saveSkills(serviceTypes);
			return serviceTypes;
		}).compose(Schedulers.main()).subscribe(s -> loadSkills(), Throwable::printStackTrace);
	}

	public void loadSkills()
	{
		// Clearing first leaves the list empty until the chosen source emits.
		skillAdapter.clear();
		Observable<List<ViewTypeSource>> loadObservable;
		Consumer<List<ViewTypeSource>> callback;

		if (mode == 100)
		{
			// No scheduler is composed on this branch, so the callable runs on the thread that
			// subscribes in loadSkills.
			loadObservable = Observable.fromCallable(new Callable<List<ViewTypeSource>>()
			{
				@Override
				public List<ViewTypeSource> call()
				{
					List<SkillDetail> skills = skillCache.loadAllSkills();

					SparseArray<List<SkillDetail>> skillMap = new SparseArray<>();//使用typeId作为key
					for (SkillDetail skill : skills)
					{
						// Skills are bucketed by getSkillType. SparseArray keeps keys in ascending
						// order, so groups come out in type order whatever the cache order was.
						List<SkillDetail> skillList = skillMap.get(skill.getSkillType());
						if (skillList == null) skillList = new ArrayList<>();

						skillList.add(skill);

						skillMap.put(skill.getSkillType(), skillList);
					}

					List<ViewTypeSource> list = new ArrayList<>();

					for (int i = 0; i < skillMap.size(); i++)
					{
						int skillKey = skillMap.keyAt(i);
						List<SkillDetail> details = skillMap.get(skillKey);
						// Every bucket holds at least one skill, and each group header takes its
						// name and icon from that first skill. For A(type 3), B(type 1), C(type 3)
						// the list becomes [B's category, B, A's category, A, C].
						SkillDetail e = details.get(0);
						list.add(new ClassifyItem(e.getCategoryName(), e.getCategoryIcon()));
						list.addAll(details);
					}
					return list;
				}
			});

			callback = list -> skillAdapter.setItems(list);
		} else
		{
			loadObservable = skillRepository.loadMyServices()
					.compose(request(""))
					.compose(observable())
					.map(skillData ->
					{
						// Type 1 entries are the applied services. Type 2 skill ids go to
						// specialSet and every other type to attributeSet, and all three feed the
						// cache queries below.
						Set<Integer> attributeSet = new HashSet<>();
						Set<Integer> specialSet = new HashSet<>();
						selectedFilters.clear();
						for (SkillData data : skillData)
						{
							if (data.getType() == 1)
							{
								selectedFilters.add(data);
							} else if (data.getType() == 2)
							{
								specialSet.add(data.getSkillId());
							} else
							{
								attributeSet.add(data.getSkillId());
							}
						}

						List<SkillDetail> appliedList = skillCache.loadSkillsByIds(selectedFilters);
						// The remaining skills come from loadSkillsExcluding, given the applied
						// entries and both id sets.
						List<SkillDetail> sumList = skillCache.loadSkillsExcluding(selectedFilters, attributeSet, specialSet);

						SparseArray<List<SkillDetail>> ctMap = new SparseArray<>();//使用typeId作为key

						for (SkillDetail skill : sumList)
						{
							List<SkillDetail> skillList = ctMap.get(skill.getSkillType());
							if (skillList == null) skillList = new ArrayList<>();
							skillList.add(skill);
							ctMap.put(skill.getSkillType(), skillList);
						}

						List<ViewTypeSource> list = new ArrayList<>();

						// The applied section always comes first under a fixed header built from
						// ServerSettings.images plus g1.png, even when appliedList is empty.
						list.add(new ClassifyItem("已有资质", ServerSettings.images + "g1.png"));
						list.addAll(appliedList);
						// The remaining skills are grouped as in mode 100 and placed after the
						// applied section.
						for (int i = 0; i < ctMap.size(); i++)
						{
							int skillKey = ctMap.keyAt(i);
							List<SkillDetail> details = ctMap.get(skillKey);
							SkillDetail e = details.get(0);
							list.add(new ClassifyItem(e.getCategoryName(), e.getCategoryIcon()));
							list.addAll(details);
						}

						return list;
					})
					.compose(Schedulers.main());
			callback = new Consumer<List<ViewTypeSource>>()
			{
				@Override
				public void accept(List<ViewTypeSource> viewHolderSources)
				{
					skillAdapter.setItems(viewHolderSources);
				}
			};
		}

		// Subscribing triggers the load; both callbacks replace the adapter items with the built
		// list.
		loadObservable.subscribe(callback);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The title follows mode and is set again on each resume.
		if (mode == 100)
			getView().updateTitle("分类");
		else
			getView().updateTitle("资质申请");
	}
}
