/*
 * A validation workbench context that maps the GET_PROJECT model name to a no-argument getProject
 * call and names each resource by its full workspace path.
 */
package com.ibm.etools.j2ee.migration.classpath;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

public class J2EEClasspathValidatorHelper extends WorkbenchContext {

	public static final String GET_PROJECT = "GET_PROJECT";

	public J2EEClasspathValidatorHelper() {
		super();

		Class[] args = new Class[0];
		registerModel(GET_PROJECT, "getProject", args);		
	}

	public String getPortableName(IResource path) {
		return path.getFullPath().toString();
	}

}
