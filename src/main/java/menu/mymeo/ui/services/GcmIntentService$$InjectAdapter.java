/*
 * Provides and fills GcmIntentService instances for Dagger. attach resolves the bindings for the
 * MainThreadBus and SharedPreferences fields through the linker. getDependencies reports both as
 * member-injection dependencies. get builds a service with the no-arg constructor and hands it to
 * injectMembers, which copies the resolved values into its fields. attach has to run before get or
 * injectMembers, because the two binding fields stay null until then.
 */
package menu.mymeo.ui.services;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.ui.infrastructure.MainThreadBus;

public final class GcmIntentService$$InjectAdapter extends Binding<GcmIntentService> implements Provider<GcmIntentService>, MembersInjector<GcmIntentService> {
  private Binding<MainThreadBus> bus;
  private Binding<SharedPreferences> prefs;

  public GcmIntentService$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get call builds a new
    // service.
    super("menu.mymeo.ui.services.GcmIntentService", "members/menu.mymeo.ui.services.GcmIntentService", false, GcmIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    bus = (Binding<MainThreadBus>) linker.requestBinding("menu.mymeo.ui.infrastructure.MainThreadBus", GcmIntentService.class, getClass().getClassLoader());
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GcmIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are field dependencies rather than constructor ones, so neither goes into
    // getBindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(prefs);
  }

  @Override
  public GcmIntentService get() {
    GcmIntentService result = new GcmIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GcmIntentService object) {
    object.bus = bus.get();
    object.prefs = prefs.get();
  }

}
