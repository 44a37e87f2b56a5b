package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface CICSAdapterPackage extends EPackage {
	final static String copyright = 
		"Licensed Materials - Property of IBM "+ 		//$NON-NLS-1$
		"AIMCSFM00 "+ 									//$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005 "+ 				//$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - "+ 
		"Use, duplication or disclosure restricted by "+ 
		"GSA ADP Schedule Contract with IBM Corp."; 		//$NON-NLS-1$
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "cicsadapter"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/cicsmodel/2003/CICSAdapter"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "cicsadapter"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	CICSAdapterPackage eINSTANCE = CICSAdapterPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterTypeRepImpl <em>Adapter Type Rep</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterTypeRepImpl
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterPackageImpl#getAdapterTypeRep()
	 * @generated
	 */
	int ADAPTER_TYPE_REP = 0;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change History</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the '<em><b>Inbound Converter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__INBOUND_CONVERTER = 12;

	/**
	 * The feature id for the '<em><b>Outbound Converter</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP__OUTBOUND_CONVERTER = 13;

	/**
	 * The number of structural features of the '<em>Adapter Type Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_TYPE_REP_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterMessageSetRepImpl <em>Adapter Message Set Rep</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterMessageSetRepImpl
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterPackageImpl#getAdapterMessageSetRep()
	 * @generated
	 */
	int ADAPTER_MESSAGE_SET_REP = 1;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change History</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The number of structural features of the '<em>Adapter Message Set Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_SET_REP_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterMessageRepImpl <em>Adapter Message Rep</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterMessageRepImpl
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterPackageImpl#getAdapterMessageRep()
	 * @generated
	 */
	int ADAPTER_MESSAGE_REP = 2;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change History</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The feature id for the '<em><b>Cobol Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP__COBOL_NAME = 12;

	/**
	 * The number of structural features of the '<em>Adapter Message Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_MESSAGE_REP_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterInclusionRepImpl <em>Adapter Inclusion Rep</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.AdapterInclusionRepImpl
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.impl.CICSAdapterPackageImpl#getAdapterInclusionRep()
	 * @generated
	 */
	int ADAPTER_INCLUSION_REP = 3;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__DESCRIPTION = 2;

	/**
	 * The feature id for the '<em><b>Alternate Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__ALTERNATE_DESCRIPTION = 3;

	/**
	 * The feature id for the '<em><b>Schema Object</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__SCHEMA_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>MR Base Auxiliary Info</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__MR_BASE_AUXILIARY_INFO = 5;

	/**
	 * The feature id for the '<em><b>Change History</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__CHANGE_HISTORY = 6;

	/**
	 * The feature id for the '<em><b>Logical Model Extension</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__LOGICAL_MODEL_EXTENSION = 7;

	/**
	 * The feature id for the '<em><b>Schema Rules</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__SCHEMA_RULES = 8;

	/**
	 * The feature id for the '<em><b>MR Base Model Element Auxiliary Info</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The feature id for the '<em><b>Message Set Default Rep</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__MESSAGE_SET_DEFAULT_REP = 10;

	/**
	 * The feature id for the '<em><b>Message Set Defaults</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The number of structural features of the '<em>Adapter Inclusion Rep</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ADAPTER_INCLUSION_REP_FEATURE_COUNT = 12;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep <em>Adapter Type Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Adapter Type Rep</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep
	 * @generated
	 */
	EClass getAdapterTypeRep();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getInboundConverter <em>Inbound Converter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Inbound Converter</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getInboundConverter()
	 * @see #getAdapterTypeRep()
	 * @generated
	 */
	EAttribute getAdapterTypeRep_InboundConverter();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getOutboundConverter <em>Outbound Converter</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Outbound Converter</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep#getOutboundConverter()
	 * @see #getAdapterTypeRep()
	 * @generated
	 */
	EAttribute getAdapterTypeRep_OutboundConverter();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep <em>Adapter Message Set Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Adapter Message Set Rep</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep
	 * @generated
	 */
	EClass getAdapterMessageSetRep();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep <em>Adapter Message Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Adapter Message Rep</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep
	 * @generated
	 */
	EClass getAdapterMessageRep();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep#getCobolName <em>Cobol Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Cobol Name</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep#getCobolName()
	 * @see #getAdapterMessageRep()
	 * @generated
	 */
	EAttribute getAdapterMessageRep_CobolName();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep <em>Adapter Inclusion Rep</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Adapter Inclusion Rep</em>'.
	 * @see com.ibm.etools.sfm.cia.model.cicsadapter.AdapterInclusionRep
	 * @generated
	 */
	EClass getAdapterInclusionRep();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	CICSAdapterFactory getCICSAdapterFactory();

} //CICSAdapterPackage
