/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.eclipse.eclipsefactory.impl;

import org.eclipse.core.resources.IResource;

import com.ibm.ftt.resources.core.factory.IPhysicalResourceFactory;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** Physical resources of the workspace: a workspace resource seen through its full path. */
public class EclipsePhysicalResourceFactory implements IPhysicalResourceFactory {
	public static final EclipsePhysicalResourceFactory INSTANCE = new EclipsePhysicalResourceFactory();

	/** The physical resource of a workspace resource, or null for none. */
	public IPhysicalResource createPhysicalResource(final IResource resource) {
		if (resource == null)
			return null;
		return new IPhysicalResource() {
			public String getName() {
				return resource.getName();
			}

			public String toString() {
				return resource.getFullPath().toString();
			}
		};
	}
}
