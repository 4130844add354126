/*
 * Shows why a master application was refused and lets the user start a new one. onCreate fetches
 * the application summary and displays its refusal reason. Confirming opens the application form
 * and closes this page, so going back does not return here.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.view.View;

import com.jude.router.Router;

import javax.inject.Inject;

import me.oblato.ryze.databinding.MasterRefuseActivityBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;

public class MasterRefusePresenter extends FizzPresenter<MasterRefuseActivityBinding> {

    @Inject AccountManager dataManager;

    public final ObservableField<String> refuseReason = new ObservableField<>();

    private void loadRefuseReason() {
        // Fetch errors are only printed to the stack trace, and refuseReason stays null.
        dataManager.fetchSummary().compose(observable()).compose(Schedulers.forObservable()).subscribe(info -> {
            refuseReason.set(info.refuseReason);
        }, Throwable::printStackTrace);
    }

    public void onConfirm(View view) {
        Router.from(getContext()).openMasterApply();
        getView().finishPage();
    }

    @Override public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);

        loadRefuseReason();
    }
}
