package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 */
public interface BidiPackage extends EPackage {

	final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * The package name.
	 */
	public static final String eNAME = "bidi";

	/**
	 * The package namespace URI.
	 */
	public static final String eNS_URI = "http://www.ibm.com/languagemodel/2005/bidi";

	/**
	 * The package namespace name.
	 */
	public static final String eNS_PREFIX = "bidi";

	/**
	 * The singleton instance of the package.
	 */
	public static final BidiPackage eINSTANCE = BidiPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageSetRepImpl <em>Message Set Rep</em>}' class.
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageSetRepImpl
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiMessageSetRep()
	 */
	public static final int BIDI_MESSAGE_SET_REP = 0;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change history</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The number of structural features of the '<em>Message Set Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_SET_REP_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl <em>Message Rep</em>}' class.
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiMessageRepImpl
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiMessageRep()
	 */
	public static final int BIDI_MESSAGE_REP = 1;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change history</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the '<em><b>Set Bidi Attributes</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__SET_BIDI_ATTRIBUTES = 12;

	/**
	 * The feature id for the '<em><b>Text Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__TEXT_TYPE = 13;

	/**
	 * The feature id for the '<em><b>Text Orientation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__TEXT_ORIENTATION = 14;

	/**
	 * The feature id for the '<em><b>Symmetric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__SYMMETRIC_SWAPPING = 15;

	/**
	 * The feature id for the '<em><b>Numeric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP__NUMERIC_SWAPPING = 16;

	/**
	 * The number of structural features of the '<em>Message Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_MESSAGE_REP_FEATURE_COUNT = 17;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl <em>Structure Rep</em>}' class.
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiStructureRepImpl
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiStructureRep()
	 */
	public static final int BIDI_STRUCTURE_REP = 2;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change history</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the '<em><b>Text Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__TEXT_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Text Orientation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__TEXT_ORIENTATION = 13;

	/**
	 * The feature id for the '<em><b>Symmetric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__SYMMETRIC_SWAPPING = 14;

	/**
	 * The feature id for the '<em><b>Numeric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP__NUMERIC_SWAPPING = 15;

	/**
	 * The number of structural features of the '<em>Structure Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_STRUCTURE_REP_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl <em>Desc</em>}' class.
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiDescImpl
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiDesc()
	 */
	public static final int BIDI_DESC = 3;
	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change history</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the '<em><b>Text Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__TEXT_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Text Orientation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__TEXT_ORIENTATION = 13;

	/**
	 * The feature id for the '<em><b>Symmetric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__SYMMETRIC_SWAPPING = 14;

	/**
	 * The feature id for the '<em><b>Numeric Swapping</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC__NUMERIC_SWAPPING = 15;

	/**
	 * The number of structural features of the '<em>Desc</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int BIDI_DESC_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum <em>Bidi Text Type Enum</em>}' enum.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiTextTypeEnum()
	 */
	public static final int BIDI_TEXT_TYPE_ENUM = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum <em>Bidi Text Orientation Enum</em>}' enum.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiTextOrientationEnum()
	 */
	public static final int BIDI_TEXT_ORIENTATION_ENUM = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum <em>Set Bidi Attributes Enum</em>}' enum.
	 * @see com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getSetBidiAttributesEnum()
	 */
	public static final int SET_BIDI_ATTRIBUTES_ENUM = 6;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum <em>Bidi Field Text Orientation Enum</em>}' enum.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum
	 * @see com.ibm.etools.sfm.language.model.bidi.impl.BidiPackageImpl#getBidiFieldTextOrientationEnum()
	 */
	public static final int BIDI_FIELD_TEXT_ORIENTATION_ENUM = 7;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep <em>Message Set Rep</em>}'.
	 * @return the meta object for class '<em>Message Set Rep</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageSetRep
	 */
	public EClass getBidiMessageSetRep();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep <em>Message Rep</em>}'.
	 * @return the meta object for class '<em>Message Rep</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep
	 */
	public EClass getBidiMessageRep();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getSetBidiAttributes <em>Set Bidi Attributes</em>}'.
	 * @return the meta object for the attribute '<em>Set Bidi Attributes</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getSetBidiAttributes()
	 * @see #getBidiMessageRep()
	 */
	public EAttribute getBidiMessageRep_SetBidiAttributes();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getTextType <em>Text Type</em>}'.
	 * @return the meta object for the attribute '<em>Text Type</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getTextType()
	 * @see #getBidiMessageRep()
	 */
	public EAttribute getBidiMessageRep_TextType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getTextOrientation <em>Text Orientation</em>}'.
	 * @return the meta object for the attribute '<em>Text Orientation</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#getTextOrientation()
	 * @see #getBidiMessageRep()
	 */
	public EAttribute getBidiMessageRep_TextOrientation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#isSymmetricSwapping <em>Symmetric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Symmetric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#isSymmetricSwapping()
	 * @see #getBidiMessageRep()
	 */
	public EAttribute getBidiMessageRep_SymmetricSwapping();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#isNumericSwapping <em>Numeric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Numeric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiMessageRep#isNumericSwapping()
	 * @see #getBidiMessageRep()
	 */
	public EAttribute getBidiMessageRep_NumericSwapping();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep <em>Structure Rep</em>}'.
	 * @return the meta object for class '<em>Structure Rep</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep
	 */
	public EClass getBidiStructureRep();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#getTextType <em>Text Type</em>}'.
	 * @return the meta object for the attribute '<em>Text Type</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#getTextType()
	 * @see #getBidiStructureRep()
	 */
	public EAttribute getBidiStructureRep_TextType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#getTextOrientation <em>Text Orientation</em>}'.
	 * @return the meta object for the attribute '<em>Text Orientation</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#getTextOrientation()
	 * @see #getBidiStructureRep()
	 */
	public EAttribute getBidiStructureRep_TextOrientation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#isSymmetricSwapping <em>Symmetric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Symmetric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#isSymmetricSwapping()
	 * @see #getBidiStructureRep()
	 */
	public EAttribute getBidiStructureRep_SymmetricSwapping();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#isNumericSwapping <em>Numeric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Numeric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiStructureRep#isNumericSwapping()
	 * @see #getBidiStructureRep()
	 */
	public EAttribute getBidiStructureRep_NumericSwapping();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc <em>Desc</em>}'.
	 * @return the meta object for class '<em>Desc</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc
	 */
	public EClass getBidiDesc();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc#getTextType <em>Text Type</em>}'.
	 * @return the meta object for the attribute '<em>Text Type</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc#getTextType()
	 * @see #getBidiDesc()
	 */
	public EAttribute getBidiDesc_TextType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc#getTextOrientation <em>Text Orientation</em>}'.
	 * @return the meta object for the attribute '<em>Text Orientation</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc#getTextOrientation()
	 * @see #getBidiDesc()
	 */
	public EAttribute getBidiDesc_TextOrientation();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc#isSymmetricSwapping <em>Symmetric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Symmetric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc#isSymmetricSwapping()
	 * @see #getBidiDesc()
	 */
	public EAttribute getBidiDesc_SymmetricSwapping();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.language.model.bidi.BidiDesc#isNumericSwapping <em>Numeric Swapping</em>}'.
	 * @return the meta object for the attribute '<em>Numeric Swapping</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiDesc#isNumericSwapping()
	 * @see #getBidiDesc()
	 */
	public EAttribute getBidiDesc_NumericSwapping();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum <em>Bidi Text Type Enum</em>}'.
	 * @return the meta object for enum '<em>Bidi Text Type Enum</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiTextTypeEnum
	 */
	public EEnum getBidiTextTypeEnum();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum <em>Bidi Text Orientation Enum</em>}'.
	 * @return the meta object for enum '<em>Bidi Text Orientation Enum</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiTextOrientationEnum
	 */
	public EEnum getBidiTextOrientationEnum();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum <em>Set Bidi Attributes Enum</em>}'.
	 * @return the meta object for enum '<em>Set Bidi Attributes Enum</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum
	 */
	public EEnum getSetBidiAttributesEnum();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum <em>Bidi Field Text Orientation Enum</em>}'.
	 * @return the meta object for enum '<em>Bidi Field Text Orientation Enum</em>'.
	 * @see com.ibm.etools.sfm.language.model.bidi.BidiFieldTextOrientationEnum
	 */
	public EEnum getBidiFieldTextOrientationEnum();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	public BidiFactory getBidiFactory();

}
