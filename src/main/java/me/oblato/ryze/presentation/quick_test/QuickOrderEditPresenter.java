/*
 * Submits a consult question for an order. When the repository call completes, it shows a
 * confirmation dialog that cannot be cancelled. Tapping its button broadcasts the order's new
 * WAIT_ANSWER status over EventBus and closes the page. The repository is injected in onCreate, so
 * submitQuestion relies on onCreate having run first.
 */
package me.oblato.ryze.presentation.quick_test;

import android.view.View;

import javax.inject.Inject;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.event.ConsultStatusEvent;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.status.AnswerStatus;
import me.oblato.ryze.databinding.QuickEditFragmentBinding;
import me.oblato.ryze.share.IosDialog;

import org.greenrobot.eventbus.EventBus;

public class QuickOrderEditPresenter extends FizzPresenter<QuickEditFragmentBinding> {
    @Inject
    ConsultRepository repository;

    void submitQuestion(int orderId, Order2 order, String content) {
        // subscribe is given only a completion action, so the dialog is built only after the
        // submit completes; the chain applies observable(), request("") and the request schedulers
        // first.
        repository.submitConsult(orderId, order, content)
                .compose(this.observable())
                .compose(this.request(""))
                .compose(Schedulers.forRequest())
                .subscribe(() -> {
                    IosDialog.Builder builder = new IosDialog.Builder(getContext()).setTitle("提问成功")
                            .setTitleSize(18).setContentSize(14)
                            .setCancelable(false).setContent("您的问题已成功发出，大师将在2小时内为您回复解答，系统会以站内消息提醒您")
                            .setOkButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Posting before finishing the page lets registered list items
                                    // with this order id, such as QuickOrderListItemPresenter
                                    // rows, rebind to WAIT_ANSWER.
                                    EventBus.getDefault()
                                            .post(new ConsultStatusEvent(orderId,
                                                    AnswerStatus.WAIT_ANSWER));
                                    QuickOrderEditPresenter.this.getView()
                                            .finishPage();
                                }
                            });
                    builder.hideCancelButton().show();
                });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before submitQuestion touches repository.
        app.getAppComponent().visit(this);
        this.getView().updateTitle("完善信息");
    }


}
