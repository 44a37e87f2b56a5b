package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Day Of The Week Kind</b></em>', and
 * utility methods for working with them.
 */

public final class MRDayOfTheWeekKind extends AbstractEnumerator {

    /**
     * The week days run from Monday at 0 to Sunday at 6, with the locale choice at 7. These
     * numbers differ from the day constants in java.util.Calendar, where Sunday is 1, so they must
     * not be passed to it directly.
     */
    public static final int MONDAY = 0;
    public static final int TUESDAY = 1;
    public static final int WEDNESDAY = 2;
    public static final int THURSDAY = 3;
    public static final int FRIDAY = 4;
    public static final int SATURDAY = 5;
    public static final int SUNDAY = 6;
    public static final int USE_BROKER_LOCALE = 7;
    

    /**
     * The '<em><b>Monday</b></em>' literal object.
     * @see #MONDAY
     */
    public static final MRDayOfTheWeekKind MONDAY_LITERAL = new MRDayOfTheWeekKind(MONDAY, "Monday");

    /**
     * The '<em><b>Tuesday</b></em>' literal object.
     * @see #TUESDAY
     */
    public static final MRDayOfTheWeekKind TUESDAY_LITERAL = new MRDayOfTheWeekKind(TUESDAY, "Tuesday");

    /**
     * The '<em><b>Wednesday</b></em>' literal object.
     * @see #WEDNESDAY
     */
    public static final MRDayOfTheWeekKind WEDNESDAY_LITERAL = new MRDayOfTheWeekKind(WEDNESDAY, "Wednesday");

    /**
     * The '<em><b>Thursday</b></em>' literal object.
     * @see #THURSDAY
     */
    public static final MRDayOfTheWeekKind THURSDAY_LITERAL = new MRDayOfTheWeekKind(THURSDAY, "Thursday");

    /**
     * The '<em><b>Friday</b></em>' literal object.
     * @see #FRIDAY
     */
    public static final MRDayOfTheWeekKind FRIDAY_LITERAL = new MRDayOfTheWeekKind(FRIDAY, "Friday");

    /**
     * The '<em><b>Saturday</b></em>' literal object.
     * @see #SATURDAY
     */
    public static final MRDayOfTheWeekKind SATURDAY_LITERAL = new MRDayOfTheWeekKind(SATURDAY, "Saturday");

    /**
     * The '<em><b>Sunday</b></em>' literal object.
     * @see #SUNDAY
     */
    public static final MRDayOfTheWeekKind SUNDAY_LITERAL = new MRDayOfTheWeekKind(SUNDAY, "Sunday");

    /**
     * The '<em><b>Use Broker Locale</b></em>' literal object.
     * @see #USE_BROKER_LOCALE
     */
    public static final MRDayOfTheWeekKind USE_BROKER_LOCALE_LITERAL = new MRDayOfTheWeekKind(USE_BROKER_LOCALE, "UseBrokerLocale");

    /**
     * An array of all the '<em><b>Day Of The Week Kind</b></em>' enumerators.
     */
    private static final MRDayOfTheWeekKind[] VALUES_ARRAY =
        new MRDayOfTheWeekKind[] {
            MONDAY_LITERAL,
            TUESDAY_LITERAL,
            WEDNESDAY_LITERAL,
            THURSDAY_LITERAL,
            FRIDAY_LITERAL,
            SATURDAY_LITERAL,
            SUNDAY_LITERAL,
            USE_BROKER_LOCALE_LITERAL,
        }; 

    /**
     * A public read-only list of all the '<em><b>Day Of The Week Kind</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Day Of The Week Kind</b></em>' literal with the specified name.
     */
    public static MRDayOfTheWeekKind get(String name) {
        // The names must match exactly, so "Monday" is found but "MONDAY" is not, and a null name
        // gives null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRDayOfTheWeekKind result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Day Of The Week Kind</b></em>' literal with the specified integer value.
     */
    public static MRDayOfTheWeekKind get(int value) {
        // Any value outside 0 to 7 returns null, and callers must handle that, because nothing
        // here throws.
        switch (value) {
            case MONDAY: return MONDAY_LITERAL;
            case TUESDAY: return TUESDAY_LITERAL;
            case WEDNESDAY: return WEDNESDAY_LITERAL;
            case THURSDAY: return THURSDAY_LITERAL;
            case FRIDAY: return FRIDAY_LITERAL;
            case SATURDAY: return SATURDAY_LITERAL;
            case SUNDAY: return SUNDAY_LITERAL;
            case USE_BROKER_LOCALE: return USE_BROKER_LOCALE_LITERAL;
        }
        return null;    
    }

    /**
     * Only this class can construct instances.
     */
    private MRDayOfTheWeekKind(int value, String name) {
        super(value, name);
    }

} // MRDayOfTheWeekKind
