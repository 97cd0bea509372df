/*
 * Fills the Bus field of OrdersAdapter through Dagger members injection. attach resolves the Bus
 * binding from the linker, and getDependencies reports that binding to the graph. injectMembers
 * then copies a Bus instance into the adapter, so attach must run before injectMembers.
 */
package menu.mymeo.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the event bus into {@link OrdersAdapter}.
 */
public final class OrdersAdapter$$InjectAdapter extends Binding<OrdersAdapter>
    implements MembersInjector<OrdersAdapter>
{
  private Binding<Bus> bus;

  public OrdersAdapter$$InjectAdapter(){
    // The null provide key with a members key means this binding only fills the fields of an
    // adapter that the caller has already built. The false flag marks the binding as not a
    // singleton.
    super(null, "members/menu.mymeo.ui.adapters.OrdersAdapter", false, OrdersAdapter.class);
  }

  @Override
  public void attach(Linker linker){      
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", OrdersAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> 
        injectMembersBindings){
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(OrdersAdapter object){
    object.bus = bus.get();
  }


}
