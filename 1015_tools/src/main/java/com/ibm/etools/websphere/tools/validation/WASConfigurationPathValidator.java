/*
 * Reports whether a domain's server configuration paths equal the defaults, by comparing paths
 * built from the domain with paths built by the no-argument constructor; a null domain counts as
 * not matching.
 */
package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.websphere.tools.util.DefaultServerConfigPaths;

public class WASConfigurationPathValidator {

/**
 * Constructor for WASConfigurationPathValidator.
 */
private WASConfigurationPathValidator() {
}

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	
	public static boolean validatePathConfiguration( Domain dom) 
	{
		boolean ret = false;
		if ( dom == null ) return ret;		
		DefaultServerConfigPaths paths = new DefaultServerConfigPaths(dom);
		DefaultServerConfigPaths default_paths = new DefaultServerConfigPaths();
		ret = paths.equals(default_paths, false );
		
		return ret;							
	}
}
