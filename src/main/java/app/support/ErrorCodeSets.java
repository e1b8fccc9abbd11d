/*
 * Five static sets of integer codes, filled once at class load; no code appears in two sets, and
 * 11 and 16 to 19 appear in none.
 */
package app.support;

import java.util.HashSet;

public abstract class ErrorCodeSets {
    /**
     * Entries are boxed Integers, so contains must be given an Integer; a Long such as 3L never
     * matches.
     */
    public static final HashSet firstCodes = new HashSet();
    public static final HashSet secondCodes = new HashSet();
    public static final HashSet thirdCodes = new HashSet();
    
    public static final HashSet fourthCodes = new HashSet();
    public static final HashSet fifthCodes = new HashSet();

    static {
        firstCodes.add(0);
        firstCodes.add(1);
        firstCodes.add(2);
        secondCodes.add(4);
        secondCodes.add(5);
        secondCodes.add(6);
        secondCodes.add(7);
        secondCodes.add(12);
        secondCodes.add(14);
        thirdCodes.add(3);
        thirdCodes.add(8);
        thirdCodes.add(9);
        thirdCodes.add(10);
        thirdCodes.add(15);
        fourthCodes.add(13);
        fifthCodes.add(20);
    }
}
