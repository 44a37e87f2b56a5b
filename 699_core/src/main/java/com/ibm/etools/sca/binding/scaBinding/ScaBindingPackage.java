/*
 * Declares the names, namespace and IDs through which EMF reads, writes and reflects on the
 * binding.sca model. ScaBindingPackageImpl.init builds the metadata behind eINSTANCE.
 */
package com.ibm.etools.sca.binding.scaBinding;

import com.ibm.etools.sca.binding.scaBinding.impl.ScaBindingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/** The metadata of the binding.sca model: class and feature IDs (the inherited Binding features first). */
public interface ScaBindingPackage extends EPackage {

	String eNAME = "scaBinding";

	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/sca";

	String eNS_PREFIX = "scaBinding";

	ScaBindingPackage eINSTANCE = ScaBindingPackageImpl.init();

	/**
	 * Classifier IDs 0 and 1 select the class to build in ScaBindingFactoryImpl.create.
	 */
	int DOCUMENT_ROOT = 0;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__BINDING_SCA = 3;

	/**
	 * DocumentRoot has no supertype, so its feature IDs start at 0 and this count is simply 4.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	int SCA_BINDING = 1;

	/**
	 * SCABinding extends Binding, so its own feature follows the inherited ones. If Binding has n
	 * features, extensions has ID n and the count below is n + 1.
	 */
	int SCA_BINDING__EXTENSIONS = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT;


	int SCA_BINDING_FEATURE_COUNT = com.ibm.etools.sca.ScaPackage.BINDING_FEATURE_COUNT + 1;

	EClass getDocumentRoot();

	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_BindingSca();

	EClass getSCABinding();

	EReference getSCABinding_Extensions();


	ScaBindingFactory getScaBindingFactory();

	/**
	 * These constants are read when Literals is first used, which forces eINSTANCE and therefore
	 * the whole package to be initialized.
	 */
	interface Literals {

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		EReference DOCUMENT_ROOT__BINDING_SCA = eINSTANCE.getDocumentRoot_BindingSca();

		EClass SCA_BINDING = eINSTANCE.getSCABinding();

		EReference SCA_BINDING__EXTENSIONS = eINSTANCE.getSCABinding_Extensions();

	}
}
