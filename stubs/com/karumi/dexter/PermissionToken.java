// Stand-in for Dexter's PermissionToken, handed to rationale callbacks (never raised here).
package com.karumi.dexter;

public interface PermissionToken {
}
