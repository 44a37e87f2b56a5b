/*
 * Reads a host connection model from a file with EMF, using a fresh resource set on each call and
 * returning the HostConnection held by the file's document root.
 */
package com.ibm.etools.sfm.models.host.common;

import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class HostLoadHandler {

	public static final String copyright = 
		"Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static HostConnection loadHostConnectionFromFile(String fileName) {
		// Touch the package so that it is initialized before the resource is loaded.
        HostPackage.eINSTANCE.getClass();
        
		ResourceSet rs = new ResourceSetImpl();
		org.eclipse.emf.ecore.resource.Resource r = 
			rs.getResource(URI.createFileURI(fileName), true);
		// The first root object must be a DocumentRoot; an empty resource throws
		// IndexOutOfBoundsException and any other root type throws ClassCastException.
		return ((DocumentRoot) r.getContents().get(0)).getHostConnection();
	}

}
