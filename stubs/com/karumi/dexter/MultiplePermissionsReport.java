// Stand-in for Dexter's MultiplePermissionsReport: the permissions still denied after a check.
package com.karumi.dexter;

import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.util.List;

public class MultiplePermissionsReport {
    private final List<PermissionDeniedResponse> deniedResponses;

    public MultiplePermissionsReport(List<PermissionDeniedResponse> deniedResponses) {
        this.deniedResponses = deniedResponses;
    }

    public List<PermissionDeniedResponse> getDeniedPermissionResponses() {
        return deniedResponses;
    }
}
