package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Days In First Week Kind</b></em>', and
 * utility methods for working with them.
 */

public final class MRDaysInFirstWeekKind extends AbstractEnumerator {

    /**
     * Here the locale choice is 0 and the counts One to Seven match their int values, so get(3) is
     * THREE_LITERAL. This is the reverse of the day-of-week kind, where the locale choice comes
     * last at 7, so the two sets of numbers are not interchangeable.
     */
    public static final int USE_BROKER_LOCALE = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int SEVEN = 7;
    

    /**
     * The '<em><b>Use Broker Locale</b></em>' literal object.
     * @see #USE_BROKER_LOCALE
     */
    public static final MRDaysInFirstWeekKind USE_BROKER_LOCALE_LITERAL = new MRDaysInFirstWeekKind(USE_BROKER_LOCALE, "UseBrokerLocale");

    /**
     * The '<em><b>One</b></em>' literal object.
     * @see #ONE
     */
    public static final MRDaysInFirstWeekKind ONE_LITERAL = new MRDaysInFirstWeekKind(ONE, "One");

    /**
     * The '<em><b>Two</b></em>' literal object.
     * @see #TWO
     */
    public static final MRDaysInFirstWeekKind TWO_LITERAL = new MRDaysInFirstWeekKind(TWO, "Two");

    /**
     * The '<em><b>Three</b></em>' literal object.
     * @see #THREE
     */
    public static final MRDaysInFirstWeekKind THREE_LITERAL = new MRDaysInFirstWeekKind(THREE, "Three");

    /**
     * The '<em><b>Four</b></em>' literal object.
     * @see #FOUR
     */
    public static final MRDaysInFirstWeekKind FOUR_LITERAL = new MRDaysInFirstWeekKind(FOUR, "Four");

    /**
     * The '<em><b>Five</b></em>' literal object.
     * @see #FIVE
     */
    public static final MRDaysInFirstWeekKind FIVE_LITERAL = new MRDaysInFirstWeekKind(FIVE, "Five");

    /**
     * The '<em><b>Six</b></em>' literal object.
     * @see #SIX
     */
    public static final MRDaysInFirstWeekKind SIX_LITERAL = new MRDaysInFirstWeekKind(SIX, "Six");

    /**
     * The '<em><b>Seven</b></em>' literal object.
     * @see #SEVEN
     */
    public static final MRDaysInFirstWeekKind SEVEN_LITERAL = new MRDaysInFirstWeekKind(SEVEN, "Seven");

    /**
     * An array of all the '<em><b>Days In First Week Kind</b></em>' enumerators.
     */
    private static final MRDaysInFirstWeekKind[] VALUES_ARRAY =
        new MRDaysInFirstWeekKind[] {
            USE_BROKER_LOCALE_LITERAL,
            ONE_LITERAL,
            TWO_LITERAL,
            THREE_LITERAL,
            FOUR_LITERAL,
            FIVE_LITERAL,
            SIX_LITERAL,
            SEVEN_LITERAL,
        }; 
        

    /**
     * A public read-only list of all the '<em><b>Days In First Week Kind</b></em>' enumerators.
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Days In First Week Kind</b></em>' literal with the specified name.
     */
    public static MRDaysInFirstWeekKind get(String name) {
        // The lookup matches spelled-out names such as "Three", not digits, so get("3") returns
        // null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            MRDaysInFirstWeekKind result = VALUES_ARRAY[i];
            if (result.toString().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Days In First Week Kind</b></em>' literal with the specified integer value.
     */
    public static MRDaysInFirstWeekKind get(int value) {
        // Values above 7 or below 0 return null, since a week holds at most seven days.
        switch (value) {
            case USE_BROKER_LOCALE: return USE_BROKER_LOCALE_LITERAL;
            case ONE: return ONE_LITERAL;
            case TWO: return TWO_LITERAL;
            case THREE: return THREE_LITERAL;
            case FOUR: return FOUR_LITERAL;
            case FIVE: return FIVE_LITERAL;
            case SIX: return SIX_LITERAL;
            case SEVEN: return SEVEN_LITERAL;
        }
        return null;    
    }

    /**
     * Only this class can construct instances.
     */
    private MRDaysInFirstWeekKind(int value, String name) {
        super(value, name);
    }

} // MRDaysInFirstWeekKind
