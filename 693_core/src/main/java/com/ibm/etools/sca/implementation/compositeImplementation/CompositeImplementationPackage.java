/*
 * Declares the package's identity (name, namespace URI, prefix) and the integer IDs on which the
 * factory's create and the implementation classes' eGet, eSet, eUnset and eIsSet switch. The
 * Literals give the matching metadata objects.
 */
package com.ibm.etools.sca.implementation.compositeImplementation;

import com.ibm.etools.sca.implementation.compositeImplementation.impl.CompositeImplementationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The metadata of the implementation.composite model: class and feature IDs (the inherited Implementation features first). */
public interface CompositeImplementationPackage extends EPackage {

	String eNAME = "compositeImplementation";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/implementation/composite";

	String eNS_PREFIX = "compositeImplementation";

	/**
	 * Reading eINSTANCE runs init, which builds and registers the package on first use.
	 */
	CompositeImplementationPackage eINSTANCE = CompositeImplementationPackageImpl.init();

	int DOCUMENT_ROOT = 0;

	/**
	 * The root has no supertype, so its feature IDs start at 0.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__IMPLEMENTATION_COMPOSITE = 3;

	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int COMPOSITE_IMPLEMENTATION = 1;

	/**
	 * Own feature IDs start after the inherited count: with an inherited count of N, extensions is
	 * N and name is N+1. Any change to the inherited feature count shifts both.
	 */
	int COMPOSITE_IMPLEMENTATION__EXTENSIONS = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT;

	int COMPOSITE_IMPLEMENTATION__NAME = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT + 1;

	/**
	 * With an inherited count of N this is N+2.
	 */
	int COMPOSITE_IMPLEMENTATION_FEATURE_COUNT = com.ibm.etools.sca.ScaPackage.IMPLEMENTATION_FEATURE_COUNT + 2;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_ImplementationComposite();

	EClass getCompositeImplementation();

	EReference getCompositeImplementation_Extensions();

	EAttribute getCompositeImplementation_Name();

	CompositeImplementationFactory getCompositeImplementationFactory();

	interface Literals {

		/**
		 * Each constant is read from eINSTANCE when Literals is first used, so the package is
		 * built by then.
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EReference DOCUMENT_ROOT__IMPLEMENTATION_COMPOSITE = eINSTANCE.getDocumentRoot_ImplementationComposite();

		EClass COMPOSITE_IMPLEMENTATION = eINSTANCE.getCompositeImplementation();

		EReference COMPOSITE_IMPLEMENTATION__EXTENSIONS = eINSTANCE.getCompositeImplementation_Extensions();

		EAttribute COMPOSITE_IMPLEMENTATION__NAME = eINSTANCE.getCompositeImplementation_Name();
	}
}
