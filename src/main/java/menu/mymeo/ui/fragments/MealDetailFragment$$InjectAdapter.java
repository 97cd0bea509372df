/*
 * Supplies MealDetailFragment instances to Dagger and fills their injected fields. attach looks up
 * the RestaurantsDatabase binding and the BaseFragment members binding, and getDependencies
 * reports both as members-injection dependencies. get builds a fragment with the no-argument
 * constructor and then runs injectMembers, which sets restaurantsDatabase and lets the supertype
 * binding fill the BaseFragment fields.
 */
package menu.mymeo.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.RestaurantsDatabase;
import menu.mymeo.ui.android.fragments.BaseFragment;

/**
 * Dagger binding for the fragment. It supplies restaurantsDatabase and delegates the BaseFragment
 * members to the supertype binding.
 */
public final class MealDetailFragment$$InjectAdapter extends Binding<MealDetailFragment> implements Provider<MealDetailFragment>, MembersInjector<MealDetailFragment> {
  private Binding<RestaurantsDatabase> restaurantsDatabase;
  private Binding<BaseFragment> supertype;

  public MealDetailFragment$$InjectAdapter() {
    super("menu.mymeo.ui.fragments.MealDetailFragment", "members/menu.mymeo.ui.fragments.MealDetailFragment", false, MealDetailFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    restaurantsDatabase = (Binding<RestaurantsDatabase>) linker.requestBinding("menu.mymeo.core.data.RestaurantsDatabase", MealDetailFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/menu.mymeo.ui.android.fragments.BaseFragment", MealDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because they are used only when injecting fields, never as
    // constructor arguments.
    injectMembersBindings.add(restaurantsDatabase);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public MealDetailFragment get() {
    MealDetailFragment result = new MealDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(MealDetailFragment object) {
    // attach must have run first; otherwise both bindings are still null and this throws
    // NullPointerException.
    object.restaurantsDatabase = restaurantsDatabase.get();
    supertype.injectMembers(object);
  }

}
