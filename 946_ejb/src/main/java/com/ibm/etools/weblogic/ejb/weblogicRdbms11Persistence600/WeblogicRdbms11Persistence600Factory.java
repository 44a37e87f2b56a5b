/*
 * Creates each model object of the CMP 1.1 descriptor and gives access to its package metadata;
 * callers share the single factory held in eINSTANCE.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.impl.WeblogicRdbms11Persistence600FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the WeblogicRdbms11Persistence600 descriptor model.
 */
public interface WeblogicRdbms11Persistence600Factory extends EFactory {
	/**
	 * Built once, when the interface is first initialized, so every caller gets the same factory
	 * object.
	 */
	WeblogicRdbms11Persistence600Factory eINSTANCE = new WeblogicRdbms11Persistence600FactoryImpl();

	DocumentRoot createDocumentRoot();

	FieldMapType createFieldMapType();

	FinderType createFinderType();

	WeblogicRdbmsBeanType createWeblogicRdbmsBeanType();

	WeblogicRdbmsJarType createWeblogicRdbmsJarType();

	WeblogicRdbms11Persistence600Package getWeblogicRdbms11Persistence600Package();
}
