package me.ele.jarvis_core;

import me.ele.jarvis_core.expansion.list.DefaultListComponent;
import me.ele.jarvis_core.expansion.list.ListComponent;
import me.ele.jarvis_core.framework.c_decoration.DefaultDecoration;
import me.ele.jarvis_core.framework.c_decoration.HttpClient;

public class ComponentFactories {
    public static HttpClient.HttpCallback decorationFactory = new DefaultDecoration.Callback();
    public static ListComponent.ListFactory listFactory = new DefaultListComponent.DefaultListFactory();

    public static void setListFactory(ListComponent.ListFactory factory) {
        ComponentFactories.listFactory = factory;
    }

    public static void setDecorationFactory(HttpClient.HttpCallback factory) {
        ComponentFactories.decorationFactory = factory;
    }
}
