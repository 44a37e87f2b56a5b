/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.factory;

/** Makes physical resources of one kind of system. */
public interface IPhysicalResourceFactory {

	/** The resource of the name and type in the container (a catalog or a partitioned data set); null when it is not there. */
	default Object getPhysicalResource(Object container, Class type, String name) {
		if (container instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog)
			return ((com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog) container).findMember(name);
		if (container instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet)
			return ((com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet) container).findMember(name);
		return null;
	}
}
