/*
 * Base of every presenter. Its host (an activity, a fragment or a list row) creates it, calls
 * onAttach, lets it inflate its binding through createView, then drives onCreate, onViewCreated, onStart, onResume, onStop, onDestroyView and onDestroy.
 */
package me.ele.jarvis_core.framework.z_base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import me.ele.jarvis_core.binding.DataBinder;
import me.ele.jarvis_core.framework.decoration.Decoration;

public class JarvisPresenter<D extends ViewDataBinding> {
  private Context context;
  private D binding;
  private Decoration view;

  public void onAttach(Context context) {
    this.context = context;
  }

  /**
   * Inflates the binding the presenter declares, binds the presenter as its variable and keeps
   * the host's decoration as the view.
   */
  public void createView(Decoration view, LayoutInflater inflater, ViewGroup parent, boolean attach) {
    this.view = view;
    Class<?> cls = typeArgument(getClass(), JarvisPresenter.class);
    if (cls != null && cls != ViewDataBinding.class) {
      binding = DataBinder.inflateBinding((Class<D>) cls, inflater, parent, attach);
      DataBinder.bindPresenter(binding, this);
    }
  }

  public void onCreate() {
  }

  public void onViewCreated() {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onStop() {
  }

  public void onDestroyView() {
  }

  public void onDestroy() {
  }

  public Context getContext() {
    return context;
  }

  public D getBinding() {
    return binding;
  }

  /**
   * The host's decoration: title, loading, error and closing of the page.
   */
  public Decoration getView() {
    return view;
  }

  public Decoration getStatusView() {
    return view;
  }

  /**
   * Resolves the first type argument that {@code cls} gives to its superclass {@code base}.
   */
  public static Class<?> typeArgument(Class<?> cls, Class<?> base) {
    Map<TypeVariable<?>, Type> known = new HashMap<>();
    Type type = cls;
    while (type != null) {
      Class<?> raw = (Class<?>) (type instanceof ParameterizedType
          ? ((ParameterizedType) type).getRawType() : type);
      if (type instanceof ParameterizedType) {
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        TypeVariable<?>[] params = raw.getTypeParameters();
        for (int i = 0; i < args.length; i++) {
          known.put(params[i], known.containsKey(args[i]) ? known.get(args[i]) : args[i]);
        }
      }
      if (raw == base) {
        Type arg = known.get(base.getTypeParameters()[0]);
        if (arg instanceof ParameterizedType) {
          arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class<?>) arg : null;
      }
      type = raw.getGenericSuperclass();
    }
    return null;
  }

  public static <T> T newInstance(Class<T> cls) {
    try {
      return cls.newInstance();
    } catch (InstantiationException | IllegalAccessException e) {
      throw new IllegalStateException("cannot create " + cls, e);
    }
  }
}
