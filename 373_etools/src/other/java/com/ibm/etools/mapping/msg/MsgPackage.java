package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.msg.impl.MsgPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mapping.msg.MsgFactory
 * @model kind="package"
 * @generated
 */
public interface MsgPackage extends EPackage{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "msg";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.ibm.com/wbi/2005/msg";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "msg";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	MsgPackage eINSTANCE = MsgPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MsgPathComponentImpl <em>Path Component</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MsgPathComponentImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgPathComponent()
	 * @generated
	 */
	int MSG_PATH_COMPONENT = 0;

	/**
	 * The feature id for the '<em><b>Next Segment</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_PATH_COMPONENT__NEXT_SEGMENT = 0;

	/**
	 * The feature id for the '<em><b>Previous Segment</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_PATH_COMPONENT__PREVIOUS_SEGMENT = 1;

	/**
	 * The feature id for the '<em><b>Msg Mappables</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_PATH_COMPONENT__MSG_MAPPABLES = 2;

	/**
	 * The number of structural features of the '<em>Path Component</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_PATH_COMPONENT_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.WildcardMsgStatementImpl <em>Wildcard Msg Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.WildcardMsgStatementImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getWildcardMsgStatement()
	 * @generated
	 */
	int WILDCARD_MSG_STATEMENT = 1;

	/**
	 * The feature id for the '<em><b>Block Open</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_MSG_STATEMENT__BLOCK_OPEN = 0;

	/**
	 * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_MSG_STATEMENT__BLOCK_CONTENTS = 1;

	/**
	 * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * The feature id for the '<em><b>Mappable</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_MSG_STATEMENT__MAPPABLE = 3;

	/**
	 * The number of structural features of the '<em>Wildcard Msg Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_MSG_STATEMENT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.WildcardAttributeMsgStatementImpl <em>Wildcard Attribute Msg Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.WildcardAttributeMsgStatementImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getWildcardAttributeMsgStatement()
	 * @generated
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT = 2;

	/**
	 * The feature id for the '<em><b>Block Open</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN = 0;

	/**
	 * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS = 1;

	/**
	 * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * The feature id for the '<em><b>Mappable</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT__MAPPABLE = 3;

	/**
	 * The number of structural features of the '<em>Wildcard Attribute Msg Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WILDCARD_ATTRIBUTE_MSG_STATEMENT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MsgTargetMapStatementImpl <em>Target Map Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MsgTargetMapStatementImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgTargetMapStatement()
	 * @generated
	 */
	int MSG_TARGET_MAP_STATEMENT = 3;

	/**
	 * The feature id for the '<em><b>Block Open</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT__BLOCK_OPEN = 0;

	/**
	 * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT__BLOCK_CONTENTS = 1;

	/**
	 * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * The feature id for the '<em><b>Mappable</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT__MAPPABLE = 3;

	/**
	 * The feature id for the '<em><b>Target Map Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT__TARGET_MAP_NAME = 4;

	/**
	 * The number of structural features of the '<em>Target Map Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_STATEMENT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MsgTargetMapRootImpl <em>Target Map Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MsgTargetMapRootImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgTargetMapRoot()
	 * @generated
	 */
	int MSG_TARGET_MAP_ROOT = 4;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__NAME = 1;

	/**
	 * The feature id for the '<em><b>Ordered</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__ORDERED = 2;

	/**
	 * The feature id for the '<em><b>Unique</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__UNIQUE = 3;

	/**
	 * The feature id for the '<em><b>Lower Bound</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__LOWER_BOUND = 4;

	/**
	 * The feature id for the '<em><b>Upper Bound</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__UPPER_BOUND = 5;

	/**
	 * The feature id for the '<em><b>Many</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__MANY = 6;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__REQUIRED = 7;

	/**
	 * The feature id for the '<em><b>EType</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__ETYPE = 8;

	/**
	 * The feature id for the '<em><b>EOperation</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT__EOPERATION = 9;

	/**
	 * The number of structural features of the '<em>Target Map Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_TARGET_MAP_ROOT_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MsgSourceMapRootImpl <em>Source Map Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MsgSourceMapRootImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgSourceMapRoot()
	 * @generated
	 */
	int MSG_SOURCE_MAP_ROOT = 5;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__NAME = 1;

	/**
	 * The feature id for the '<em><b>Ordered</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__ORDERED = 2;

	/**
	 * The feature id for the '<em><b>Unique</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__UNIQUE = 3;

	/**
	 * The feature id for the '<em><b>Lower Bound</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__LOWER_BOUND = 4;

	/**
	 * The feature id for the '<em><b>Upper Bound</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__UPPER_BOUND = 5;

	/**
	 * The feature id for the '<em><b>Many</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__MANY = 6;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__REQUIRED = 7;

	/**
	 * The feature id for the '<em><b>EType</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__ETYPE = 8;

	/**
	 * The feature id for the '<em><b>EOperation</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT__EOPERATION = 9;

	/**
	 * The number of structural features of the '<em>Source Map Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_SOURCE_MAP_ROOT_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl <em>Handle</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MessageHandleImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMessageHandle()
	 * @generated
	 */
	int MESSAGE_HANDLE = 6;

	/**
	 * The feature id for the '<em><b>EAnnotations</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__EANNOTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Instance Class Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__INSTANCE_CLASS_NAME = 2;

	/**
	 * The feature id for the '<em><b>Instance Class</b></em>' feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__INSTANCE_CLASS = 3;

	/**
	 * The feature id for the '<em><b>Default Value</b></em>' feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__DEFAULT_VALUE = 4;

	/**
	 * The feature id for the '<em><b>EPackage</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__EPACKAGE = 5;

	/**
	 * The feature id for the '<em><b>Message Set Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__MESSAGE_SET_NAME = 6;

	/**
	 * The feature id for the '<em><b>Message Kind</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__MESSAGE_KIND = 7;

	/**
	 * The feature id for the '<em><b>Namespace Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__NAMESPACE_NAME = 8;

	/**
	 * The feature id for the '<em><b>Simple Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__SIMPLE_NAME = 9;

	/**
	 * The feature id for the '<em><b>Derived Type Handle</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE__DERIVED_TYPE_HANDLE = 10;

	/**
	 * The number of structural features of the '<em>Handle</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MESSAGE_HANDLE_FEATURE_COUNT = 11;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.IMsgStatement <em>IMsg Statement</em>}' interface.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.IMsgStatement
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getIMsgStatement()
	 * @generated
	 */
	int IMSG_STATEMENT = 7;

	/**
	 * The number of structural features of the '<em>IMsg Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMSG_STATEMENT_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.IMsgMapStatementVisitor <em>IMsg Map Statement Visitor</em>}' interface.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapStatementVisitor
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getIMsgMapStatementVisitor()
	 * @generated
	 */
	int IMSG_MAP_STATEMENT_VISITOR = 8;

	/**
	 * The number of structural features of the '<em>IMsg Map Statement Visitor</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMSG_MAP_STATEMENT_VISITOR_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.IMsgMapRootVisitor <em>IMsg Map Root Visitor</em>}' interface.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapRootVisitor
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getIMsgMapRootVisitor()
	 * @generated
	 */
	int IMSG_MAP_ROOT_VISITOR = 9;

	/**
	 * The number of structural features of the '<em>IMsg Map Root Visitor</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMSG_MAP_ROOT_VISITOR_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.IMsgMapRoot <em>IMsg Map Root</em>}' interface.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapRoot
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getIMsgMapRoot()
	 * @generated
	 */
	int IMSG_MAP_ROOT = 10;

	/**
	 * The number of structural features of the '<em>IMsg Map Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMSG_MAP_ROOT_FEATURE_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl <em>Element Path Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getElementMsgStatement()
	 * @generated
	 */
	int ELEMENT_MSG_STATEMENT = 11;

	/**
	 * The feature id for the '<em><b>Block Open</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__BLOCK_OPEN = 0;

	/**
	 * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__BLOCK_CONTENTS = 1;

	/**
	 * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * The feature id for the '<em><b>Mappable</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__MAPPABLE = 3;

	/**
	 * The feature id for the '<em><b>Mappable Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__MAPPABLE_NAME = 4;

	/**
	 * The feature id for the '<em><b>Xsi Type Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__XSI_TYPE_NAME = 5;

	/**
	 * The feature id for the '<em><b>Head Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__HEAD_ELEMENT = 6;

	/**
	 * The feature id for the '<em><b>Xsi Type</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT__XSI_TYPE = 7;

	/**
	 * The number of structural features of the '<em>Element Path Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ELEMENT_MSG_STATEMENT_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl <em>Attribute Path Statement</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.AttributeMsgStatementImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getAttributeMsgStatement()
	 * @generated
	 */
	int ATTRIBUTE_MSG_STATEMENT = 12;

	/**
	 * The feature id for the '<em><b>Block Open</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN = 0;

	/**
	 * The feature id for the '<em><b>Block Contents</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS = 1;

	/**
	 * The feature id for the '<em><b>In Scope Local Variables</b></em>' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = 2;

	/**
	 * The feature id for the '<em><b>Mappable</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT__MAPPABLE = 3;

	/**
	 * The feature id for the '<em><b>Mappable Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME = 4;

	/**
	 * The number of structural features of the '<em>Attribute Path Statement</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ATTRIBUTE_MSG_STATEMENT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.impl.MsgMappableImpl <em>Mappable</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.impl.MsgMappableImpl
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgMappable()
	 * @generated
	 */
	int MSG_MAPPABLE = 13;

	/**
	 * The feature id for the '<em><b>Xsd Component</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_MAPPABLE__XSD_COMPONENT = 0;

	/**
	 * The feature id for the '<em><b>Head Element</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_MAPPABLE__HEAD_ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Xsi Type</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_MAPPABLE__XSI_TYPE = 2;

	/**
	 * The number of structural features of the '<em>Mappable</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MSG_MAPPABLE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.MsgTypeCast <em>Type Cast</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.MsgTypeCast
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMsgTypeCast()
	 * @generated
	 */
	int MSG_TYPE_CAST = 14;

	/**
	 * The meta object id for the '{@link com.ibm.etools.mapping.msg.MessageKind <em>Kind</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.mapping.msg.MessageKind
	 * @see com.ibm.etools.mapping.msg.impl.MsgPackageImpl#getMessageKind()
	 * @generated
	 */
	int MESSAGE_KIND = 15;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgPathComponent <em>Path Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Path Component</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgPathComponent
	 * @generated
	 */
	EClass getMsgPathComponent();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.mapping.msg.MsgPathComponent#getMsgMappables <em>Msg Mappables</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Msg Mappables</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgPathComponent#getMsgMappables()
	 * @see #getMsgPathComponent()
	 * @generated
	 */
	EReference getMsgPathComponent_MsgMappables();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.WildcardMsgStatement <em>Wildcard Msg Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Wildcard Msg Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.WildcardMsgStatement
	 * @generated
	 */
	EClass getWildcardMsgStatement();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement <em>Wildcard Attribute Msg Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Wildcard Attribute Msg Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement
	 * @generated
	 */
	EClass getWildcardAttributeMsgStatement();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgTargetMapStatement <em>Target Map Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Target Map Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgTargetMapStatement
	 * @generated
	 */
	EClass getMsgTargetMapStatement();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgTargetMapRoot <em>Target Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Target Map Root</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgTargetMapRoot
	 * @generated
	 */
	EClass getMsgTargetMapRoot();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgSourceMapRoot <em>Source Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Source Map Root</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgSourceMapRoot
	 * @generated
	 */
	EClass getMsgSourceMapRoot();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MessageHandle <em>Handle</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Handle</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle
	 * @generated
	 */
	EClass getMessageHandle();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.msg.MessageHandle#getMessageSetName <em>Message Set Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Message Set Name</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle#getMessageSetName()
	 * @see #getMessageHandle()
	 * @generated
	 */
	EAttribute getMessageHandle_MessageSetName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.msg.MessageHandle#getMessageKind <em>Message Kind</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Message Kind</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle#getMessageKind()
	 * @see #getMessageHandle()
	 * @generated
	 */
	EAttribute getMessageHandle_MessageKind();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.msg.MessageHandle#getNamespaceName <em>Namespace Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Namespace Name</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle#getNamespaceName()
	 * @see #getMessageHandle()
	 * @generated
	 */
	EAttribute getMessageHandle_NamespaceName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.msg.MessageHandle#getSimpleName <em>Simple Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Simple Name</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle#getSimpleName()
	 * @see #getMessageHandle()
	 * @generated
	 */
	EAttribute getMessageHandle_SimpleName();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.MessageHandle#getDerivedTypeHandle <em>Derived Type Handle</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Derived Type Handle</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageHandle#getDerivedTypeHandle()
	 * @see #getMessageHandle()
	 * @generated
	 */
	EReference getMessageHandle_DerivedTypeHandle();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.impl.IMsgStatement <em>IMsg Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>IMsg Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.impl.IMsgStatement
	 * @generated
	 */
	EClass getIMsgStatement();

	/**
	 * Returns the meta object for interface '{@link com.ibm.etools.mapping.msg.impl.IMsgMapStatementVisitor <em>IMsg Map Statement Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for interface '<em>IMsg Map Statement Visitor</em>'.
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapStatementVisitor
	 * @generated
	 */
	EClass getIMsgMapStatementVisitor();

	/**
	 * Returns the meta object for interface '{@link com.ibm.etools.mapping.msg.impl.IMsgMapRootVisitor <em>IMsg Map Root Visitor</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for interface '<em>IMsg Map Root Visitor</em>'.
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapRootVisitor
	 * @generated
	 */
	EClass getIMsgMapRootVisitor();

	/**
	 * Returns the meta object for interface '{@link com.ibm.etools.mapping.msg.impl.IMsgMapRoot <em>IMsg Map Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for interface '<em>IMsg Map Root</em>'.
	 * @see com.ibm.etools.mapping.msg.impl.IMsgMapRoot
	 * @generated
	 */
	EClass getIMsgMapRoot();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.ElementMsgStatement <em>Element Path Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Element Path Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.ElementMsgStatement
	 * @generated
	 */
	EClass getElementMsgStatement();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.mapping.msg.ElementMsgStatement#getXsiTypeName <em>Xsi Type Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xsi Type Name</em>'.
	 * @see com.ibm.etools.mapping.msg.ElementMsgStatement#getXsiTypeName()
	 * @see #getElementMsgStatement()
	 * @generated
	 */
	EAttribute getElementMsgStatement_XsiTypeName();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.ElementMsgStatement#getHeadElement <em>Head Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Head Element</em>'.
	 * @see com.ibm.etools.mapping.msg.ElementMsgStatement#getHeadElement()
	 * @see #getElementMsgStatement()
	 * @generated
	 */
	EReference getElementMsgStatement_HeadElement();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.ElementMsgStatement#getXsiType <em>Xsi Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Xsi Type</em>'.
	 * @see com.ibm.etools.mapping.msg.ElementMsgStatement#getXsiType()
	 * @see #getElementMsgStatement()
	 * @generated
	 */
	EReference getElementMsgStatement_XsiType();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.AttributeMsgStatement <em>Attribute Path Statement</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Attribute Path Statement</em>'.
	 * @see com.ibm.etools.mapping.msg.AttributeMsgStatement
	 * @generated
	 */
	EClass getAttributeMsgStatement();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.mapping.msg.MsgMappable <em>Mappable</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mappable</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgMappable
	 * @generated
	 */
	EClass getMsgMappable();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.MsgMappable#getXsdComponent <em>Xsd Component</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Xsd Component</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgMappable#getXsdComponent()
	 * @see #getMsgMappable()
	 * @generated
	 */
	EReference getMsgMappable_XsdComponent();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.MsgMappable#getHeadElement <em>Head Element</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Head Element</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgMappable#getHeadElement()
	 * @see #getMsgMappable()
	 * @generated
	 */
	EReference getMsgMappable_HeadElement();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.etools.mapping.msg.MsgMappable#getXsiType <em>Xsi Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Xsi Type</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgMappable#getXsiType()
	 * @see #getMsgMappable()
	 * @generated
	 */
	EReference getMsgMappable_XsiType();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.mapping.msg.MsgTypeCast <em>Type Cast</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Type Cast</em>'.
	 * @see com.ibm.etools.mapping.msg.MsgTypeCast
	 * @generated
	 */
	EEnum getMsgTypeCast();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.mapping.msg.MessageKind <em>Kind</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Kind</em>'.
	 * @see com.ibm.etools.mapping.msg.MessageKind
	 * @generated
	 */
	EEnum getMessageKind();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	MsgFactory getMsgFactory();

} //MsgPackage
