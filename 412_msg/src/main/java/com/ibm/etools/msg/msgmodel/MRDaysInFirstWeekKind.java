package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRDays In First Week Kind</b></em>', and
 * utility methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRDaysInFirstWeekKind()
 * @model
 * @generated
 */
public final class MRDaysInFirstWeekKind extends AbstractEnumerator {
	/**
	 * The '<em><b>USE BROKER LOCALE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USE_BROKER_LOCALE_LITERAL
	 * @model name="UseBrokerLocale"
	 * @generated
	 * @ordered
	 */
	public static final int USE_BROKER_LOCALE = 0;

	/**
	 * The '<em><b>ONE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ONE_LITERAL
	 * @model name="One"
	 * @generated
	 * @ordered
	 */
	public static final int ONE = 1;

	/**
	 * The '<em><b>TWO</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TWO_LITERAL
	 * @model name="Two"
	 * @generated
	 * @ordered
	 */
	public static final int TWO = 2;

	/**
	 * The '<em><b>THREE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #THREE_LITERAL
	 * @model name="Three"
	 * @generated
	 * @ordered
	 */
	public static final int THREE = 3;

	/**
	 * The '<em><b>FOUR</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FOUR_LITERAL
	 * @model name="Four"
	 * @generated
	 * @ordered
	 */
	public static final int FOUR = 4;

	/**
	 * The '<em><b>FIVE</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIVE_LITERAL
	 * @model name="Five"
	 * @generated
	 * @ordered
	 */
	public static final int FIVE = 5;

	/**
	 * The '<em><b>SIX</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SIX_LITERAL
	 * @model name="Six"
	 * @generated
	 * @ordered
	 */
	public static final int SIX = 6;

	/**
	 * The '<em><b>SEVEN</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SEVEN_LITERAL
	 * @model name="Seven"
	 * @generated
	 * @ordered
	 */
	public static final int SEVEN = 7;

	/**
	 * The '<em><b>USE BROKER LOCALE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USE_BROKER_LOCALE
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind USE_BROKER_LOCALE_LITERAL =
			new MRDaysInFirstWeekKind(USE_BROKER_LOCALE, "UseBrokerLocale", "UseBrokerLocale");

	/**
	 * The '<em><b>ONE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #ONE
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind ONE_LITERAL = new MRDaysInFirstWeekKind(ONE, "One", "One");

	/**
	 * The '<em><b>TWO</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TWO
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind TWO_LITERAL = new MRDaysInFirstWeekKind(TWO, "Two", "Two");

	/**
	 * The '<em><b>THREE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #THREE
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind THREE_LITERAL = new MRDaysInFirstWeekKind(THREE, "Three", "Three");

	/**
	 * The '<em><b>FOUR</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FOUR
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind FOUR_LITERAL = new MRDaysInFirstWeekKind(FOUR, "Four", "Four");

	/**
	 * The '<em><b>FIVE</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #FIVE
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind FIVE_LITERAL = new MRDaysInFirstWeekKind(FIVE, "Five", "Five");

	/**
	 * The '<em><b>SIX</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SIX
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind SIX_LITERAL = new MRDaysInFirstWeekKind(SIX, "Six", "Six");

	/**
	 * The '<em><b>SEVEN</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #SEVEN
	 * @generated
	 * @ordered
	 */
	public static final MRDaysInFirstWeekKind SEVEN_LITERAL = new MRDaysInFirstWeekKind(SEVEN, "Seven", "Seven");

	/**
	 * An array of all the '<em><b>MRDays In First Week Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRDaysInFirstWeekKind[] VALUES_ARRAY =
			new MRDaysInFirstWeekKind[] { USE_BROKER_LOCALE_LITERAL, ONE_LITERAL, TWO_LITERAL, THREE_LITERAL,
					FOUR_LITERAL, FIVE_LITERAL, SIX_LITERAL, SEVEN_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRDays In First Week Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRDays In First Week Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDaysInFirstWeekKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRDaysInFirstWeekKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRDays In First Week Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDaysInFirstWeekKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRDaysInFirstWeekKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRDays In First Week Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRDaysInFirstWeekKind get(int value) {
		switch (value) {
			case USE_BROKER_LOCALE :
				return USE_BROKER_LOCALE_LITERAL;
			case ONE :
				return ONE_LITERAL;
			case TWO :
				return TWO_LITERAL;
			case THREE :
				return THREE_LITERAL;
			case FOUR :
				return FOUR_LITERAL;
			case FIVE :
				return FIVE_LITERAL;
			case SIX :
				return SIX_LITERAL;
			case SEVEN :
				return SEVEN_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRDaysInFirstWeekKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRDaysInFirstWeekKind
