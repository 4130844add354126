/*
 * Holds process-wide, replaceable factories for list configs and decorations; the static fields
 * start with the default implementations, and the setters swap them for all later callers.
 */
package me.ele.jarvis_core;

import me.ele.jarvis_core.expansion.list.DefaultListConfig;
import me.ele.jarvis_core.expansion.list.ListConfig;
import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.ele.jarvis_core.framework.c_decoration.DefaultDecoration;
import me.ele.jarvis_core.framework.decoration.Decoration;

public class ComponentFactories {
    public static Decoration.Factory decorationFactory = new DefaultDecoration.Callback();
    public static ListConfig.ListConfigFactory listFactory = new DefaultListConfig.DefaultListConfigFactory();

    public static void setListFactory(ListConfig.ListConfigFactory factory) {
        ComponentFactories.listFactory = factory;
    }

    public static void setDecorationFactory(Decoration.Factory factory) {
        ComponentFactories.decorationFactory = factory;
    }

    public static class ListConfigProvider {
        /**
         * Reads listFactory at call time, so a factory set later applies only to configs created
         * after it.
         */
        public static ListConfig create(ListPresenter presenter) {
            return listFactory.create(presenter);
        }
    }
}
