package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>MRLength Units Kind</b></em>', and utility
 * methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.msg.msgmodel.MRMessagePackage#getMRLengthUnitsKind()
 * @model
 * @generated
 */
public final class MRLengthUnitsKind extends AbstractEnumerator {
	/**
	 * The '<em><b>BYTES</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BYTES_LITERAL
	 * @model name="Bytes"
	 * @generated
	 * @ordered
	 */
	public static final int BYTES = 0;

	/**
	 * The '<em><b>CHARACTERS</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHARACTERS_LITERAL
	 * @model name="Characters"
	 * @generated
	 * @ordered
	 */
	public static final int CHARACTERS = 1;

	/**
	 * The '<em><b>CHARACTER UNITS</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHARACTER_UNITS_LITERAL
	 * @model name="CharacterUnits"
	 * @generated
	 * @ordered
	 */
	public static final int CHARACTER_UNITS = 2;

	/**
	 * The '<em><b>END OF BIT STREAM</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #END_OF_BIT_STREAM_LITERAL
	 * @model name="EndOfBitStream"
	 * @generated
	 * @ordered
	 */
	public static final int END_OF_BIT_STREAM = 3;

	/**
	 * The '<em><b>BYTES</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #BYTES
	 * @generated
	 * @ordered
	 */
	public static final MRLengthUnitsKind BYTES_LITERAL = new MRLengthUnitsKind(BYTES, "Bytes", "Bytes");

	/**
	 * The '<em><b>CHARACTERS</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHARACTERS
	 * @generated
	 * @ordered
	 */
	public static final MRLengthUnitsKind CHARACTERS_LITERAL =
			new MRLengthUnitsKind(CHARACTERS, "Characters", "Characters");

	/**
	 * The '<em><b>CHARACTER UNITS</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #CHARACTER_UNITS
	 * @generated
	 * @ordered
	 */
	public static final MRLengthUnitsKind CHARACTER_UNITS_LITERAL =
			new MRLengthUnitsKind(CHARACTER_UNITS, "CharacterUnits", "CharacterUnits");

	/**
	 * The '<em><b>END OF BIT STREAM</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #END_OF_BIT_STREAM
	 * @generated
	 * @ordered
	 */
	public static final MRLengthUnitsKind END_OF_BIT_STREAM_LITERAL =
			new MRLengthUnitsKind(END_OF_BIT_STREAM, "EndOfBitStream", "EndOfBitStream");

	/**
	 * An array of all the '<em><b>MRLength Units Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRLengthUnitsKind[] VALUES_ARRAY =
			new MRLengthUnitsKind[] { BYTES_LITERAL, CHARACTERS_LITERAL, CHARACTER_UNITS_LITERAL,
					END_OF_BIT_STREAM_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MRLength Units Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MRLength Units Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRLengthUnitsKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRLengthUnitsKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRLength Units Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRLengthUnitsKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRLengthUnitsKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MRLength Units Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRLengthUnitsKind get(int value) {
		switch (value) {
			case BYTES :
				return BYTES_LITERAL;
			case CHARACTERS :
				return CHARACTERS_LITERAL;
			case CHARACTER_UNITS :
				return CHARACTER_UNITS_LITERAL;
			case END_OF_BIT_STREAM :
				return END_OF_BIT_STREAM_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRLengthUnitsKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRLengthUnitsKind
