package com.ibm.etools.sca.binding.ejbBinding;

import com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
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
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.binding.ejbBinding.EJBBindingFactory
 * @generated
 */
public interface EJBBindingPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "ejbBinding";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/ejb";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "ejbBinding";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	EJBBindingPackage eINSTANCE = EJBBindingPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.binding.ejbBinding.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.DocumentRootImpl
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Binding Ejb</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__BINDING_EJB = 3;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.binding.ejbBinding.impl.EJBSessionBeanBindingImpl <em>EJB Session Bean Binding</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBSessionBeanBindingImpl
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getEJBSessionBeanBinding()
	 * @generated
	 */
	int EJB_SESSION_BEAN_BINDING = 1;

	/**
	 * The feature id for the '<em><b>Documentations</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__DOCUMENTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Any Attribute</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__ANY_ATTRIBUTE = 1;

	/**
	 * The feature id for the '<em><b>Wire Format</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__WIRE_FORMAT = 2;

	/**
	 * The feature id for the '<em><b>Operation Selector</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__OPERATION_SELECTOR = 3;

	/**
	 * The feature id for the '<em><b>Requires Groups</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__REQUIRES_GROUPS = 4;

	/**
	 * The feature id for the '<em><b>Policy Set Attachments</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__POLICY_SET_ATTACHMENTS = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__NAME = 6;

	/**
	 * The feature id for the '<em><b>Policy Set QNames</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__POLICY_SET_QNAMES = 7;

	/**
	 * The feature id for the '<em><b>Require QNames</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__REQUIRE_QNAMES = 8;

	/**
	 * The feature id for the '<em><b>Uri</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__URI = 9;

	/**
	 * The feature id for the '<em><b>Extensions</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__EXTENSIONS = 10;

	/**
	 * The feature id for the '<em><b>Ejb Link Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME = 11;

	/**
	 * The feature id for the '<em><b>Ejb Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__EJB_VERSION = 12;

	/**
	 * The feature id for the '<em><b>Home Interface</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING__HOME_INTERFACE = 13;

	/**
	 * The number of structural features of the '<em>EJB Session Bean Binding</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EJB_SESSION_BEAN_BINDING_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.binding.ejbBinding.VersionValue <em>Version Value</em>}' enum.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getVersionValue()
	 * @generated
	 */
	int VERSION_VALUE = 2;

	/**
	 * The meta object id for the '<em>Version Value Object</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getVersionValueObject()
	 * @generated
	 */
	int VERSION_VALUE_OBJECT = 3;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sca.binding.ejbBinding.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getBindingEjb <em>Binding Ejb</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Binding Ejb</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.DocumentRoot#getBindingEjb()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_BindingEjb();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding <em>EJB Session Bean Binding</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>EJB Session Bean Binding</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding
	 * @generated
	 */
	EClass getEJBSessionBeanBinding();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getExtensions <em>Extensions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Extensions</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getExtensions()
	 * @see #getEJBSessionBeanBinding()
	 * @generated
	 */
	EReference getEJBSessionBeanBinding_Extensions();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbLinkName <em>Ejb Link Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Link Name</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbLinkName()
	 * @see #getEJBSessionBeanBinding()
	 * @generated
	 */
	EAttribute getEJBSessionBeanBinding_EjbLinkName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion <em>Ejb Version</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ejb Version</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getEjbVersion()
	 * @see #getEJBSessionBeanBinding()
	 * @generated
	 */
	EAttribute getEJBSessionBeanBinding_EjbVersion();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getHomeInterface <em>Home Interface</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Home Interface</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding#getHomeInterface()
	 * @see #getEJBSessionBeanBinding()
	 * @generated
	 */
	EAttribute getEJBSessionBeanBinding_HomeInterface();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.sca.binding.ejbBinding.VersionValue <em>Version Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for enum '<em>Version Value</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @generated
	 */
	EEnum getVersionValue();

	/**
	 * Returns the meta object for data type '{@link com.ibm.etools.sca.binding.ejbBinding.VersionValue <em>Version Value Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>Version Value Object</em>'.
	 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
	 * @generated
	 */
	EDataType getVersionValueObject();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	EJBBindingFactory getEJBBindingFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.binding.ejbBinding.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.DocumentRootImpl
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Binding Ejb</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__BINDING_EJB = eINSTANCE.getDocumentRoot_BindingEjb();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.binding.ejbBinding.impl.EJBSessionBeanBindingImpl <em>EJB Session Bean Binding</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBSessionBeanBindingImpl
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getEJBSessionBeanBinding()
		 * @generated
		 */
		EClass EJB_SESSION_BEAN_BINDING = eINSTANCE.getEJBSessionBeanBinding();

		/**
		 * The meta object literal for the '<em><b>Extensions</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference EJB_SESSION_BEAN_BINDING__EXTENSIONS = eINSTANCE.getEJBSessionBeanBinding_Extensions();

		/**
		 * The meta object literal for the '<em><b>Ejb Link Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME = eINSTANCE.getEJBSessionBeanBinding_EjbLinkName();

		/**
		 * The meta object literal for the '<em><b>Ejb Version</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_SESSION_BEAN_BINDING__EJB_VERSION = eINSTANCE.getEJBSessionBeanBinding_EjbVersion();

		/**
		 * The meta object literal for the '<em><b>Home Interface</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EJB_SESSION_BEAN_BINDING__HOME_INTERFACE = eINSTANCE.getEJBSessionBeanBinding_HomeInterface();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.binding.ejbBinding.VersionValue <em>Version Value</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getVersionValue()
		 * @generated
		 */
		EEnum VERSION_VALUE = eINSTANCE.getVersionValue();

		/**
		 * The meta object literal for the '<em>Version Value Object</em>' data type.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.sca.binding.ejbBinding.VersionValue
		 * @see com.ibm.etools.sca.binding.ejbBinding.impl.EJBBindingPackageImpl#getVersionValueObject()
		 * @generated
		 */
		EDataType VERSION_VALUE_OBJECT = eINSTANCE.getVersionValueObject();

	}

} //EJBBindingPackage
