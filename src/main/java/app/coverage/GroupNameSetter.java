/*
 * A one-argument Kotlin function object that takes a String, stores it as the group's
 * area.areaName and returns Unit. addScanResults hands one to LookupTask. Both switch branches do
 * the same thing, so classId does not change the result.
 */
package app.coverage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GroupNameSetter extends Lambda implements Function1 {
    public final int classId;
    public final LocationGroup group;

    public GroupNameSetter(LocationGroup group, int classId) {
        super(1);
        this.classId = classId;
        this.group = group;
    }

    // Both variants store the looked-up name on the group's area.
    @Override
    public final Object invoke(Object obj) {
        Unit noneValue = Unit.INSTANCE;
        LocationGroup group = this.group;
        String str = (String) obj;
        switch (this.classId) {
            case 0:
                group.area.areaName = str;
                return noneValue;
            default:
                group.area.areaName = str;
                return noneValue;
        }
    }
}
