// Stand-in for Dexter's PermissionRequest, listed in rationale callbacks (never raised here).
package com.karumi.dexter.listener;

public class PermissionRequest {
}
