/*
 * Rewrites the list that a ComponentRegistrar returns, keeping its order, so that each entry with
 * a non-null string gets a NamedComponentFactory wrapping it.
 */
package app.components;

import app.factory.NamedComponentFactory;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import x2.a_2;
import x2.e;

public final class ComponentRegistrarWrapper implements e {
    @Override
    public final List<a_2<?>> a(ComponentRegistrar componentRegistrar) {
        a_2<?> component;
        ArrayList arrayList = new ArrayList();
        for (a_2<?> original : componentRegistrar.getComponents()) {
            String str = original.a;
            if (str != null) {
                // Rebuild named components with a factory that wraps the original component
                component = new a_2<>(str, original.b, original.c, original.d, original.e_3, new NamedComponentFactory(str, original), original.g);
            } else {
                // With a null string the original entry is reused as is.
                component = original;
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
