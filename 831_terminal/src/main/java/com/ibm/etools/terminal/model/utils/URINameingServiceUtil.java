package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;

/**
 * Adds nothing to URIToPackageGeneratorHelper; it exposes that helper under this package.
 */
public class URINameingServiceUtil extends URIToPackageGeneratorHelper {
	
	public final static String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 (C) Copyright Northwind Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

}
