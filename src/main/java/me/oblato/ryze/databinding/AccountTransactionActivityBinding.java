package me.oblato.ryze.databinding;

import android.databinding.f_2;
import android.databinding.g_2;
import android.databinding.j;
import android.databinding.o;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.ele.jarvis_core.expansion.list.c_2;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.account.MoneyHistoryItemPresenter;
import me.oblato.ryze.presentation.account.MoneyHistoryPresenter;

public class AccountTransactionActivityBinding extends o {
    private static final o.b_2 includes = null;
    private static final SparseIntArray viewsWithIds = null;
    public final EasyRecyclerView list;
    private MoneyHistoryPresenter presenter;

    private long dirtyFlags;
    private final LinearLayout rootView;

    public AccountTransactionActivityBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = a(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.list = (EasyRecyclerView) bindings[1];
        this.list.setTag(null);
        a(root);
        invalidateAll();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        f();
    }

    @Override
    protected boolean a(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChanged((j) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemsChanged(j<Class<MoneyHistoryItemPresenter>> jVar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags;
        Class<MoneyHistoryItemPresenter> itemsItems = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MoneyHistoryPresenter presenter = this.presenter;
        if ((dirtyFlags & 7) != 0) {
            j<Class<MoneyHistoryItemPresenter>> itemsItemsJ = null;
            if (presenter != null) {
                itemsItemsJ = presenter.itemPresenterClass;
            }
            a(0, itemsItemsJ);
            if (itemsItemsJ != null) {
                itemsItems = itemsItemsJ.b();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            c_2.a(this.list, itemsItems);
        }
    }

    public void setPresenter(MoneyHistoryPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        a(18);
        super.f();
    }

    public static AccountTransactionActivityBinding inflate(LayoutInflater inflater, f_2 bindingComponent) {
        return bind(inflater.inflate(R.layout.account_transaction_activity, null, false), bindingComponent);
    }

    public static AccountTransactionActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, g_2.a());
    }

    public static AccountTransactionActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    public static AccountTransactionActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, f_2 bindingComponent) {
        return (AccountTransactionActivityBinding) g_2.inflate(inflater, R.layout.account_transaction_activity, root, attachToRoot, bindingComponent);
    }

    public static AccountTransactionActivityBinding bind(View view, f_2 component) {
        if ("layout/account_transaction_activity_0".equals(view.getTag())) {
            return new AccountTransactionActivityBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
