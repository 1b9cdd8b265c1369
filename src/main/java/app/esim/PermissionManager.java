/*
 * Holds a public, reassignable set of ModulePermission values that starts out empty.
 */
package app.esim;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class PermissionManager {
    public Set<ModulePermission> grantedPermissions = SetsKt.emptySet();
}
