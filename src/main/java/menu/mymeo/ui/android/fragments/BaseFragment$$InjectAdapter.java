package menu.mymeo.ui.android.fragments;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} annotated members of {@link BaseFragment}.
 */
public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment> implements MembersInjector<BaseFragment> {
  private Binding<SharedPreferences> prefs;
  private Binding<Bus> bus;

  public BaseFragment$$InjectAdapter() {
    // The "members/" key, with no provide key and no singleton, marks a binding that only fills
    // fields of an existing BaseFragment.
    super(null, "members/menu.mymeo.ui.android.fragments.BaseFragment", false, BaseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    // The keys are fully qualified type names, so they must match what the object graph provides.
    prefs = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", BaseFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(bus);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(BaseFragment object) {
    // attach must have run first, or these bindings are null. The fields set here must mirror
    // BaseFragment's @Inject fields.
    object.prefs = prefs.get();
    object.bus = bus.get();
  }

}
