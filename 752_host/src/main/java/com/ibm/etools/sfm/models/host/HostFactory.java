/*
 * Declares the EMF factory that creates the five host model objects (description, document root,
 * parameter, other parameters and connection) and links back to the package.
 */
package com.ibm.etools.sfm.models.host;

import com.ibm.etools.sfm.models.host.impl.HostFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface HostFactory extends EFactory {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Built eagerly when the interface is first initialised; callers share this single factory
	 * instance.
	 */
	public static final HostFactory eINSTANCE = new HostFactoryImpl();

	public Description createDescription();

	public DocumentRoot createDocumentRoot();

	public Parameter createParameter();
	
	public OtherParameters createOtherParameters();

	public HostConnection createHostConnection();
	
	public HostPackage getHostPackage();

}
