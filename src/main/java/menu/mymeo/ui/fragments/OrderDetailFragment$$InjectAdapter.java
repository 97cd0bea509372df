/*
 * Supplies OrderDetailFragment's injected members through Dagger's binding graph. attach looks up
 * the OrderService binding and BaseFragment's members binding, and getDependencies reports both to
 * the graph. injectMembers sets oService and then runs BaseFragment's own member injection on the
 * same object. attach must run before injectMembers, since both bindings are null until then.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import menu.mymeo.core.data.services.OrderService;
import menu.mymeo.ui.android.fragments.BaseFragment;

public final class OrderDetailFragment$$InjectAdapter extends Binding<OrderDetailFragment> implements MembersInjector<OrderDetailFragment> {
  private Binding<OrderService> oService;
  private Binding<BaseFragment> supertype;

  public OrderDetailFragment$$InjectAdapter() {
    // The null provider key means the graph offers no way to create this fragment, only to inject
    // an existing one; false marks the binding as not a singleton.
    super(null, "members/menu.mymeo.ui.fragments.OrderDetailFragment", false, OrderDetailFragment.class);
  }

  @Override public void attach(Linker linker) {
    oService = (Binding<OrderService>) linker.requestBinding("menu.mymeo.core.data.services.OrderService", OrderDetailFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", OrderDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(oService);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(OrderDetailFragment object) {
    object.oService = oService.get();
    supertype.injectMembers(object);
  }

}
