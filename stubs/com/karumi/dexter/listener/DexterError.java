// Stand-in for Dexter's DexterError: why a permission check could not run.
package com.karumi.dexter.listener;

public enum DexterError {
}
