/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

import com.ibm.ftt.resources.zos.zosphysical.IZOSResource;

/** The remote system explorer's element for a data set or member. */
public class MVSFileResource {
	private final IZOSResource resource;

	public MVSFileResource(IZOSResource resource) {
		this.resource = resource;
	}

	public IZOSResource getZOSResource() {
		return resource;
	}
}
