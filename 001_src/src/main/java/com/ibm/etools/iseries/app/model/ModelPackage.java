package com.ibm.etools.iseries.app.model;

import com.ibm.etools.iseries.app.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the iSeries core model, registered under its namespace URI beside the
 * iSeries source and binary models that build on it.
 */
public interface ModelPackage extends EPackage {

	/**
	 * The package name.
	 */
	String eNAME = "model"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://www.ibm.com/etools/iseries/app/model/CoreModel"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "iSeriesCoreModel"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

}
