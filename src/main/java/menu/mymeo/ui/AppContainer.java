package menu.mymeo.ui;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/** Supplies the view group that an activity's content is placed in. */
public interface AppContainer {
  /**
   * Default container is the activity's own android.R.id.content frame; the application argument
   * is not used.
   */
  public static final AppContainer DEFAULT = new AppContainer() {
    @Override public ViewGroup get(Activity activity, MyMeoApplication app) {
      return ButterKnife.findById(activity, android.R.id.content);
    }
  };

  ViewGroup get(Activity activity, MyMeoApplication rootApplication);
}
