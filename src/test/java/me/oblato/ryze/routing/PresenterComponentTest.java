/*
 * Checks that the app component's visitor injects each target it accepts. For every visit method
 * it makes a bare instance of the parameter type, runs the visit, then walks that class and its
 * superclasses inside the app package. Each data-layer field it finds must be non-null.
 */
package me.oblato.ryze.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.base.inject.PresenterVisitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The component RyzeApplication builds injects every class its visitor names: after visit, each field that holds a
 * part of the data layer (repository, data source, database helper, uploader, Gson) is filled.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterComponentTest {
    @Test
    public void injectsEveryPresenterTheVisitorLists() throws Exception {
        PresenterVisitor component = RoutingSupport.app().getAppComponent();
        // allocateInstance creates an object without running any constructor, so the only values
        // in its fields are the ones the visit puts there.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);

        List<String> empty = new ArrayList<>();
        int injected = 0;
        for (Method visit : PresenterVisitor.class.getMethods()) {
            Class<?> type = visit.getParameterTypes()[0];
            Object target = allocate.invoke(unsafe, type);
            visit.invoke(component, target);
            // The walk stops at the first superclass outside the app package, such as a platform
            // base class, so framework fields are never inspected.
            for (Class<?> c = type; c.getName().startsWith("me.oblato.ryze"); c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (isDataLayer(field.getType())) {
                        field.setAccessible(true);
                        injected++;
                        if (field.get(target) == null) {
                            empty.add(type.getSimpleName() + "." + field.getName());
                        }
                    }
                }
            }
        }
        // Comparing with an empty list makes a failure print every unfilled field as Type.field,
        // not just the first one.
        assertEquals(new ArrayList<>(), empty);
        // This checks only the total, at least one data-layer field per visit method on average,
        // so a target with no such field can still pass if another has several.
        assertTrue(injected >= PresenterVisitor.class.getMethods().length);
    }

    private static boolean isDataLayer(Class<?> type) {
        // && binds tighter than ||, so Gson always counts. A type in the data package counts
        // unless it is a model or an enum.
        String name = type.getName();
        return type == Gson.class || name.startsWith("me.oblato.ryze.data.")
                && !name.startsWith("me.oblato.ryze.data.model.") && !type.isEnum() && !type.isPrimitive();
    }
}
