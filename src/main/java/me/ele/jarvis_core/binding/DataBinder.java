/*
 * Creates and wires data-binding objects by reflection. inflateBinding calls the binding class's
 * static inflate(LayoutInflater, ViewGroup, boolean), and bindPresenter calls the generated
 * setPresenter on a binding instance. Any reflection failure becomes an IllegalAccessError.
 */
package me.ele.jarvis_core.binding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;

public class DataBinder {
  public static <D extends ViewDataBinding> D inflateBinding(
      Class<D> bindingClass,
      LayoutInflater layoutInflater,
      ViewGroup parent,
      boolean attachToParent) {
    try {
      //noinspection unchecked
      return (D) bindingClass.getMethod("inflate",
          LayoutInflater.class, ViewGroup.class, Boolean.TYPE).invoke(bindingClass, layoutInflater,
          parent, attachToParent);
    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      e.printStackTrace();
      throw new IllegalAccessError("wtf..what happened?");
    }
  }


  /**
   * Calls the binding's generated setPresenter method; the layout has to declare a variable
   * named presenter.
   *
   * @param binding binding object
   * @param presenter presenter instance
   */
  public static void bindPresenter(ViewDataBinding binding, Object presenter) {
    try {
      // getMethod matches parameter types exactly, so the setter must take the presenter's own
      // runtime class, not a supertype. A null presenter throws NullPointerException at getClass.
      binding.getClass()
          .getMethod("setPresenter", presenter.getClass())
          .invoke(binding, presenter);
    } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
      throw new IllegalAccessError(
          "make sure your presenter variable name in xml is presenter");
    }
  }
}
