package menu.mymeo.ui.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for activity-level objects.
 */
@SuppressWarnings("UnusedDeclaration")
@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface ForActivity { }
