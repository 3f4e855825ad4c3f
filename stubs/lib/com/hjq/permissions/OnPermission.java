// Replacement for XXPermissions (com.hjq.permissions): told which permissions were granted and which refused.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all were granted; all is true when none was refused. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were refused; never is true when the user asked not to be asked again for one of them. */
    void noPermission(List<String> denied, boolean never);
}
