/*
 * Adapts three upstream types by handing each one the same consumer through the upstream's own
 * method and returning that call's result. The presenters build it with a consumer that registers
 * every object it receives in their container.
 */
package me.ele.jarvis_core.expansion;

import io.a.b.b_2;
import io.a.d.d_2;
import io.a.e_2;
import io.a.i_2;
import io.a.l;
import io.a.m;
import io.a.p;
import io.a.r;
import io.a.s;

public class LifecycleTransformer<T> implements
    e_2,
    m<T, T>, s<T, T> {
  private final d_2<b_2> disposableConsumer;

  public LifecycleTransformer(d_2<b_2> disposableConsumer) {
    this.disposableConsumer = disposableConsumer;
  }

  @Override public io.a.d_2 a(io.a.b_2 upstream) {
    return upstream.b(disposableConsumer);
  }

  @Override public l<T> a(i_2<T> upstream) {
    return upstream.c(disposableConsumer);
  }

  @Override public r<T> a(p<T> upstream) {
    return upstream.a(disposableConsumer);
  }
}
