package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 *           MQeTrimString Trim string kind
 *         
 *
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRTrimStringKind#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRTrimStringKind#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.MRTrimStringKind#getLiteral <em>Literal</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRTrimStringKind()
 * @model
 * @generated
 */
public final class MRTrimStringKind extends AbstractEnumerator {
	/**
	 * The '<em><b>No Trim</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_TRIM_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int NO_TRIM = 1;

	/**
	 * The '<em><b>Leading White Spaces</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LEADING_WHITE_SPACES_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int LEADING_WHITE_SPACES = 2;

	/**
	 * The '<em><b>Trailing White Spaces</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRAILING_WHITE_SPACES_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int TRAILING_WHITE_SPACES = 3;

	/**
	 * The '<em><b>Trim Both</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRIM_BOTH_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int TRIM_BOTH = 4;

	/**
	 * The '<em><b>Trim Padding Chars</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRIM_PADDING_CHARS_LITERAL
	 * @generated
	 * @ordered
	 */
	public static final int TRIM_PADDING_CHARS = 5;

	/**
	 * The '<em><b>No Trim</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #NO_TRIM
	 * @generated
	 * @ordered
	 */
	public static final MRTrimStringKind NO_TRIM_LITERAL = new MRTrimStringKind(
			NO_TRIM, "NoTrim", "NoTrim"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>Leading White Spaces</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #LEADING_WHITE_SPACES
	 * @generated
	 * @ordered
	 */
	public static final MRTrimStringKind LEADING_WHITE_SPACES_LITERAL = new MRTrimStringKind(
			LEADING_WHITE_SPACES, "LeadingWhiteSpaces", "LeadingWhiteSpaces"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>Trailing White Spaces</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRAILING_WHITE_SPACES
	 * @generated
	 * @ordered
	 */
	public static final MRTrimStringKind TRAILING_WHITE_SPACES_LITERAL = new MRTrimStringKind(
			TRAILING_WHITE_SPACES, "TrailingWhiteSpaces", "TrailingWhiteSpaces"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>Trim Both</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRIM_BOTH
	 * @generated
	 * @ordered
	 */
	public static final MRTrimStringKind TRIM_BOTH_LITERAL = new MRTrimStringKind(
			TRIM_BOTH, "TrimBoth", "TrimBoth"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The '<em><b>Trim Padding Chars</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #TRIM_PADDING_CHARS
	 * @generated
	 * @ordered
	 */
	public static final MRTrimStringKind TRIM_PADDING_CHARS_LITERAL = new MRTrimStringKind(
			TRIM_PADDING_CHARS, "TrimPaddingChars", "TrimPaddingChars"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * An array of all the '<em><b>MR Trim String Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final MRTrimStringKind[] VALUES_ARRAY = new MRTrimStringKind[] {
			NO_TRIM_LITERAL, LEADING_WHITE_SPACES_LITERAL,
			TRAILING_WHITE_SPACES_LITERAL, TRIM_BOTH_LITERAL,
			TRIM_PADDING_CHARS_LITERAL, };

	/**
	 * A public read-only list of all the '<em><b>MR Trim String Kind</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>MR Trim String Kind</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRTrimStringKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRTrimStringKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Trim String Kind</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRTrimStringKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			MRTrimStringKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>MR Trim String Kind</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MRTrimStringKind get(int value) {
		switch (value) {
		case NO_TRIM:
			return NO_TRIM_LITERAL;
		case LEADING_WHITE_SPACES:
			return LEADING_WHITE_SPACES_LITERAL;
		case TRAILING_WHITE_SPACES:
			return TRAILING_WHITE_SPACES_LITERAL;
		case TRIM_BOTH:
			return TRIM_BOTH_LITERAL;
		case TRIM_PADDING_CHARS:
			return TRIM_PADDING_CHARS_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private MRTrimStringKind(int value, String name, String literal) {
		super(value, name, literal);
	}

} //MRTrimStringKind
