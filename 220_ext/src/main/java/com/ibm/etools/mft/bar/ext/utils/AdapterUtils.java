/*
 * Tests for a connector project: a null project yields false; otherwise the helper's result must
 * be non-null.
 */
package com.ibm.etools.mft.bar.ext.utils;

import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;

import org.eclipse.core.resources.IProject;

public class AdapterUtils {
    
	public static boolean isConnectorProject(IProject iProject) {
		return iProject == null ? false : ConnectorProjectHelper.isConnectorProject(iProject) != null;
	}
	

}
