package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta
 * objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @model kind="package"
 */
public interface TypeDescriptorPackage extends EPackage {

	/**
	 * Classifier ids and feature ids in this interface must stay in step with
	 * TypeDescriptorPackageImpl. A subclass repeats its parent's feature ids unchanged and numbers
	 * its own features from the parent's feature count. For example, STRING_TD__CODEPAGE is
	 * BASE_TD_TYPE_FEATURE_COUNT + 0 = 5, and STRING_TD_FEATURE_COUNT is 5 + 8 = 13.
	 * INTEGER_TD__SIGN_CODING is NUMBER_TD_FEATURE_COUNT + 0 = 11. Adding or removing a feature in
	 * a base class shifts every id derived from its count. Classifier ids 0 to 15 are classes and
	 * 16 to 31 are enums; each id must stay unique. eINSTANCE is built by
	 * TypeDescriptorPackageImpl.init() when this interface is first initialised.
	 */
	String copyright = "Licensed Material - Property of Sample Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * The package name.
	 */
	String eNAME = "typedescriptor";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "TypeDescriptor.xmi";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "TypeDescriptor";

	/**
	 * The singleton instance of the package.
	 */
	TypeDescriptorPackage eINSTANCE = TypeDescriptorPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.InstanceTDBase <em>Instance TD Base</em>}' class.
	 */
	int INSTANCE_TD_BASE = 2;

	/**
	 * The feature id for the '<em><b>Offset</b></em>' attribute.
	 */
	int INSTANCE_TD_BASE__OFFSET = 0;

	/**
	 * The feature id for the '<em><b>Content Size</b></em>' attribute.
	 */
	int INSTANCE_TD_BASE__CONTENT_SIZE = 1;

	/**
	 * The feature id for the '<em><b>Size</b></em>' attribute.
	 */
	int INSTANCE_TD_BASE__SIZE = 2;

	/**
	 * The feature id for the '<em><b>Accessor</b></em>' attribute.
	 */
	int INSTANCE_TD_BASE__ACCESSOR = 3;

	/**
	 * The feature id for the '<em><b>Attribute In Bit</b></em>' attribute.
	 */
	int INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT = 4;

	/**
	 * The feature id for the '<em><b>Array Descr</b></em>' reference.
	 */
	int INSTANCE_TD_BASE__ARRAY_DESCR = 5;

	/**
	 * The feature id for the '<em><b>Platform Info</b></em>' reference.
	 */
	int INSTANCE_TD_BASE__PLATFORM_INFO = 6;

	/**
	 * The feature id for the '<em><b>Language Instance</b></em>' containment reference list.
	 */
	int INSTANCE_TD_BASE__LANGUAGE_INSTANCE = 7;

	/**
	 * The number of structural features of the the '<em>Instance TD Base</em>' class.
	 */
	int INSTANCE_TD_BASE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD <em>Aggregate Instance TD</em>}' class.
	 */
	int AGGREGATE_INSTANCE_TD = 0;

	/**
	 * The feature id for the '<em><b>Offset</b></em>' attribute.
	 */
	int AGGREGATE_INSTANCE_TD__OFFSET = INSTANCE_TD_BASE__OFFSET;

	/**
	 * The feature id for the '<em><b>Content Size</b></em>' attribute.
	 */
	int AGGREGATE_INSTANCE_TD__CONTENT_SIZE = INSTANCE_TD_BASE__CONTENT_SIZE;

	/**
	 * The feature id for the '<em><b>Size</b></em>' attribute.
	 */
	int AGGREGATE_INSTANCE_TD__SIZE = INSTANCE_TD_BASE__SIZE;

	/**
	 * The feature id for the '<em><b>Accessor</b></em>' attribute.
	 */
	int AGGREGATE_INSTANCE_TD__ACCESSOR = INSTANCE_TD_BASE__ACCESSOR;

	/**
	 * The feature id for the '<em><b>Attribute In Bit</b></em>' attribute.
	 */
	int AGGREGATE_INSTANCE_TD__ATTRIBUTE_IN_BIT = INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT;

	/**
	 * The feature id for the '<em><b>Array Descr</b></em>' reference.
	 */
	int AGGREGATE_INSTANCE_TD__ARRAY_DESCR = INSTANCE_TD_BASE__ARRAY_DESCR;

	/**
	 * The feature id for the '<em><b>Platform Info</b></em>' reference.
	 */
	int AGGREGATE_INSTANCE_TD__PLATFORM_INFO = INSTANCE_TD_BASE__PLATFORM_INFO;

	/**
	 * The feature id for the '<em><b>Language Instance</b></em>' containment reference list.
	 */
	int AGGREGATE_INSTANCE_TD__LANGUAGE_INSTANCE = INSTANCE_TD_BASE__LANGUAGE_INSTANCE;

	/**
	 * The number of structural features of the the '<em>Aggregate Instance TD</em>' class.
	 */
	int AGGREGATE_INSTANCE_TD_FEATURE_COUNT = INSTANCE_TD_BASE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.ArrayTD <em>Array TD</em>}' class.
	 */
	int ARRAY_TD = 1;

	/**
	 * The feature id for the '<em><b>Alignment Kind</b></em>' attribute.
	 */
	int ARRAY_TD__ALIGNMENT_KIND = 0;

	/**
	 * The feature id for the '<em><b>Stride</b></em>' attribute.
	 */
	int ARRAY_TD__STRIDE = 1;

	/**
	 * The feature id for the '<em><b>Stride In Bit</b></em>' attribute.
	 */
	int ARRAY_TD__STRIDE_IN_BIT = 2;

	/**
	 * The feature id for the '<em><b>Upper Bound</b></em>' attribute.
	 */
	int ARRAY_TD__UPPER_BOUND = 3;

	/**
	 * The feature id for the '<em><b>Lower Bound</b></em>' attribute.
	 */
	int ARRAY_TD__LOWER_BOUND = 4;

	/**
	 * The number of structural features of the the '<em>Array TD</em>' class.
	 */
	int ARRAY_TD_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo <em>Platform Compiler Info</em>}' class.
	 */
	int PLATFORM_COMPILER_INFO = 3;

	/**
	 * The feature id for the '<em><b>Platform Compiler Type</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__PLATFORM_COMPILER_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Language</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__LANGUAGE = 1;

	/**
	 * The feature id for the '<em><b>Compiler Name</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__COMPILER_NAME = 2;

	/**
	 * The feature id for the '<em><b>Compiler Version</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__COMPILER_VERSION = 3;

	/**
	 * The feature id for the '<em><b>Compiler Flags</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__COMPILER_FLAGS = 4;

	/**
	 * The feature id for the '<em><b>Operating System</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__OPERATING_SYSTEM = 5;

	/**
	 * The feature id for the '<em><b>OS Version</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__OS_VERSION = 6;

	/**
	 * The feature id for the '<em><b>Hardware Platform</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__HARDWARE_PLATFORM = 7;

	/**
	 * The feature id for the '<em><b>Default Codepage</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__DEFAULT_CODEPAGE = 8;

	/**
	 * The feature id for the '<em><b>Default Big Endian</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__DEFAULT_BIG_ENDIAN = 9;

	/**
	 * The feature id for the '<em><b>Default Float Type</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__DEFAULT_FLOAT_TYPE = 10;

	/**
	 * The feature id for the '<em><b>Default External Decimal Sign</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__DEFAULT_EXTERNAL_DECIMAL_SIGN = 11;

	/**
	 * The feature id for the '<em><b>Default Address Size</b></em>' attribute.
	 */
	int PLATFORM_COMPILER_INFO__DEFAULT_ADDRESS_SIZE = 12;

	/**
	 * The feature id for the '<em><b>Bidi Attributes</b></em>' reference.
	 */
	int PLATFORM_COMPILER_INFO__BIDI_ATTRIBUTES = 13;

	/**
	 * The number of structural features of the the '<em>Platform Compiler Info</em>' class.
	 */
	int PLATFORM_COMPILER_INFO_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.BaseTDType <em>Base TD Type</em>}' class.
	 */
	int BASE_TD_TYPE = 8;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int BASE_TD_TYPE__ADDR_UNIT = 0;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int BASE_TD_TYPE__WIDTH = 1;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int BASE_TD_TYPE__ALIGNMENT = 2;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int BASE_TD_TYPE__NICKNAME = 3;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int BASE_TD_TYPE__BIG_ENDIAN = 4;

	/**
	 * The number of structural features of the the '<em>Base TD Type</em>' class.
	 */
	int BASE_TD_TYPE_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.NumberTD <em>Number TD</em>}' class.
	 */
	int NUMBER_TD = 4;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int NUMBER_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int NUMBER_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int NUMBER_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int NUMBER_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int NUMBER_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 */
	int NUMBER_TD__BASE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Base Width</b></em>' attribute.
	 */
	int NUMBER_TD__BASE_WIDTH = BASE_TD_TYPE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Base In Addr</b></em>' attribute.
	 */
	int NUMBER_TD__BASE_IN_ADDR = BASE_TD_TYPE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Base Units</b></em>' attribute.
	 */
	int NUMBER_TD__BASE_UNITS = BASE_TD_TYPE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Signed</b></em>' attribute.
	 */
	int NUMBER_TD__SIGNED = BASE_TD_TYPE_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 */
	int NUMBER_TD__VIRTUAL_DECIMAL_POINT = BASE_TD_TYPE_FEATURE_COUNT + 5;

	/**
	 * The number of structural features of the the '<em>Number TD</em>' class.
	 */
	int NUMBER_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 6;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.FloatTD <em>Float TD</em>}' class.
	 */
	int FLOAT_TD = 5;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int FLOAT_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int FLOAT_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int FLOAT_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int FLOAT_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int FLOAT_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Float Type</b></em>' attribute.
	 */
	int FLOAT_TD__FLOAT_TYPE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the the '<em>Float TD</em>' class.
	 */
	int FLOAT_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.StringTD <em>String TD</em>}' class.
	 */
	int STRING_TD = 6;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int STRING_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int STRING_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int STRING_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int STRING_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int STRING_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Codepage</b></em>' attribute.
	 */
	int STRING_TD__CODEPAGE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Length Encoding</b></em>' attribute.
	 */
	int STRING_TD__LENGTH_ENCODING = BASE_TD_TYPE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Prefix Length</b></em>' attribute.
	 */
	int STRING_TD__PREFIX_LENGTH = BASE_TD_TYPE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>String Justification</b></em>' attribute.
	 */
	int STRING_TD__STRING_JUSTIFICATION = BASE_TD_TYPE_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Padding Character</b></em>' attribute.
	 */
	int STRING_TD__PADDING_CHARACTER = BASE_TD_TYPE_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Character Size</b></em>' attribute.
	 */
	int STRING_TD__CHARACTER_SIZE = BASE_TD_TYPE_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>DBCS Only</b></em>' attribute.
	 */
	int STRING_TD__DBCS_ONLY = BASE_TD_TYPE_FEATURE_COUNT + 6;

	/**
	 * The feature id for the '<em><b>Bidi Attributes</b></em>' reference.
	 */
	int STRING_TD__BIDI_ATTRIBUTES = BASE_TD_TYPE_FEATURE_COUNT + 7;

	/**
	 * The number of structural features of the the '<em>String TD</em>' class.
	 */
	int STRING_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 8;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AddressTD <em>Address TD</em>}' class.
	 */
	int ADDRESS_TD = 7;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int ADDRESS_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int ADDRESS_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int ADDRESS_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int ADDRESS_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int ADDRESS_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Permission</b></em>' attribute.
	 */
	int ADDRESS_TD__PERMISSION = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Bit Mode Pad</b></em>' attribute.
	 */
	int ADDRESS_TD__BIT_MODE_PAD = BASE_TD_TYPE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Absolute</b></em>' attribute.
	 */
	int ADDRESS_TD__ABSOLUTE = BASE_TD_TYPE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Reference Type</b></em>' reference.
	 */
	int ADDRESS_TD__REFERENCE_TYPE = BASE_TD_TYPE_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the the '<em>Address TD</em>' class.
	 */
	int ADDRESS_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD <em>Bi Direction String TD</em>}' class.
	 */
	int BI_DIRECTION_STRING_TD = 9;

	/**
	 * The feature id for the '<em><b>Text Type</b></em>' attribute.
	 */
	int BI_DIRECTION_STRING_TD__TEXT_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Orientation</b></em>' attribute.
	 */
	int BI_DIRECTION_STRING_TD__ORIENTATION = 1;

	/**
	 * The feature id for the '<em><b>Symmetric</b></em>' attribute.
	 */
	int BI_DIRECTION_STRING_TD__SYMMETRIC = 2;

	/**
	 * The feature id for the '<em><b>Numeral Shapes</b></em>' attribute.
	 */
	int BI_DIRECTION_STRING_TD__NUMERAL_SHAPES = 3;

	/**
	 * The feature id for the '<em><b>Text Shape</b></em>' attribute.
	 */
	int BI_DIRECTION_STRING_TD__TEXT_SHAPE = 4;

	/**
	 * The number of structural features of the the '<em>Bi Direction String TD</em>' class.
	 */
	int BI_DIRECTION_STRING_TD_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD <em>Simple Instance TD</em>}' class.
	 */
	int SIMPLE_INSTANCE_TD = 10;

	/**
	 * The feature id for the '<em><b>Offset</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__OFFSET = INSTANCE_TD_BASE__OFFSET;

	/**
	 * The feature id for the '<em><b>Content Size</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__CONTENT_SIZE = INSTANCE_TD_BASE__CONTENT_SIZE;

	/**
	 * The feature id for the '<em><b>Size</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__SIZE = INSTANCE_TD_BASE__SIZE;

	/**
	 * The feature id for the '<em><b>Accessor</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__ACCESSOR = INSTANCE_TD_BASE__ACCESSOR;

	/**
	 * The feature id for the '<em><b>Attribute In Bit</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__ATTRIBUTE_IN_BIT = INSTANCE_TD_BASE__ATTRIBUTE_IN_BIT;

	/**
	 * The feature id for the '<em><b>Array Descr</b></em>' reference.
	 */
	int SIMPLE_INSTANCE_TD__ARRAY_DESCR = INSTANCE_TD_BASE__ARRAY_DESCR;

	/**
	 * The feature id for the '<em><b>Platform Info</b></em>' reference.
	 */
	int SIMPLE_INSTANCE_TD__PLATFORM_INFO = INSTANCE_TD_BASE__PLATFORM_INFO;

	/**
	 * The feature id for the '<em><b>Language Instance</b></em>' containment reference list.
	 */
	int SIMPLE_INSTANCE_TD__LANGUAGE_INSTANCE = INSTANCE_TD_BASE__LANGUAGE_INSTANCE;

	/**
	 * The feature id for the '<em><b>Format</b></em>' attribute.
	 */
	int SIMPLE_INSTANCE_TD__FORMAT = INSTANCE_TD_BASE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Shared Type</b></em>' reference.
	 */
	int SIMPLE_INSTANCE_TD__SHARED_TYPE = INSTANCE_TD_BASE_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the the '<em>Simple Instance TD</em>' class.
	 */
	int SIMPLE_INSTANCE_TD_FEATURE_COUNT = INSTANCE_TD_BASE_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}' class.
	 */
	int BINARY_TD = 11;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int BINARY_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int BINARY_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int BINARY_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int BINARY_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int BINARY_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The number of structural features of the the '<em>Binary TD</em>' class.
	 */
	int BINARY_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.DateTD <em>Date TD</em>}' class.
	 */
	int DATE_TD = 12;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int DATE_TD__ADDR_UNIT = BASE_TD_TYPE__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int DATE_TD__WIDTH = BASE_TD_TYPE__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int DATE_TD__ALIGNMENT = BASE_TD_TYPE__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int DATE_TD__NICKNAME = BASE_TD_TYPE__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int DATE_TD__BIG_ENDIAN = BASE_TD_TYPE__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Codepage</b></em>' attribute.
	 */
	int DATE_TD__CODEPAGE = BASE_TD_TYPE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the the '<em>Date TD</em>' class.
	 */
	int DATE_TD_FEATURE_COUNT = BASE_TD_TYPE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.IntegerTD <em>Integer TD</em>}' class.
	 */
	int INTEGER_TD = 13;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int INTEGER_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int INTEGER_TD__WIDTH = NUMBER_TD__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int INTEGER_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int INTEGER_TD__NICKNAME = NUMBER_TD__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int INTEGER_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 */
	int INTEGER_TD__BASE = NUMBER_TD__BASE;

	/**
	 * The feature id for the '<em><b>Base Width</b></em>' attribute.
	 */
	int INTEGER_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	/**
	 * The feature id for the '<em><b>Base In Addr</b></em>' attribute.
	 */
	int INTEGER_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	/**
	 * The feature id for the '<em><b>Base Units</b></em>' attribute.
	 */
	int INTEGER_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	/**
	 * The feature id for the '<em><b>Signed</b></em>' attribute.
	 */
	int INTEGER_TD__SIGNED = NUMBER_TD__SIGNED;

	/**
	 * The feature id for the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 */
	int INTEGER_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * The feature id for the '<em><b>Sign Coding</b></em>' attribute.
	 */
	int INTEGER_TD__SIGN_CODING = NUMBER_TD_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the the '<em>Integer TD</em>' class.
	 */
	int INTEGER_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.PackedDecimalTD <em>Packed Decimal TD</em>}' class.
	 */
	int PACKED_DECIMAL_TD = 14;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__WIDTH = NUMBER_TD__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__NICKNAME = NUMBER_TD__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__BASE = NUMBER_TD__BASE;

	/**
	 * The feature id for the '<em><b>Base Width</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	/**
	 * The feature id for the '<em><b>Base In Addr</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	/**
	 * The feature id for the '<em><b>Base Units</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	/**
	 * The feature id for the '<em><b>Signed</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__SIGNED = NUMBER_TD__SIGNED;

	/**
	 * The feature id for the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 */
	int PACKED_DECIMAL_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * The number of structural features of the the '<em>Packed Decimal TD</em>' class.
	 */
	int PACKED_DECIMAL_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD <em>External Decimal TD</em>}' class.
	 */
	int EXTERNAL_DECIMAL_TD = 15;

	/**
	 * The feature id for the '<em><b>Addr Unit</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__ADDR_UNIT = NUMBER_TD__ADDR_UNIT;

	/**
	 * The feature id for the '<em><b>Width</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__WIDTH = NUMBER_TD__WIDTH;

	/**
	 * The feature id for the '<em><b>Alignment</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__ALIGNMENT = NUMBER_TD__ALIGNMENT;

	/**
	 * The feature id for the '<em><b>Nickname</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__NICKNAME = NUMBER_TD__NICKNAME;

	/**
	 * The feature id for the '<em><b>Big Endian</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__BIG_ENDIAN = NUMBER_TD__BIG_ENDIAN;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__BASE = NUMBER_TD__BASE;

	/**
	 * The feature id for the '<em><b>Base Width</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__BASE_WIDTH = NUMBER_TD__BASE_WIDTH;

	/**
	 * The feature id for the '<em><b>Base In Addr</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__BASE_IN_ADDR = NUMBER_TD__BASE_IN_ADDR;

	/**
	 * The feature id for the '<em><b>Base Units</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__BASE_UNITS = NUMBER_TD__BASE_UNITS;

	/**
	 * The feature id for the '<em><b>Signed</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__SIGNED = NUMBER_TD__SIGNED;

	/**
	 * The feature id for the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__VIRTUAL_DECIMAL_POINT = NUMBER_TD__VIRTUAL_DECIMAL_POINT;

	/**
	 * The feature id for the '<em><b>Sign Format</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__SIGN_FORMAT = NUMBER_TD_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>External Decimal Sign</b></em>' attribute.
	 */
	int EXTERNAL_DECIMAL_TD__EXTERNAL_DECIMAL_SIGN = NUMBER_TD_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the the '<em>External Decimal TD</em>' class.
	 */
	int EXTERNAL_DECIMAL_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AddressMode <em>Address Mode</em>}' enum.
	 */
	int ADDRESS_MODE = 16;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.SignCodingValue <em>Sign Coding Value</em>}' enum.
	 */
	int SIGN_CODING_VALUE = 17;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.LengthEncodingValue <em>Length Encoding Value</em>}' enum.
	 */
	int LENGTH_ENCODING_VALUE = 18;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AccessorValue <em>Accessor Value</em>}' enum.
	 */
	int ACCESSOR_VALUE = 19;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.ExternalDecimalSignValue <em>External Decimal Sign Value</em>}' enum.
	 */
	int EXTERNAL_DECIMAL_SIGN_VALUE = 20;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AddrUnitValue <em>Addr Unit Value</em>}' enum.
	 */
	int ADDR_UNIT_VALUE = 21;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.FloatValue <em>Float Value</em>}' enum.
	 */
	int FLOAT_VALUE = 22;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.Encoding <em>Encoding</em>}' enum.
	 */
	int ENCODING = 23;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.StringJustificationKind <em>String Justification Kind</em>}' enum.
	 */
	int STRING_JUSTIFICATION_KIND = 24;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.SignFormatValue <em>Sign Format Value</em>}' enum.
	 */
	int SIGN_FORMAT_VALUE = 25;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.TypeOfText <em>Type Of Text</em>}' enum.
	 */
	int TYPE_OF_TEXT = 26;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.Orientation <em>Orientation</em>}' enum.
	 */
	int ORIENTATION = 27;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.NumeralShapes <em>Numeral Shapes</em>}' enum.
	 */
	int NUMERAL_SHAPES = 28;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.TextShapes <em>Text Shapes</em>}' enum.
	 */
	int TEXT_SHAPES = 29;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.AlignType <em>Align Type</em>}' enum.
	 */
	int ALIGN_TYPE = 30;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.LanguageType <em>Language Type</em>}' enum.
	 */
	int LANGUAGE_TYPE = 31;

	/**
	 * The meta object id for the Unicode external decimal class, a number descriptor with a sign
	 * format and a Unicode encoding form.
	 */
	int UNICODE_EXTERNAL_DECIMAL_TD = 32;
	int UNICODE_EXTERNAL_DECIMAL_TD__SIGN_FORMAT = NUMBER_TD_FEATURE_COUNT + 0;
	int UNICODE_EXTERNAL_DECIMAL_TD__ENCODING = NUMBER_TD_FEATURE_COUNT + 1;
	int UNICODE_EXTERNAL_DECIMAL_TD_FEATURE_COUNT = NUMBER_TD_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.ibm.etools.typedescriptor.UnicodeTransformationFormat}' enum.
	 */
	int UNICODE_TRANSFORMATION_FORMAT = 33;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.AggregateInstanceTD <em>Aggregate Instance TD</em>}'.
	 */
	EClass getAggregateInstanceTD();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.ArrayTD <em>Array TD</em>}'.
	 */
	EClass getArrayTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ArrayTD#getAlignmentKind <em>Alignment Kind</em>}'.
	 */
	EAttribute getArrayTD_AlignmentKind();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ArrayTD#getStride <em>Stride</em>}'.
	 */
	EAttribute getArrayTD_Stride();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ArrayTD#getStrideInBit <em>Stride In Bit</em>}'.
	 */
	EAttribute getArrayTD_StrideInBit();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ArrayTD#getUpperBound <em>Upper Bound</em>}'.
	 */
	EAttribute getArrayTD_UpperBound();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ArrayTD#getLowerBound <em>Lower Bound</em>}'.
	 */
	EAttribute getArrayTD_LowerBound();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.InstanceTDBase <em>Instance TD Base</em>}'.
	 */
	EClass getInstanceTDBase();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getOffset <em>Offset</em>}'.
	 */
	EAttribute getInstanceTDBase_Offset();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getContentSize <em>Content Size</em>}'.
	 */
	EAttribute getInstanceTDBase_ContentSize();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getSize <em>Size</em>}'.
	 */
	EAttribute getInstanceTDBase_Size();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getAccessor <em>Accessor</em>}'.
	 */
	EAttribute getInstanceTDBase_Accessor();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.InstanceTDBase#isAttributeInBit <em>Attribute In Bit</em>}'.
	 */
	EAttribute getInstanceTDBase_AttributeInBit();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getArrayDescr <em>Array Descr</em>}'.
	 */
	EReference getInstanceTDBase_ArrayDescr();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getPlatformInfo <em>Platform Info</em>}'.
	 */
	EReference getInstanceTDBase_PlatformInfo();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.typedescriptor.InstanceTDBase#getLanguageInstance <em>Language Instance</em>}'.
	 */
	EReference getInstanceTDBase_LanguageInstance();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo <em>Platform Compiler Info</em>}'.
	 */
	EClass getPlatformCompilerInfo();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getPlatformCompilerType <em>Platform Compiler Type</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_PlatformCompilerType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getLanguage <em>Language</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_Language();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getCompilerName <em>Compiler Name</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_CompilerName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getCompilerVersion <em>Compiler Version</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_CompilerVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getCompilerFlags <em>Compiler Flags</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_CompilerFlags();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getOperatingSystem <em>Operating System</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_OperatingSystem();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getOSVersion <em>OS Version</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_OSVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getHardwarePlatform <em>Hardware Platform</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_HardwarePlatform();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getDefaultCodepage <em>Default Codepage</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_DefaultCodepage();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getDefaultBigEndian <em>Default Big Endian</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_DefaultBigEndian();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getDefaultFloatType <em>Default Float Type</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_DefaultFloatType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getDefaultExternalDecimalSign <em>Default External Decimal Sign</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_DefaultExternalDecimalSign();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getDefaultAddressSize <em>Default Address Size</em>}'.
	 */
	EAttribute getPlatformCompilerInfo_DefaultAddressSize();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.PlatformCompilerInfo#getBidiAttributes <em>Bidi Attributes</em>}'.
	 */
	EReference getPlatformCompilerInfo_BidiAttributes();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.NumberTD <em>Number TD</em>}'.
	 */
	EClass getNumberTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getBase <em>Base</em>}'.
	 */
	EAttribute getNumberTD_Base();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseWidth <em>Base Width</em>}'.
	 */
	EAttribute getNumberTD_BaseWidth();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseInAddr <em>Base In Addr</em>}'.
	 */
	EAttribute getNumberTD_BaseInAddr();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseUnits <em>Base Units</em>}'.
	 */
	EAttribute getNumberTD_BaseUnits();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getSigned <em>Signed</em>}'.
	 */
	EAttribute getNumberTD_Signed();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.NumberTD#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}'.
	 */
	EAttribute getNumberTD_VirtualDecimalPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.FloatTD <em>Float TD</em>}'.
	 */
	EClass getFloatTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.FloatTD#getFloatType <em>Float Type</em>}'.
	 */
	EAttribute getFloatTD_FloatType();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.StringTD <em>String TD</em>}'.
	 */
	EClass getStringTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getCodepage <em>Codepage</em>}'.
	 */
	EAttribute getStringTD_Codepage();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getLengthEncoding <em>Length Encoding</em>}'.
	 */
	EAttribute getStringTD_LengthEncoding();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getPrefixLength <em>Prefix Length</em>}'.
	 */
	EAttribute getStringTD_PrefixLength();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getStringJustification <em>String Justification</em>}'.
	 */
	EAttribute getStringTD_StringJustification();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getPaddingCharacter <em>Padding Character</em>}'.
	 */
	EAttribute getStringTD_PaddingCharacter();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getCharacterSize <em>Character Size</em>}'.
	 */
	EAttribute getStringTD_CharacterSize();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.StringTD#getDBCSOnly <em>DBCS Only</em>}'.
	 */
	EAttribute getStringTD_DBCSOnly();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.StringTD#getBidiAttributes <em>Bidi Attributes</em>}'.
	 */
	EReference getStringTD_BidiAttributes();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.AddressTD <em>Address TD</em>}'.
	 */
	EClass getAddressTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.AddressTD#getPermission <em>Permission</em>}'.
	 */
	EAttribute getAddressTD_Permission();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.AddressTD#isBitModePad <em>Bit Mode Pad</em>}'.
	 */
	EAttribute getAddressTD_BitModePad();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.AddressTD#isAbsolute <em>Absolute</em>}'.
	 */
	EAttribute getAddressTD_Absolute();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.AddressTD#getReferenceType <em>Reference Type</em>}'.
	 */
	EReference getAddressTD_ReferenceType();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.BaseTDType <em>Base TD Type</em>}'.
	 */
	EClass getBaseTDType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.BaseTDType#getAddrUnit <em>Addr Unit</em>}'.
	 */
	EAttribute getBaseTDType_AddrUnit();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.BaseTDType#getWidth <em>Width</em>}'.
	 */
	EAttribute getBaseTDType_Width();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.BaseTDType#getAlignment <em>Alignment</em>}'.
	 */
	EAttribute getBaseTDType_Alignment();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.BaseTDType#getNickname <em>Nickname</em>}'.
	 */
	EAttribute getBaseTDType_Nickname();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.BaseTDType#getBigEndian <em>Big Endian</em>}'.
	 */
	EAttribute getBaseTDType_BigEndian();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD <em>Bi Direction String TD</em>}'.
	 */
	EClass getBi_DirectionStringTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD#getTextType <em>Text Type</em>}'.
	 */
	EAttribute getBi_DirectionStringTD_TextType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD#getOrientation <em>Orientation</em>}'.
	 */
	EAttribute getBi_DirectionStringTD_Orientation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD#getSymmetric <em>Symmetric</em>}'.
	 */
	EAttribute getBi_DirectionStringTD_Symmetric();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD#getNumeralShapes <em>Numeral Shapes</em>}'.
	 */
	EAttribute getBi_DirectionStringTD_NumeralShapes();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.Bi_DirectionStringTD#getTextShape <em>Text Shape</em>}'.
	 */
	EAttribute getBi_DirectionStringTD_TextShape();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD <em>Simple Instance TD</em>}'.
	 */
	EClass getSimpleInstanceTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD#getFormat <em>Format</em>}'.
	 */
	EAttribute getSimpleInstanceTD_Format();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.typedescriptor.SimpleInstanceTD#getSharedType <em>Shared Type</em>}'.
	 */
	EReference getSimpleInstanceTD_SharedType();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.BinaryTD <em>Binary TD</em>}'.
	 */
	EClass getBinaryTD();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.DateTD <em>Date TD</em>}'.
	 */
	EClass getDateTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.DateTD#getCodepage <em>Codepage</em>}'.
	 */
	EAttribute getDateTD_Codepage();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.IntegerTD <em>Integer TD</em>}'.
	 */
	EClass getIntegerTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.IntegerTD#getSignCoding <em>Sign Coding</em>}'.
	 */
	EAttribute getIntegerTD_SignCoding();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.PackedDecimalTD <em>Packed Decimal TD</em>}'.
	 */
	EClass getPackedDecimalTD();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD <em>External Decimal TD</em>}'.
	 */
	EClass getExternalDecimalTD();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getSignFormat <em>Sign Format</em>}'.
	 */
	EAttribute getExternalDecimalTD_SignFormat();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.typedescriptor.ExternalDecimalTD#getExternalDecimalSign <em>External Decimal Sign</em>}'.
	 */
	EAttribute getExternalDecimalTD_ExternalDecimalSign();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.AddressMode <em>Address Mode</em>}'.
	 */
	EEnum getAddressMode();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.SignCodingValue <em>Sign Coding Value</em>}'.
	 */
	EEnum getSignCodingValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.LengthEncodingValue <em>Length Encoding Value</em>}'.
	 */
	EEnum getLengthEncodingValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.AccessorValue <em>Accessor Value</em>}'.
	 */
	EEnum getAccessorValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.ExternalDecimalSignValue <em>External Decimal Sign Value</em>}'.
	 */
	EEnum getExternalDecimalSignValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.AddrUnitValue <em>Addr Unit Value</em>}'.
	 */
	EEnum getAddrUnitValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.FloatValue <em>Float Value</em>}'.
	 */
	EEnum getFloatValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.Encoding <em>Encoding</em>}'.
	 */
	EEnum getEncoding();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.StringJustificationKind <em>String Justification Kind</em>}'.
	 */
	EEnum getStringJustificationKind();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.SignFormatValue <em>Sign Format Value</em>}'.
	 */
	EEnum getSignFormatValue();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.TypeOfText <em>Type Of Text</em>}'.
	 */
	EEnum getTypeOfText();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.Orientation <em>Orientation</em>}'.
	 */
	EEnum getOrientation();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.NumeralShapes <em>Numeral Shapes</em>}'.
	 */
	EEnum getNumeralShapes();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.TextShapes <em>Text Shapes</em>}'.
	 */
	EEnum getTextShapes();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.AlignType <em>Align Type</em>}'.
	 */
	EEnum getAlignType();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.LanguageType <em>Language Type</em>}'.
	 */
	EEnum getLanguageType();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD}'.
	 */
	EClass getUnicodeExternalDecimalTD();

	EAttribute getUnicodeExternalDecimalTD_SignFormat();

	EAttribute getUnicodeExternalDecimalTD_Encoding();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.typedescriptor.UnicodeTransformationFormat}'.
	 */
	EEnum getUnicodeTransformationFormat();

	/**
	 * The meta objects of the classes and enums, as constants.
	 */
	interface Literals {
		EClass UNICODE_EXTERNAL_DECIMAL_TD = eINSTANCE.getUnicodeExternalDecimalTD();

		EEnum UNICODE_TRANSFORMATION_FORMAT = eINSTANCE.getUnicodeTransformationFormat();
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	TypeDescriptorFactory getTypeDescriptorFactory();

}
