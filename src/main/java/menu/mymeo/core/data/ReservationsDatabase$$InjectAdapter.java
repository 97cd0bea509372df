/*
 * Builds ReservationsDatabase instances for Dagger. attach resolves the ReservationsService
 * binding by its type key, getDependencies reports it for graph checks, and get constructs the
 * database from that binding's value. attach must run first, because get dereferences the field
 * attach sets.
 */
package menu.mymeo.core.data;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import menu.mymeo.core.data.services.ReservationsService;

/**
 * A {@code Binding<ReservationsDatabase>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via {@code get()}
 * </ul>
 */
public final class ReservationsDatabase$$InjectAdapter extends Binding<ReservationsDatabase> implements Provider<ReservationsDatabase> {

  private Binding<ReservationsService> reservationsService;

  public ReservationsDatabase$$InjectAdapter() {
    super("menu.mymeo.core.data.ReservationsDatabase", "members/menu.mymeo.core.data.ReservationsDatabase", false, ReservationsDatabase.class);
  }

  @Override
  public void attach(Linker linker) {
    reservationsService = (Binding<ReservationsService>) linker.requestBinding("menu.mymeo.core.data.services.ReservationsService", ReservationsDatabase.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(reservationsService);
  }

  @Override
  public ReservationsDatabase get() {
    // A new ReservationsDatabase is created on every call, not reused.
    ReservationsDatabase result = new ReservationsDatabase(reservationsService.get());
    return result;
  }

}
