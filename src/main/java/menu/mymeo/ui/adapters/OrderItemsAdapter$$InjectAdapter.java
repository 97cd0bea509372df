/*
 * Supplies OrderItemsAdapter's injected Bus through Dagger's binding steps. attach asks the Linker
 * for the Bus binding, and getDependencies reports that binding as a members-injection dependency.
 * injectMembers then copies the bound Bus into the adapter's package-visible bus field, so attach
 * must run before injectMembers.
 */
package menu.mymeo.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OrderItemsAdapter$$InjectAdapter extends Binding<OrderItemsAdapter> implements MembersInjector<OrderItemsAdapter> {
  private Binding<Bus> bus;

  public OrderItemsAdapter$$InjectAdapter() {
    super(null, "members/menu.mymeo.ui.adapters.OrderItemsAdapter", false, OrderItemsAdapter.class);
  }
  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OrderItemsAdapter.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }
  @Override public void injectMembers(OrderItemsAdapter object) {
    object.bus = bus.get();
  }
}
