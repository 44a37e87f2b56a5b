/*
 * Writes a HostConnection to a file by wrapping it in a new DocumentRoot inside a fresh EMF
 * resource, then saving that resource with UTF-8 encoding and an 80-column line width.
 */
package com.ibm.etools.sfm.models.host.common;

import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class HostSaveHandler {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static void saveHostConnectionToFile(HostConnection hostConnection, String fileName) {
		
		ResourceSet rs = new ResourceSetImpl();
		Resource r = rs.createResource(URI.createFileURI(fileName));
		DocumentRoot doc = HostFactory.eINSTANCE.createDocumentRoot();
		doc.initWithSchemaLocation();
		// The connection is set on the root before the root is added to the resource, so the saved
		// document holds exactly this connection.
		doc.setHostConnection(hostConnection);
		r.getContents().add(doc);
		try {
			Map options = new HashMap();
			options.put("ENCODING","UTF-8");
			options.put("LINE_WIDTH", new Integer(80));
			r.save(options);
		}
		catch (IOException e) {
			// A failed save is only printed to standard output with a stack trace and is not
			// rethrown, so the caller cannot tell that the file was not written.
			System.out.println("IOException caught trying to save file " + fileName + "\r\n" + e.getMessage());
			e.printStackTrace();
		}
	}


}
