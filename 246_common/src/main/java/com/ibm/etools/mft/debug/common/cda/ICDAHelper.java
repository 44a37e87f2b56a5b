package com.ibm.etools.mft.debug.common.cda;

/**
 * this is a helper class to extend the Common Debug Adapter
 * 
 *
 */
public interface ICDAHelper {

	/**
	 * Get the ID of this helper.  This is presumed to the same as the ID for the delegate
	 * inside the CDA as well as the ID of each of the debug models this delegate will create.
	 * 
	 * It is important to use a value that is unique. Choose something simple like the name 
	 * of the plugin and make it unique by adding '.Helper'.
	 * 
	 * @return the ID
	 */
	public String getDebuggerID();
	
	/**
	 * get the delegate that is associated with this helper 
	 * 
	 * @return the delegate which will add the necessary functions to create the debug models
	 */
	public ICDAHelperDelegate getDelegate();
}
