/*
 * Dagger members-injection binding for BaseActivity, keyed as
 * "members/menu.mymeo.ui.android.activities.BaseActivity". The linker first calls attach to look
 * up bindings for SharedPreferences, AuthenticationService and the Otto Bus, plus the members
 * binding of SlidingFragmentActivity. getDependencies then reports all four as members-injection
 * dependencies. injectMembers copies each provided value into the activity's package-visible
 * fields and finally hands the same object to the superclass binding. attach must run before
 * injectMembers, because the binding fields stay null until then.
 */
package menu.mymeo.ui.android.activities;

import android.content.SharedPreferences;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import menu.mymeo.core.data.services.AuthenticationService;

/**
 * Injects the members of BaseActivity, including those of its superclass.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity>
    implements MembersInjector<BaseActivity> {
  private Binding<SharedPreferences> prefs;
  private Binding<AuthenticationService> authService;
  private Binding<Bus> bus;
  private Binding<SlidingFragmentActivity> supertype;

  public BaseActivity$$InjectAdapter() {
    // The null provide key means this binding offers no way to construct a BaseActivity; it only
    // fills fields. The false marks it as not a singleton.
    super(null, "members/menu.mymeo.ui.android.activities.BaseActivity", false,
        BaseActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    prefs =
        (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences",
            BaseActivity.class, getClass().getClassLoader());
    authService =
        (Binding<AuthenticationService>) linker.requestBinding(
            "menu.mymeo.core.data.services.AuthenticationService",
            BaseActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseActivity.class,
        getClass().getClassLoader());
    supertype = (Binding<SlidingFragmentActivity>) linker.requestBinding(
        "members/com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity",
        BaseActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(authService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  /**
   * The activity's own fields are set first, then the superclass's injectable members.
   */
  @Override
  public void injectMembers(BaseActivity object) {
    object.prefs = prefs.get();
    object.authService = authService.get();
    object.bus = bus.get();
    supertype.injectMembers(object);
  }
}
