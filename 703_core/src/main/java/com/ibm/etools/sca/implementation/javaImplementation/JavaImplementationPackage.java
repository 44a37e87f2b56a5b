/*
 * Constants and accessors that describe the implementation.java model to EMF's reflective API.
 * Classifier IDs number the two classes and feature IDs index each class's features, so the
 * factory's switch and every eGet, eSet, eUnset and eIsSet switch depend on these values matching
 * the order in which the package implementation creates the features.
 */
package com.ibm.etools.sca.implementation.javaImplementation;

import com.ibm.etools.sca.implementation.javaImplementation.impl.JavaImplementationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The metadata of the implementation.java model: class and feature IDs (the inherited Implementation features first). */
public interface JavaImplementationPackage extends EPackage {

	String eNAME = "javaImplementation";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/implementation/java";

	String eNS_PREFIX = "javaImplementation";

	/**
	 * Reading eINSTANCE runs the package's init, which builds, freezes and registers the package.
	 */
	JavaImplementationPackage eINSTANCE = JavaImplementationPackageImpl.init();

	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__IMPLEMENTATION_JAVA = 3;

	/**
	 * The four features mixed, prefix map, schema location and implementation.java take IDs 0 to
	 * 3.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int JAVA_IMPLEMENTATION = 1;

	/**
	 * With n inherited Implementation features, extensions gets ID n, className n + 1, and the
	 * class has n + 2 features in all.
	 */
	int JAVA_IMPLEMENTATION__EXTENSIONS = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT;

	int JAVA_IMPLEMENTATION__CLASS_NAME = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT + 1;

	int JAVA_IMPLEMENTATION_FEATURE_COUNT = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT + 2;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_ImplementationJava();

	EClass getJavaImplementation();

	EReference getJavaImplementation_Extensions();

	EAttribute getJavaImplementation_ClassName();

	JavaImplementationFactory getJavaImplementationFactory();

	/**
	 * These constants are read from eINSTANCE when the nested interface is first used, so the
	 * package is initialized before any literal is read.
	 */
	interface Literals {

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EReference DOCUMENT_ROOT__IMPLEMENTATION_JAVA = eINSTANCE.getDocumentRoot_ImplementationJava();

		EClass JAVA_IMPLEMENTATION = eINSTANCE.getJavaImplementation();

		EReference JAVA_IMPLEMENTATION__EXTENSIONS = eINSTANCE.getJavaImplementation_Extensions();

		EAttribute JAVA_IMPLEMENTATION__CLASS_NAME = eINSTANCE.getJavaImplementation_ClassName();
	}
}
