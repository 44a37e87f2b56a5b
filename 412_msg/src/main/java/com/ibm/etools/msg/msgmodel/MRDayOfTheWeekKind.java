package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRDay Of The Week Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRDayOfTheWeekKind()
 * @model
 * @generated
 */
public final class MRDayOfTheWeekKind extends AbstractEnumerator {
	/**
	 * The '<em><b>MONDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MONDAY_LITERAL
	 * @model name="Monday"
	 * @generated
	 * @ordered
	 */
	public static final int MONDAY = 0;

	/**
	 * The '<em><b>TUESDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TUESDAY_LITERAL
	 * @model name="Tuesday"
	 * @generated
	 * @ordered
	 */
	public static final int TUESDAY = 1;

	/**
	 * The '<em><b>WEDNESDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WEDNESDAY_LITERAL
	 * @model name="Wednesday"
	 * @generated
	 * @ordered
	 */
	public static final int WEDNESDAY = 2;

	/**
	 * The '<em><b>THURSDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #THURSDAY_LITERAL
	 * @model name="Thursday"
	 * @generated
	 * @ordered
	 */
	public static final int THURSDAY = 3;

	/**
	 * The '<em><b>FRIDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FRIDAY_LITERAL
	 * @model name="Friday"
	 * @generated
	 * @ordered
	 */
	public static final int FRIDAY = 4;

	/**
	 * The '<em><b>SATURDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SATURDAY_LITERAL
	 * @model name="Saturday"
	 * @generated
	 * @ordered
	 */
	public static final int SATURDAY = 5;

	/**
	 * The '<em><b>SUNDAY</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SUNDAY_LITERAL
	 * @model name="Sunday"
	 * @generated
	 * @ordered
	 */
	public static final int SUNDAY = 6;

	/**
	 * The '<em><b>USE BROKER LOCALE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USE_BROKER_LOCALE_LITERAL
	 * @model name="UseBrokerLocale"
	 * @generated
	 * @ordered
	 */
	public static final int USE_BROKER_LOCALE = 7;

	/**
	 * The '<em><b>MONDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #MONDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind MONDAY_LITERAL = new MRDayOfTheWeekKind(MONDAY, "Monday", "Monday");

	/**
	 * The '<em><b>TUESDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TUESDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind TUESDAY_LITERAL = new MRDayOfTheWeekKind(TUESDAY, "Tuesday", "Tuesday");

	/**
	 * The '<em><b>WEDNESDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #WEDNESDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind WEDNESDAY_LITERAL =
			new MRDayOfTheWeekKind(WEDNESDAY, "Wednesday", "Wednesday");

	/**
	 * The '<em><b>THURSDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #THURSDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind THURSDAY_LITERAL =
			new MRDayOfTheWeekKind(THURSDAY, "Thursday", "Thursday");

	/**
	 * The '<em><b>FRIDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FRIDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind FRIDAY_LITERAL = new MRDayOfTheWeekKind(FRIDAY, "Friday", "Friday");

	/**
	 * The '<em><b>SATURDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SATURDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind SATURDAY_LITERAL =
			new MRDayOfTheWeekKind(SATURDAY, "Saturday", "Saturday");

	/**
	 * The '<em><b>SUNDAY</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SUNDAY
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind SUNDAY_LITERAL = new MRDayOfTheWeekKind(SUNDAY, "Sunday", "Sunday");

	/**
	 * The '<em><b>USE BROKER LOCALE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USE_BROKER_LOCALE
	 * @generated
	 * @ordered
	 */
	public static final MRDayOfTheWeekKind USE_BROKER_LOCALE_LITERAL =
			new MRDayOfTheWeekKind(USE_BROKER_LOCALE, "UseBrokerLocale", "UseBrokerLocale");

	/**
	 * An array of all the '<em><b>MRDay Of The Week Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRDayOfTheWeekKind[] VALUES_ARRAY =
			new MRDayOfTheWeekKind[] { MONDAY_LITERAL, TUESDAY_LITERAL, WEDNESDAY_LITERAL, THURSDAY_LITERAL,
					FRIDAY_LITERAL, SATURDAY_LITERAL, SUNDAY_LITERAL, USE_BROKER_LOCALE_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRDay Of The Week Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRDay Of The Week Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDayOfTheWeekKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRDayOfTheWeekKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRDay Of The Week Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDayOfTheWeekKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRDayOfTheWeekKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRDay Of The Week Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDayOfTheWeekKind get(int value) {
		switch (value) {
			case MONDAY :
				return MONDAY_LITERAL;
			case TUESDAY :
				return TUESDAY_LITERAL;
			case WEDNESDAY :
				return WEDNESDAY_LITERAL;
			case THURSDAY :
				return THURSDAY_LITERAL;
			case FRIDAY :
				return FRIDAY_LITERAL;
			case SATURDAY :
				return SATURDAY_LITERAL;
			case SUNDAY :
				return SUNDAY_LITERAL;
			case USE_BROKER_LOCALE :
				return USE_BROKER_LOCALE_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRDayOfTheWeekKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRDayOfTheWeekKind
