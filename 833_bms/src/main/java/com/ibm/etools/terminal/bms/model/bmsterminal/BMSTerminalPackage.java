package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFactory
 * @model kind="package"
 * @generated
 */
public interface BMSTerminalPackage extends EPackage {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "bmsterminal";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/terminalbmsmodel/2003/BMSTerminal";

	String eNS_PREFIX = "bmsterminal";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	BMSTerminalPackage eINSTANCE = BMSTerminalPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFieldDescImpl <em>Field Desc</em>}' class.
	 *
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFieldDescImpl
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl#getBMSTerminalFieldDesc()
	 * @generated
	 */
	int BMS_TERMINAL_FIELD_DESC = 0;

	/**
	 * The feature id for the 'EAnnotations</em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__EANNOTATIONS = 0;

	/**
	 * The feature id for the 'Name</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__NAME = 1;

	/**
	 * The feature id for the 'Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__DESCRIPTION = 2;

	/**
	 * The feature id for the 'Alternate Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the 'Schema Object</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the 'MR Base Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the 'Change History</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the 'Logical Model Extension</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the 'Schema Rules</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__SCHEMA_RULES = 8;

	/**
	 * The feature id for the 'MR Base Model Element Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the 'Message Set Default Rep</em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the 'Message Set Defaults</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the 'Field Named</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC__FIELD_NAMED = 12;

	/**
	 * The number of structural features of the '<em>Field Desc</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_FIELD_DESC_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl <em>BMS Terminal Structure Rep</em>}' class.
	 *
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl#getBMSTerminalStructureRep()
	 * @generated
	 */
	int BMS_TERMINAL_STRUCTURE_REP = 1;

	/**
	 * The feature id for the 'EAnnotations</em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the 'Name</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__NAME = 1;

	/**
	 * The feature id for the 'Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the 'Alternate Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the 'Schema Object</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the 'MR Base Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the 'Change History</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the 'Logical Model Extension</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the 'Schema Rules</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the 'MR Base Model Element Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the 'Message Set Default Rep</em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the 'Message Set Defaults</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the 'Mapset</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MAPSET = 12;

	/**
	 * The feature id for the 'Map</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__MAP = 13;

	/**
	 * The feature id for the 'Tioaprefix</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__TIOAPREFIX = 14;

	/**
	 * The feature id for the 'Dsattributes</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP__DSATTRIBUTES = 15;

	/**
	 * The number of structural features of the '<em>BMS Terminal Structure Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_STRUCTURE_REP_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalDSAttributesImpl <em>BMS Terminal DS Attributes</em>}' class.
	 *
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalDSAttributesImpl
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl#getBMSTerminalDSAttributes()
	 * @generated
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES = 2;

	/**
	 * The feature id for the 'Color</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__COLOR = 0;

	/**
	 * The feature id for the 'Programmed Symbols</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__PROGRAMMED_SYMBOLS = 1;

	/**
	 * The feature id for the 'Highlight</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__HIGHLIGHT = 2;

	/**
	 * The feature id for the 'Outline</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__OUTLINE = 3;

	/**
	 * The feature id for the 'Shift Out Shift In</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__SHIFT_OUT_SHIFT_IN = 4;

	/**
	 * The feature id for the 'Transparent</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__TRANSPARENT = 5;

	/**
	 * The feature id for the 'Validation</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES__VALIDATION = 6;

	/**
	 * The number of structural features of the '<em>BMS Terminal DS Attributes</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_DS_ATTRIBUTES_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGSetRepImpl <em>BMS Terminal MSG Set Rep</em>}' class.
	 *
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGSetRepImpl
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl#getBMSTerminalMSGSetRep()
	 * @generated
	 */
	int BMS_TERMINAL_MSG_SET_REP = 3;

	/**
	 * The feature id for the 'EAnnotations</em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the 'Name</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__NAME = 1;

	/**
	 * The feature id for the 'Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the 'Alternate Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the 'Schema Object</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the 'MR Base Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the 'Change History</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the 'Logical Model Extension</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the 'Schema Rules</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the 'MR Base Model Element Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The number of structural features of the '<em>BMS Terminal MSG Set Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_SET_REP_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGRepImpl <em>BMS Terminal MSG Rep</em>}' class.
	 *
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalMSGRepImpl
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalPackageImpl#getBMSTerminalMSGRep()
	 * @generated
	 */
	int BMS_TERMINAL_MSG_REP = 4;

	/**
	 * The feature id for the 'EAnnotations</em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the 'Name</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__NAME = 1;

	/**
	 * The feature id for the 'Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the 'Alternate Description</em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the 'Schema Object</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the 'MR Base Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the 'Change History</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the 'Logical Model Extension</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the 'Schema Rules</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the 'MR Base Model Element Auxiliary Info</em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the 'Message Set Default Rep</em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the 'Message Set Defaults</em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The number of structural features of the '<em>BMS Terminal MSG Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BMS_TERMINAL_MSG_REP_FEATURE_COUNT = 12;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc <em>Field Desc</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Field Desc</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc
	 * @generated
	 */
	EClass getBMSTerminalFieldDesc();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc#getFieldNamed <em>Field Named</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Field Named</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc#getFieldNamed()
	 * @see #getBMSTerminalFieldDesc()
	 * @generated
	 */
	EAttribute getBMSTerminalFieldDesc_FieldNamed();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep <em>BMS Terminal Structure Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BMS Terminal Structure Rep</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep
	 * @generated
	 */
	EClass getBMSTerminalStructureRep();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMapset <em>Mapset</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Mapset</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMapset()
	 * @see #getBMSTerminalStructureRep()
	 * @generated
	 */
	EAttribute getBMSTerminalStructureRep_Mapset();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMap <em>Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Map</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMap()
	 * @see #getBMSTerminalStructureRep()
	 * @generated
	 */
	EAttribute getBMSTerminalStructureRep_Map();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getTioaprefix <em>Tioaprefix</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Tioaprefix</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getTioaprefix()
	 * @see #getBMSTerminalStructureRep()
	 * @generated
	 */
	EAttribute getBMSTerminalStructureRep_Tioaprefix();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getDsattributes <em>Dsattributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Dsattributes</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getDsattributes()
	 * @see #getBMSTerminalStructureRep()
	 * @generated
	 */
	EReference getBMSTerminalStructureRep_Dsattributes();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes <em>BMS Terminal DS Attributes</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BMS Terminal DS Attributes</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes
	 * @generated
	 */
	EClass getBMSTerminalDSAttributes();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getColor <em>Color</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Color</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getColor()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_Color();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getProgrammedSymbols <em>Programmed Symbols</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Programmed Symbols</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getProgrammedSymbols()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_ProgrammedSymbols();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getHighlight <em>Highlight</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Highlight</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getHighlight()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_Highlight();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getOutline <em>Outline</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Outline</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getOutline()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_Outline();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getShiftOutShiftIn <em>Shift Out Shift In</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Shift Out Shift In</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getShiftOutShiftIn()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_ShiftOutShiftIn();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getTransparent <em>Transparent</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Transparent</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getTransparent()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_Transparent();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getValidation <em>Validation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Validation</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getValidation()
	 * @see #getBMSTerminalDSAttributes()
	 * @generated
	 */
	EAttribute getBMSTerminalDSAttributes_Validation();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep <em>BMS Terminal MSG Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BMS Terminal MSG Set Rep</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep
	 * @generated
	 */
	EClass getBMSTerminalMSGSetRep();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep <em>BMS Terminal MSG Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>BMS Terminal MSG Rep</em>'.
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep
	 * @generated
	 */
	EClass getBMSTerminalMSGRep();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	BMSTerminalFactory getBMSTerminalFactory();

} //BMSTerminalPackage
