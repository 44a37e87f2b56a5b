/*
 * Wraps a links-model Link in this package's abstract Link type.
 */
package com.ibm.etools.links.resolution.model;

public interface LinkWrapperFactory {
	public Link createWrapper(com.ibm.etools.linkscollection.linksmodel.Link link);
}
