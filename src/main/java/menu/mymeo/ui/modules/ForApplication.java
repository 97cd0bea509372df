package menu.mymeo.ui.modules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Object provided by the {@link AndroidModule}
 */
@SuppressWarnings("UnusedDeclaration")
@Qualifier
@Retention(RetentionPolicy.RUNTIME) public @interface ForApplication { }
