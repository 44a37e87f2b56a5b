package com.ibm.etools.sca.contribution.javaContribution;

import com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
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
 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionFactory
 * @generated
 */
public interface JavaContributionPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "javaContribution";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/contribution/java";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "javaContribution";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	JavaContributionPackage eINSTANCE = JavaContributionPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Export Java</b></em>' containment reference.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__EXPORT_JAVA = 3;

	/**
	 * The feature id for the '<em><b>Import Java</b></em>' containment reference.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__IMPORT_JAVA = 4;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.JavaExportImpl <em>Java Export</em>}' class.
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaExportImpl
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getJavaExport()
	 * @generated
	 */
	int JAVA_EXPORT = 1;

	/**
	 * The feature id for the '<em><b>Documentations</b></em>' containment reference list.
	 * @generated
	 * @ordered
	 */
	int JAVA_EXPORT__DOCUMENTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Any Attribute</b></em>' attribute list.
	 * @generated
	 * @ordered
	 */
	int JAVA_EXPORT__ANY_ATTRIBUTE = 1;

	/**
	 * The feature id for the '<em><b>Any</b></em>' attribute list.
	 * @generated
	 * @ordered
	 */
	int JAVA_EXPORT__ANY = 2;

	/**
	 * The feature id for the '<em><b>Package Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int JAVA_EXPORT__PACKAGE_NAME = 3;

	/**
	 * The number of structural features of the '<em>Java Export</em>' class.
	 * @generated
	 * @ordered
	 */
	int JAVA_EXPORT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.JavaImportImpl <em>Java Import</em>}' class.
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaImportImpl
	 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getJavaImport()
	 * @generated
	 */
	int JAVA_IMPORT = 2;

	/**
	 * The feature id for the '<em><b>Documentations</b></em>' containment reference list.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT__DOCUMENTATIONS = 0;

	/**
	 * The feature id for the '<em><b>Any Attribute</b></em>' attribute list.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT__ANY_ATTRIBUTE = 1;

	/**
	 * The feature id for the '<em><b>Any</b></em>' attribute list.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT__ANY = 2;

	/**
	 * The feature id for the '<em><b>Location URI</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT__LOCATION_URI = 3;

	/**
	 * The feature id for the '<em><b>Package Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT__PACKAGE_NAME = 4;

	/**
	 * The number of structural features of the '<em>Java Import</em>' class.
	 * @generated
	 * @ordered
	 */
	int JAVA_IMPORT_FEATURE_COUNT = 5;


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot <em>Document Root</em>}'.
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getExportJava <em>Export Java</em>}'.
	 * @return the meta object for the containment reference '<em>Export Java</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getExportJava()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_ExportJava();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getImportJava <em>Import Java</em>}'.
	 * @return the meta object for the containment reference '<em>Import Java</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.DocumentRoot#getImportJava()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_ImportJava();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sca.contribution.javaContribution.JavaExport <em>Java Export</em>}'.
	 * @return the meta object for class '<em>Java Export</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaExport
	 * @generated
	 */
	EClass getJavaExport();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.contribution.javaContribution.JavaExport#getPackageName <em>Package Name</em>}'.
	 * @return the meta object for the attribute '<em>Package Name</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaExport#getPackageName()
	 * @see #getJavaExport()
	 * @generated
	 */
	EAttribute getJavaExport_PackageName();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport <em>Java Import</em>}'.
	 * @return the meta object for class '<em>Java Import</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaImport
	 * @generated
	 */
	EClass getJavaImport();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getLocationURI <em>Location URI</em>}'.
	 * @return the meta object for the attribute '<em>Location URI</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaImport#getLocationURI()
	 * @see #getJavaImport()
	 * @generated
	 */
	EAttribute getJavaImport_LocationURI();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.sca.contribution.javaContribution.JavaImport#getPackageName <em>Package Name</em>}'.
	 * @return the meta object for the attribute '<em>Package Name</em>'.
	 * @see com.ibm.etools.sca.contribution.javaContribution.JavaImport#getPackageName()
	 * @see #getJavaImport()
	 * @generated
	 */
	EAttribute getJavaImport_PackageName();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	JavaContributionFactory getJavaContributionFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.DocumentRootImpl
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Export Java</b></em>' containment reference feature.
		 * @generated
		 */
		EReference DOCUMENT_ROOT__EXPORT_JAVA = eINSTANCE.getDocumentRoot_ExportJava();

		/**
		 * The meta object literal for the '<em><b>Import Java</b></em>' containment reference feature.
		 * @generated
		 */
		EReference DOCUMENT_ROOT__IMPORT_JAVA = eINSTANCE.getDocumentRoot_ImportJava();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.JavaExportImpl <em>Java Export</em>}' class.
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaExportImpl
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getJavaExport()
		 * @generated
		 */
		EClass JAVA_EXPORT = eINSTANCE.getJavaExport();

		/**
		 * The meta object literal for the '<em><b>Package Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute JAVA_EXPORT__PACKAGE_NAME = eINSTANCE.getJavaExport_PackageName();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.sca.contribution.javaContribution.impl.JavaImportImpl <em>Java Import</em>}' class.
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaImportImpl
		 * @see com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionPackageImpl#getJavaImport()
		 * @generated
		 */
		EClass JAVA_IMPORT = eINSTANCE.getJavaImport();

		/**
		 * The meta object literal for the '<em><b>Location URI</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute JAVA_IMPORT__LOCATION_URI = eINSTANCE.getJavaImport_LocationURI();

		/**
		 * The meta object literal for the '<em><b>Package Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute JAVA_IMPORT__PACKAGE_NAME = eINSTANCE.getJavaImport_PackageName();

	}

} //JavaContributionPackage
