/*
 * Fragment that shows one level of cities in a RecyclerView, built from the list and depth that
 * newInstance stored in its arguments. Clicking a row queries RegionRepository with that city's
 * ID. A non-empty result opens a new instance of this fragment on the back stack. A null or empty
 * result hands the city to the host through RegionCallback. Back therefore walks up the levels.
 */
package win.himike.region;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import win.himike.region.model.City;

public class RegionListFragment extends Fragment {
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    /**
     * Read from the arguments in onCreate, which runs before onCreateView, so it is set when
     * initViews hands it to the adapter.
     */
    private ArrayList<City> cities;
    /**
     * Depth limit, passed unchanged into every child query and child fragment.
     */
    private int level;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the bundle set by newInstance; the keys read here must match the ones written
        // there.
        cities = getArguments().getParcelableArrayList("city");
        level = getArguments().getInt("level", 3);
    }

    /**
     * Sets up a vertical list with dividers and fills the adapter before the RecyclerView first
     * lays out.
     */
    private void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(ResourceIds.ViewIds.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setCities(cities);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.LayoutIds.fragment_selector, container, false);
        initViews(view);
        return view;
    }

    /**
     * Every instance should come from here so that onCreate finds "city" and "level" in its
     * arguments.
     */
    public static RegionListFragment newInstance(ArrayList<City> cities, int level) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("city", cities);
        bundle.putInt("level", level);
        RegionListFragment fragment = new RegionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cities = null;
    }

    /**
     * Inner, not static, so the adapter and its holders can reach level, getActivity() and
     * getFragmentManager() of the enclosing fragment.
     */
    class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {

        /**
         * Starts empty so getItemCount is zero before setCities; it shadows the fragment's own
         * cities field.
         */
        private List<City> cities = new ArrayList<>();

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            bind(holder, position);
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        /**
         * Stores the given reference and does not notify the RecyclerView, so it should run before
         * the first layout, as initViews does.
         */
        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public void bind(CityViewHolder holder, int position) {
            holder.nameView.setText(cities.get(position).getName());
        }

        public CityViewHolder createHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.item_selector, parent, false));
        }

        /**
         * Each holder sets its click listener once and looks up its row at click time through
         * getAdapterPosition, so a recycled holder acts on the row it currently shows.
         */
        class CityViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public CityViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(ResourceIds.ViewIds.name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new repository on each click; the clicked city's ID and the shared
                        // level choose the next list.
                        RegionRepository rep = new RegionRepository(getActivity());
                        ArrayList<City> cities = rep.query(CityAdapter.this.cities.get(getAdapterPosition()).getId(), level);
                        // A null or empty result ends the descent and reports the clicked city;
                        // any entries open a deeper list instead.
                        if (cities == null || cities.isEmpty()) {
                            if (getActivity() instanceof RegionCallback) {
                                ((RegionCallback) getActivity()).onRegionSelected(CityAdapter.this.cities.get(getAdapterPosition()));
                            } else {
                                // Hosts must implement RegionCallback; RegionActivity does, so
                                // this throws only under some other activity.
                                throw new RuntimeException("the activity should implement CallBack");
                            }

                        } else {
                            RegionListFragment fragment = RegionListFragment.newInstance(cities, level);

                            // replace together with addToBackStack keeps the parent list: Back
                            // pops this transaction and shows the previous level again.
                            getFragmentManager()
                                    .beginTransaction()
                                    .replace(ResourceIds.ViewIds.container, fragment)
                                    .addToBackStack((String) null)
                                    .commit();
                        }
                    }
                });
            }
        }
    }
}
