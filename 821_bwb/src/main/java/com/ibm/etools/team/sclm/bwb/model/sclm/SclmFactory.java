/*
 * Declares one create method per model class, plus access to the model's package, behind a single
 * shared factory instance.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.ecore.EFactory;

/** Creates the objects of the SCLM model. */
public interface SclmFactory extends EFactory {

	/**
	 * Filled from SclmFactoryImpl.init() when the interface is initialized; callers use it instead
	 * of making their own factory.
	 */
	SclmFactory eINSTANCE = com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmFactoryImpl.init();

	SclmGroup createSclmGroup();

	SclmLanguage createSclmLanguage();

	SclmMember createSclmMember();

	SclmType createSclmType();

	SclmFilter createSclmFilter();

	SclmProject createSclmProject();

	SclmArchdefFilter createSclmArchdefFilter();

	SclmBaseFilter createSclmBaseFilter();

	SclmSyslibEntry createSclmSyslibEntry();

	SclmPackage getSclmPackage();
}
