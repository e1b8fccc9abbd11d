package app.coverage;

import functions.UnaryFunction;

import kotlin.runtime.LambdaBase;

import values.NoneValue;

public final class GroupNameSetter extends LambdaBase implements UnaryFunction {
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
        NoneValue noneValue = NoneValue.NONE;
        LocationGroup group = this.group;
        // The argument must be a String or the cast throws. The name is written onto the shared
        // area object, so every holder of this group sees it.
        String str = (String) obj;
        switch (this.classId) {
            case 0:
                group.area.name = str;
                return noneValue;
            default:
                group.area.name = str;
                return noneValue;
        }
    }
}
