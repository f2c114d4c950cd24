/*
 * Implements both methods of c.a.a.a.e_2 with empty bodies, so every call made to it has no
 * effect.
 */
package app.ads;

import com.priroto.screen.mirroring.Activity.SettingActivity;

public class SettingPurchaseListener implements c.a.a.a.e_2 {
    public SettingPurchaseListener(SettingActivity settingActivity) {
    }

    @Override
    public void a(c.a.a.a.g billingResult) {
    }

    @Override
    public void b() {
    }
}
