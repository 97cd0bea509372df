/*
 * Copies bundle values into the target's fields that carry InjectBundle, looking each one up by
 * the field's own name. It walks the target's class and every superclass. A field whose key is
 * missing, or a null bundle, leaves the target as it was.
 */
package menu.mymeo.ui.utils;

import android.os.Bundle;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Fills the {@link InjectBundle} fields of a target from the bundle entries named like them.
 */
public final class BundleInjector {

    public static void inject(Object target, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // getDeclaredFields sees only one class, so walking up to Object also reaches fields
        // declared private in superclasses.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectBundle.class) && bundle.containsKey(field.getName())) {
                    try {
                        field.setAccessible(true);
                        field.set(target, bundle.get(field.getName()));
                    } catch (IllegalAccessException e) {
                        // A failed write is logged, and the loop goes on with the next field.
                        Timber.e(e, "cannot inject %s", field.getName());
                    }
                }
            }
        }
    }

    private BundleInjector() {
        // No instances.
    }
}
