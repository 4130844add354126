/*
 * Parses a result string into a map and keeps its "success" value as a boolean, the same key
 * WithdrawBinder.saveState writes from withdrawn.
 */
package me.oblato.ryze.presentation.account;

import com.jude.a.a.b.d_2;

import java.util.Map;

public class WithdrawView extends com.jude.a.a.a.b_2 {

    private boolean success;

    @Override
    public void a(String s) {
        Map<String, String> map = d_2.a(s).b();

        success = com.jude.a.a.a.a_2.a(boolean.class, map.get("success"));

    }

    public boolean isSuccess() {
        return success;
    }
}
