/*
 * Pairs a deployable with the resource it was found for, tagged with a fixed ID;
 * WeblogicDeployableObjectAdapterDelegate creates it for jar files.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;

import org.eclipse.core.resources.IResource;

public class WeblogicDeployableObject implements IDeployableObject {

	public static String ID = "com.ibm.etools.weblogic.weblogicDeployableOjbect";

	/**
	 * Both values are set only here; no setter replaces them later.
	 */
	public WeblogicDeployableObject(IDeployable deployable, IResource resource) {
		deployable_ = deployable;
		resource_ = resource;
	}
	
	public String getId() {
		return ID;
	}
	
	public IDeployable getDeployable() {
		return deployable_;
	}

	public IResource getResource() {
		return resource_;
	}

	/**
	 * Trace messages such as "deployableObject: " in WeblogicLaunchableAdapterDelegate print this
	 * form.
	 */
	public String toString() {
		return new StringBuffer()
			.append("WeblogicDeployableObject [deployable = ").append(deployable_)
			.append(" resource = ").append(resource_)
			.append("]")
			.toString();
	}

	private IDeployable deployable_;
	private IResource resource_;
}
