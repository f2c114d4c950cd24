// Stand-in for the in-app update library's update info: availability (1 = none, 2 = available)
// and the intent that would start the update, if any.
package c.d.b.d.a.a;

import android.app.PendingIntent;

public class a_2 {
    private final int availability;
    private final PendingIntent updateIntent;

    public a_2(int availability, PendingIntent updateIntent) {
        this.availability = availability;
        this.updateIntent = updateIntent;
    }

    public int o() {
        return availability;
    }

    public PendingIntent j(c_2 options) {
        return updateIntent;
    }
}
