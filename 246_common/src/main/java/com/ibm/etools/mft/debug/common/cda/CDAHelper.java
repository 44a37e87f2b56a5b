package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.common.WBIErrorUtils;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Wraps the configuration element of a CDA helper extension.
 */
public class CDAHelper implements ICDAHelper {
	// ******** CONSTANTS ********
	public static final String COPYRIGHT = 
		  "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();
	
	// ******** INSTANCE VARIABLES ********
	private IConfigurationElement fIce; 
	
	// ******** CONSTRUCTORS ********
	/**
	 * Constructs a CDAHelper from a configuration element
	 * @param ce
	 */
	public CDAHelper(IConfigurationElement ce) {
		fIce = ce;
	}

	// ******** METHODS ********	
	
	/**
	 * Returns the debuggerID string
	 * @return
	 */
	public String getDebuggerID() {
		// Returns whatever the extension declares for the "debuggerID" attribute; may be null when
		// the attribute is absent.
		return fIce.getAttribute("debuggerID");
	}
	
	/**
	 * Returns the delegate inline class
	 * @return
	 */
	public ICDAHelperDelegate getDelegate() {
		try {
			// A new delegate instance is created from the "class" attribute on every call, so
			// callers should not expect the same object twice.
			ICDAHelperDelegate delegate = (ICDAHelperDelegate)fIce.createExecutableExtension("class");
			return delegate;
		} 
		catch (Exception e){
			WBIErrorUtils.log(e);
			return null;
		}
	}

}
