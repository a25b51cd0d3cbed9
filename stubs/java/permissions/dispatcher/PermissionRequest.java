/* Stand-in for permissions.dispatcher's PermissionRequest, written from the app's callers (stubs/, not the real library). */
package permissions.dispatcher;

/**
 * A pending request shown with a rationale: proceed asks the system, cancel gives up.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
