package me.oblato.ryze.databinding;

import android.b.a.e_2;
import android.databinding.f_2;
import android.databinding.g_2;
import android.databinding.j;
import android.databinding.o;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.CodeVerifyPresenter;

import win.himike.pinentryedittext.PinEntryEditText;

public class UserCodeVerifyActivityBinding extends o {
    private static final o.b_2 includes = null;
    private static final SparseIntArray viewsWithIds;
    public final PinEntryEditText pinCodeInput;
    private CodeVerifyPresenter presenter;

    private long dirtyFlags;
    private final LinearLayout rootView;
    private final TextView titleView;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pin_code, 2);
    }

    public UserCodeVerifyActivityBinding(f_2 bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = a(bindingComponent, root, 3, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.pinCodeInput = (PinEntryEditText) bindings[2];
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
                return onCodeChanged((j) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onCodeChanged(j<String> jVar, int fieldId) {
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
        String codePresenterCode = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CodeVerifyPresenter codePresenterPresenter = this.presenter;
        if ((dirtyFlags & 7) != 0) {
            j<String> codePresenterCodeJ = null;
            if (codePresenterPresenter != null) {
                codePresenterCodeJ = codePresenterPresenter.pinCode;
            }
            a(0, codePresenterCodeJ);
            if (codePresenterCodeJ != null) {
                codePresenterCode = codePresenterCodeJ.b();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            e_2.a(this.titleView, codePresenterCode);
        }
    }

    public void setPresenter(CodeVerifyPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        a(18);
        super.f();
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, f_2 bindingComponent) {
        return bind(inflater.inflate(R.layout.user_code_verify_activity, null, false), bindingComponent);
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, g_2.a());
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, g_2.a());
    }

    public static UserCodeVerifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, f_2 bindingComponent) {
        return (UserCodeVerifyActivityBinding) g_2.inflate(inflater, R.layout.user_code_verify_activity, root, attachToRoot, bindingComponent);
    }

    public static UserCodeVerifyActivityBinding bind(View view, f_2 component) {
        if ("layout/user_code_verify_activity_0".equals(view.getTag())) {
            return new UserCodeVerifyActivityBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
