/*
 * Describes the model's metadata: namespace constants, integer classifier and feature IDs, and
 * accessors for the EClass, EAttribute and EReference objects behind them. Classifier IDs (0 and
 * 1) select the class in the factory's switch, while feature IDs index features within one class,
 * and each *_FEATURE_COUNT gives how many that class has. The Literals holder caches metadata
 * objects read from eINSTANCE, so touching Literals forces the package to initialize first.
 */
package com.ibm.etools.sca.intf.javaInterface;

import com.ibm.etools.sca.intf.javaInterface.impl.JavaInterfacePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JavaInterfacePackage extends EPackage{

	String eNAME = "javaInterface";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/interface/java";

	String eNS_PREFIX = "javaInterface";

	JavaInterfacePackage eINSTANCE = JavaInterfacePackageImpl.init();

	/**
	 * DOCUMENT_ROOT is a classifier ID while the DOCUMENT_ROOT__* constants are feature IDs inside
	 * that class, so both sets can start at 0 without clashing.
	 */
	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__INTERFACE_JAVA = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int JAVA_INTERFACE = 1;

	/**
	 * IDs 0 to 7 are not handled by JavaInterfaceImpl and fall through to its superclass; the
	 * three own features follow at 8, 9 and 10, which is why JAVA_INTERFACE_FEATURE_COUNT is 11.
	 */
	int JAVA_INTERFACE__DOCUMENTATIONS = 0;

	int JAVA_INTERFACE__ANY_ATTRIBUTE = 1;

	int JAVA_INTERFACE__GROUP = 2;

	int JAVA_INTERFACE__REQUIRES_GROUPS = 3;

	int JAVA_INTERFACE__POLICY_SET_ATTACHMENTS = 4;

	int JAVA_INTERFACE__POLICY_SET_QNAMES = 5;

	int JAVA_INTERFACE__REMOTABLE = 6;

	int JAVA_INTERFACE__REQUIRE_QNAMES = 7;

	int JAVA_INTERFACE__EXTENSIONS = 8;

	int JAVA_INTERFACE__CALLBACK_INTERFACE = 9;

	int JAVA_INTERFACE__INTERFACE = 10;

	int JAVA_INTERFACE_FEATURE_COUNT = 11;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_InterfaceJava();

	EClass getJavaInterface();

	EReference getJavaInterface_Extensions();

	EAttribute getJavaInterface_CallbackInterface();

	EAttribute getJavaInterface_Interface();

	JavaInterfaceFactory getJavaInterfaceFactory();


	interface Literals{

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__INTERFACE_JAVA = eINSTANCE.getDocumentRoot_InterfaceJava();

		EClass JAVA_INTERFACE = eINSTANCE.getJavaInterface();

		EReference JAVA_INTERFACE__EXTENSIONS = eINSTANCE.getJavaInterface_Extensions();

		EAttribute JAVA_INTERFACE__CALLBACK_INTERFACE = eINSTANCE.getJavaInterface_CallbackInterface();

		EAttribute JAVA_INTERFACE__INTERFACE = eINSTANCE.getJavaInterface_Interface();

	}

}
