package menu.mymeo.ui.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.core.data.services.VisitService;
import menu.mymeo.ui.android.activities.BaseActivity;

/**
 * A binding representing a linkage between a type such as
 * {@link javax.inject.Provider Provider<Foo>} with its dependencies so it can
 * be injected.
 */
public final class VisitActivity$$InjectAdapter extends Binding<VisitActivity> implements Provider<VisitActivity>, MembersInjector<VisitActivity> {
  private Binding<BaseActivity> supertype;
  private Binding<VisitService> service;
  private Binding<SharedPreferences> prefs;
  private Binding<RestaurantsDatabase> restaurantsDatabase;

  public VisitActivity$$InjectAdapter() {
    // The provide key and the "members/" key name the same class. false means not singleton, so
    // every get() builds a new instance.
    super("menu.mymeo.ui.activities.VisitActivity", "members/menu.mymeo.ui.activities.VisitActivity", false, VisitActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    service = (Binding<VisitService>) linker.requestBinding("menu.mymeo.core.data.services.VisitService", VisitActivity.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", VisitActivity.class, getClass().getClassLoader());
    restaurantsDatabase = (Binding<RestaurantsDatabase>) linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", VisitActivity.class, getClass().getClassLoader());
    // Requested by members key with mustHaveInjections false, so BaseActivity may have no @Inject
    // fields of its own.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/menu.mymeo.ui.android.activities.BaseActivity", VisitActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies in order to fulfill this
   * adapters own dependency on another adapters.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything is a members dependency and nothing goes into getBindings, because the
    // constructor takes no arguments.
    injectMembersBindings.add(service);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(restaurantsDatabase);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a constructed and injected instance of
   * {@link javax.inject.Provider Provider<Foo>} or
   * {@link javax.inject.Provider Provider<Factory<Foo>>}.
   */
  @Override public VisitActivity get() {
    VisitActivity result = new VisitActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the given {@code instance}.
   */
  @Override public void injectMembers(VisitActivity object) {
    // This assigns the fields directly, so they must stay non-private and keep these names.
    // Superclass fields are injected last.
    object.service = service.get();
    object.prefs = prefs.get();
    object.restaurantsDatabase = restaurantsDatabase.get();
    supertype.injectMembers(object);
  }

}
