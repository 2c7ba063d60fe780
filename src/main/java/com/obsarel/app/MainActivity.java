/*
 * Declares an Android activity that uses the Capacitor bridge unchanged.
 */
package com.obsarel.app;

import com.getcapacitor.BridgeActivity;

/**
 * No overrides, so all behavior comes from BridgeActivity.
 */
public class MainActivity extends BridgeActivity {
}
