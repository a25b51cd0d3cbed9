/* Stand-in for the permissions.dispatcher annotation @RuntimePermissions, written from the app's callers (stubs/, not the real library). */
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose permission flow is routed by a checked-in *PermissionsDispatcher.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
