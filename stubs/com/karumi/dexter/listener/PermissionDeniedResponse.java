// Stand-in for Dexter's PermissionDeniedResponse: one permission that is still denied.
package com.karumi.dexter.listener;

public class PermissionDeniedResponse {
    public PermissionDeniedResponse(String permissionName) {
    }
}
