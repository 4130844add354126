/*
 * Order confirmation fragment that takes a ServiceDetail from its arguments. In onCreate it passes
 * the ServiceDetail to the presenter as the pay request and sets the activity title. Once the view
 * exists, it binds the same ServiceDetail into the presenter's layout.
 */
package me.oblato.ryze.presentation.quick_test;

import android.os.Bundle;
import android.view.View;

import me.oblato.ryze.data.model.ServiceDetail;

public class QuickOrderPayFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<QuickOrderPayPresenter> {
    private ServiceDetail quickOrder;

    /**
     * The only shown way to supply the "quick" argument. Without it, quickOrder is null in both
     * lifecycle methods.
     */
    public static QuickOrderPayFragment newInstance(ServiceDetail quickOrder) {
        Bundle args = new Bundle();
        args.putParcelable("quick", quickOrder);

        QuickOrderPayFragment fragment = new QuickOrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickOrder = getArguments().getParcelable("quick");
        // The presenter receives the pay request in onCreate, before its view exists, and the
        // binding gets the same object later in onViewCreated.
        getPresenter().setPayRequest(quickOrder);
        getActivity().setTitle("确认订单");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreate, so quickOrder has already been read from the arguments.
        getPresenter().getBinding().setOrder(quickOrder);
    }
}
