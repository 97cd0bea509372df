/*
 * Fills the Bus field of SideDishesAdapter through Dagger members injection. attach looks up the
 * Bus binding from the linker, getDependencies declares it so the graph can check it, and
 * injectMembers writes a Bus instance into the adapter.
 */
package menu.mymeo.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the event bus into {@link SideDishesAdapter}.
 */
public final class SideDishesAdapter$$InjectAdapter extends Binding<SideDishesAdapter>
    implements MembersInjector<SideDishesAdapter>
{
  private Binding<Bus> bus;

  public SideDishesAdapter$$InjectAdapter(){
    super(null, "members/menu.mymeo.ui.adapters.SideDishesAdapter", false, SideDishesAdapter.class);
  }

  @Override
  public void attach(Linker linker){      
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", SideDishesAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> 
        injectMembersBindings){
    // Only the members set is filled, since this binding never constructs the adapter itself.
    injectMembersBindings.add(bus);
  }

  @Override
  public void injectMembers(SideDishesAdapter object){
    object.bus = bus.get();
  }


}
