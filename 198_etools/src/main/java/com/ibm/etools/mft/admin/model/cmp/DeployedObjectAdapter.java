/*
 * Declares the read-only accessors for a deployed object: file extension, deploy and modify times
 * as strings, name, full name, version and keywords, where only the name, version and keyword
 * getters may throw CMPAPIPropertyNotInitializedException.
 */
package com.ibm.etools.mft.admin.model.cmp;

import java.util.Hashtable;

public interface DeployedObjectAdapter {
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	
    public String getFileExtension();

	public String getDeployTime();
	
	public String getName() throws CMPAPIPropertyNotInitializedException;

	public String getFullName() throws CMPAPIPropertyNotInitializedException;

	public String getVersion() throws CMPAPIPropertyNotInitializedException;

	public String getModifyTime();
	
    /**
     * Returns a raw Hashtable, so the interface fixes no key or value types and callers must cast
     * what they read.
     */
    public Hashtable getKeywords() throws CMPAPIPropertyNotInitializedException;

}
