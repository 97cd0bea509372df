/*
 * Dagger binding that constructs MenuActivity and fills its @Inject fields. attach must run first:
 * it asks the linker for the SharedPreferences, VisitActionService and OrderService bindings and
 * for BaseActivity's members binding. get and injectMembers read those bindings and would fail
 * while they are unset.
 */
package menu.mymeo.ui.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.core.data.services.VisitActionService;
import menu.mymeo.ui.android.activities.BaseActivity;

public final class MenuActivity$$InjectAdapter extends Binding<MenuActivity> implements Provider<MenuActivity>, MembersInjector<MenuActivity> {
    private Binding<SharedPreferences> prefs;
    private Binding<VisitActionService> vaService;
    private Binding<OrderService> oService;
    private Binding<BaseActivity> supertype;

    public MenuActivity$$InjectAdapter() {
        super("menu.mymeo.ui.activities.MenuActivity", "members/menu.mymeo.ui.activities.MenuActivity", false, MenuActivity.class);
    }

    /** Used internally to link bindings/providers together at run time according to their dependency graph. */
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names; the members/ prefix on the supertype key requests
        // field injection of BaseActivity rather than a provider of it.
        prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MenuActivity.class, getClass().getClassLoader());
        vaService = (Binding<VisitActionService>) linker.requestBinding("menu.mymeo.core.data.services.VisitActionService", MenuActivity.class, getClass().getClassLoader());
        oService = (Binding<OrderService>) linker.requestBinding("menu.mymeo.core.data.services.OrderService", MenuActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/menu.mymeo.ui.android.activities.BaseActivity", MenuActivity.class, getClass().getClassLoader(), false, true);
    }

    /** Used internally to obtain dependency information, such as for cyclical graph detection. */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings go into the members set and none into getBindings, because
        // MenuActivity is built with its no-argument constructor and only its fields are injected.
        injectMembersBindings.add(prefs);
        injectMembersBindings.add(vaService);
        injectMembersBindings.add(oService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MenuActivity get() {
        MenuActivity result = new MenuActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MenuActivity object) {
        // Direct field writes work because the @Inject fields are package-private and this class
        // is in the same package; the superclass fields are filled last through the BaseActivity
        // binding.
        object.prefs = prefs.get();
        object.vaService = vaService.get();
        object.oService = oService.get();
        supertype.injectMembers(object);
    }
}
