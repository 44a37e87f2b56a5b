package com.ibm.etools.pli.application.model.pli;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * <!-- end-user-doc -->
 */
public interface PLIPackage extends EPackage {

	public static final int DISPLAY_STATEMENT__LABEL_PREFIX = 1;

	public static final int DISPLAY_STATEMENT__BEGIN_FILE = 2;

	public static final int DISPLAY_STATEMENT__END_FILE = 3;

	public static final int DISPLAY_STATEMENT__BEGIN_LINE = 4;

	public static final int DISPLAY_STATEMENT__END_LINE = 5;

	public static final int DISPLAY_STATEMENT__BEGIN_COLUMN = 6;

	public static final int DISPLAY_STATEMENT__END_COLUMN = 7;

	public static final int DISPLAY_STATEMENT__PARENT = 8;

	public static final int DISPLAY_STATEMENT__EXPRESSION = 9;

	public static final int DISPLAY_STATEMENT__REPLY = 10;

	public static final int DISPLAY_STATEMENT__ROUTCDE = 11;

	public static final int DISPLAY_STATEMENT__DESC = 12;

	public static final int DISPLAY_STATEMENT_FEATURE_COUNT = 13;

	public static final int EXIT_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__LABEL_PREFIX = 1;

	public static final int EXIT_STATEMENT__BEGIN_FILE = 2;

	public static final int EXIT_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__PARENT = 8;

	/**
	 * The number of structural features of the '<em>Exit Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT_FEATURE_COUNT = 9;


	public static final int FETCH_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__LABEL_PREFIX = 1;

	public static final int FETCH_STATEMENT__BEGIN_FILE = 2;

	public static final int FETCH_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__PARENT = 8;

	public static final int FETCH_STATEMENT__PARTS = 9;

	/**
	 * The number of structural features of the '<em>Fetch Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT_FEATURE_COUNT = 10;

	public static final int FETCH_PART__BEGIN_FILE = 0;

	public static final int FETCH_PART__END_FILE = 1;

	public static final int FETCH_PART__BEGIN_LINE = 2;

	public static final int FETCH_PART__END_LINE = 3;

	public static final int FETCH_PART__BEGIN_COLUMN = 4;

	public static final int FETCH_PART__END_COLUMN = 5;

	public static final int FETCH_PART__PARENT = 6;

	public static final int FETCH_PART__ENTRY = 7;

	public static final int FETCH_PART__SET = 8;

	public static final int FETCH_PART__TITLE = 9;

	public static final int FETCH_PART_FEATURE_COUNT = 10;

	public static final int RELEASE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__PARENT = 8;

	/**
	 * The number of structural features of the '<em>Release Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT_FEATURE_COUNT = 9;

	public static final int RELEASE_ENTRY_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_ENTRY_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__PARENT = 8;

	/**
	 * The feature id for the '<em><b>Entries</b></em>' reference list.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__ENTRIES = 9;

	public static final int RELEASE_ENTRY_STATEMENT_FEATURE_COUNT = 10;

	public static final int RELEASE_ALL_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_ALL_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_ALL_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__PARENT = 8;

	public static final int RELEASE_ALL_STATEMENT_FEATURE_COUNT = 9;

	public static final int FORMAT_STATEMENT__LABEL_PREFIX = 0;

	public static final int FORMAT_STATEMENT__BEGIN_FILE = 1;

	public static final int FORMAT_STATEMENT__END_FILE = 2;

	public static final int FORMAT_STATEMENT__BEGIN_LINE = 3;

	public static final int FORMAT_STATEMENT__END_LINE = 4;

	public static final int FORMAT_STATEMENT__BEGIN_COLUMN = 5;

	public static final int FORMAT_STATEMENT__END_COLUMN = 6;

	public static final int FORMAT_STATEMENT__PARENT = 7;

	public static final int FORMAT_STATEMENT__FORMAT_ITEMS = 8;

	public static final int FORMAT_STATEMENT_FEATURE_COUNT = 9;

	public static final int FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FORMAT_ITEM__END_FILE = 1;

	public static final int FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int FORMAT_ITEM__TYPE = 8;

	public static final int FORMAT_ITEM_FEATURE_COUNT = 9;

	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FIELD_WIDTH_FORMAT_ITEM__END_FILE = 1;

	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int FIELD_WIDTH_FORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Field Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int FIELD_WIDTH_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int CFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int CFORMAT_ITEM__END_FILE = 1;

	public static final int CFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int CFORMAT_ITEM__TYPE = 8;

	public static final int CFORMAT_ITEM__REAL_FORMAT_ITEM = 9;

	public static final int CFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int COLUMN_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int COLUMN_FORMAT_ITEM__END_FILE = 1;

	public static final int COLUMN_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int COLUMN_FORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Character Position</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__CHARACTER_POSITION = 9;

	public static final int COLUMN_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int EFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int EFORMAT_ITEM__END_FILE = 1;

	public static final int EFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int EFORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Field Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int EFORMAT_ITEM__FRACTIONAL_DIGITS = 10;

	public static final int EFORMAT_ITEM__SIGNIFICANT_DIGITS = 11;

	public static final int EFORMAT_ITEM_FEATURE_COUNT = 12;

	public static final int FFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FFORMAT_ITEM__END_FILE = 1;

	public static final int FFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int FFORMAT_ITEM__TYPE = 8;

	public static final int FFORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int FFORMAT_ITEM__FRACTIONAL_DIGITS = 10;

	public static final int FFORMAT_ITEM__SCALING_FACTOR = 11;

	public static final int FFORMAT_ITEM_FEATURE_COUNT = 12;

	public static final int LINE_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int LINE_FORMAT_ITEM__END_FILE = 1;

	public static final int LINE_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int LINE_FORMAT_ITEM__TYPE = 8;

	public static final int LINE_FORMAT_ITEM__LINE_NUMBER = 9;

	public static final int LINE_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int PFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int PFORMAT_ITEM__END_FILE = 1;

	public static final int PFORMAT_ITEM__BEGIN_LINE = 2;

	public static final int PFORMAT_ITEM__END_LINE = 3;

	public static final int PFORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int PFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int PFORMAT_ITEM__TYPE = 8;

	public static final int PFORMAT_ITEM__PIC_SPECIFICATION = 9;

	public static final int PFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int RFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int RFORMAT_ITEM__END_FILE = 1;

	public static final int RFORMAT_ITEM__BEGIN_LINE = 2;

	public static final int RFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RFORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int RFORMAT_ITEM__END_COLUMN = 5;

	public static final int RFORMAT_ITEM__PARENT = 6;

	public static final int RFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int RFORMAT_ITEM__TYPE = 8;

	public static final int RFORMAT_ITEM__LABEL_REFERENCE = 9;

	public static final int RFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int SKIP_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int SKIP_FORMAT_ITEM__END_FILE = 1;

	public static final int SKIP_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int SKIP_FORMAT_ITEM__TYPE = 8;

	public static final int SKIP_FORMAT_ITEM__RELATIVE_LINE = 9;

	public static final int SKIP_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_FILE = 1;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_LINE = 2;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_LINE = 3;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_LIST_FORMAT_ITEM__PARENT = 6;

	public static final int FORMAT_LIST_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int FORMAT_LIST_FORMAT_ITEM__TYPE = 8;

	public static final int FORMAT_LIST_FORMAT_ITEM__FORMAT_ITEMS = 9;

	public static final int FORMAT_LIST_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int FREE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FREE_STATEMENT__LABEL_PREFIX = 1;

	public static final int FREE_STATEMENT__BEGIN_FILE = 2;

	public static final int FREE_STATEMENT__END_FILE = 3;

	public static final int FREE_STATEMENT__BEGIN_LINE = 4;

	public static final int FREE_STATEMENT__END_LINE = 5;

	public static final int FREE_STATEMENT__BEGIN_COLUMN = 6;

	public static final int FREE_STATEMENT__END_COLUMN = 7;

	public static final int FREE_STATEMENT__PARENT = 8;

	public static final int FREE_STATEMENT__FREE_OPTIONS = 9;

	public static final int FREE_STATEMENT_FEATURE_COUNT = 10;

	public static final int FREE_OPTION__BEGIN_FILE = 0;

	public static final int FREE_OPTION__END_FILE = 1;

	public static final int FREE_OPTION__BEGIN_LINE = 2;

	public static final int FREE_OPTION__END_LINE = 3;

	public static final int FREE_OPTION__BEGIN_COLUMN = 4;

	public static final int FREE_OPTION__END_COLUMN = 5;

	public static final int FREE_OPTION__PARENT = 6;

	public static final int FREE_OPTION__VARIABLE = 7;

	public static final int FREE_OPTION_FEATURE_COUNT = 8;

	public static final int FREE_BASED_OPTION__BEGIN_FILE = 0;

	public static final int FREE_BASED_OPTION__END_FILE = 1;

	public static final int FREE_BASED_OPTION__BEGIN_LINE = 2;

	public static final int FREE_BASED_OPTION__END_LINE = 3;

	public static final int FREE_BASED_OPTION__BEGIN_COLUMN = 4;

	public static final int FREE_BASED_OPTION__END_COLUMN = 5;

	public static final int FREE_BASED_OPTION__PARENT = 6;

	public static final int FREE_BASED_OPTION__VARIABLE = 7;

	public static final int FREE_BASED_OPTION__IN = 8;

	public static final int FREE_BASED_OPTION_FEATURE_COUNT = 9;

	public static final int GET_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_STATEMENT__END_FILE = 3;

	public static final int GET_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_STATEMENT__END_LINE = 5;

	public static final int GET_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_STATEMENT__END_COLUMN = 7;

	public static final int GET_STATEMENT__PARENT = 8;

	public static final int GET_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_STATEMENT_FEATURE_COUNT = 10;

	public static final int GET_STRING_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_STRING_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_STRING_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_STRING_STATEMENT__END_FILE = 3;

	public static final int GET_STRING_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_STRING_STATEMENT__END_LINE = 5;

	public static final int GET_STRING_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_STRING_STATEMENT__END_COLUMN = 7;

	public static final int GET_STRING_STATEMENT__PARENT = 8;

	public static final int GET_STRING_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_STRING_STATEMENT__STRING = 10;

	public static final int GET_STRING_STATEMENT_FEATURE_COUNT = 11;

	public static final int GET_FILE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_FILE_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_FILE_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_FILE_STATEMENT__END_FILE = 3;

	public static final int GET_FILE_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_FILE_STATEMENT__END_LINE = 5;

	public static final int GET_FILE_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_FILE_STATEMENT__END_COLUMN = 7;

	public static final int GET_FILE_STATEMENT__PARENT = 8;

	public static final int GET_FILE_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_FILE_STATEMENT__FILE = 10;

	public static final int GET_FILE_STATEMENT__COPY = 11;

	public static final int GET_FILE_STATEMENT__SKIP = 12;

	public static final int GET_FILE_STATEMENT_FEATURE_COUNT = 13;

	public static final int PUT_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_STATEMENT__END_FILE = 3;

	public static final int PUT_STATEMENT__BEGIN_LINE = 4;

	public static final int PUT_STATEMENT__END_LINE = 5;

	public static final int PUT_STATEMENT__BEGIN_COLUMN = 6;

	public static final int PUT_STATEMENT__END_COLUMN = 7;

	public static final int PUT_STATEMENT__PARENT = 8;

	public static final int PUT_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_STATEMENT_FEATURE_COUNT = 10;

	public static final int PUT_STRING_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_STRING_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_STRING_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_STRING_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_STRING_STATEMENT__BEGIN_LINE = 4;

	public static final int PUT_STRING_STATEMENT__END_LINE = 5;

	public static final int PUT_STRING_STATEMENT__BEGIN_COLUMN = 6;

	public static final int PUT_STRING_STATEMENT__END_COLUMN = 7;

	public static final int PUT_STRING_STATEMENT__PARENT = 8;

	public static final int PUT_STRING_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_STRING_STATEMENT__STRING = 10;

	public static final int PUT_STRING_STATEMENT_FEATURE_COUNT = 11;

	public static final int PUT_FILE_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_FILE_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_FILE_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_FILE_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__PARENT = 8;

	public static final int PUT_FILE_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_FILE_STATEMENT__FILE = 10;

	public static final int PUT_FILE_STATEMENT__CONTROL_OPTION = 11;

	public static final int PUT_FILE_STATEMENT_FEATURE_COUNT = 12;

	public static final int STREAM_FILE_OPTION__BEGIN_FILE = 0;

	public static final int STREAM_FILE_OPTION__END_FILE = 1;

	public static final int STREAM_FILE_OPTION__BEGIN_LINE = 2;

}
