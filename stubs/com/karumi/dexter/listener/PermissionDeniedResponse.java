// Stand-in for Dexter's PermissionDeniedResponse: one permission that is still denied.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    private final String permissionName;

    public PermissionDeniedResponse(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
