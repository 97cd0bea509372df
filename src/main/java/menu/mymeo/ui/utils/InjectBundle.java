/*
 * Runtime-retained qualifier that marks an injection point or binding as distinct from an
 * unqualified one of the same type.
 */
package menu.mymeo.ui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface InjectBundle {}
