/*
 * The EMF document root for a host model XML file. It holds the mixed-content feature map, the
 * namespace prefix map, the schema location map and the single host connection element. The XSI
 * constants supply the prefix, namespace and schema location that initWithSchemaLocation is meant
 * to write into those maps.
 */
package com.ibm.etools.sfm.models.host;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public static final String XSI_XMLNS_PREFIX = "xsi";  //$NON-NLS-1$
	public static final String XSI_XMLNS_VALUE = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
	/**
	 * Points the schema location at the host schema packaged inside the plugin, rather than at a
	 * file path.
	 */
	public static final String XSI_SCHEMALOCATION = "platform:/plugin/com.ibm.etools.sfm.models.host/host.xsd"; //$NON-NLS-1$
	
	public FeatureMap getMixed();

	public EMap getXMLNSPrefixMap();

	public EMap getXSISchemaLocation();

	public HostConnection getHostConnection();

	public void setHostConnection(HostConnection value);

	public void initWithSchemaLocation();
	
}
