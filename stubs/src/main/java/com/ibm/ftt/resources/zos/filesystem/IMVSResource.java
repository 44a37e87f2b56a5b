/*
 * Stand-in for the maker's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.filesystem;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;

/** A data set or member of the MVS file system, with its local file mappings. */
public interface IMVSResource {
	/** The mapping that applies to all MVS resources. */
	IMVSFileMapping getGenericMapping();

	/** The mapping set for this resource alone, or null. */
	IMVSFileMapping getSpecificMapping();

	/** The data store element of the resource; none without a host. */
	default org.eclipse.dstore.core.model.DataElement getDataElement() {
		return null;
	}

	/** Sets the workspace extension the resource is downloaded with. */
	default void setExtension(String extension) {
	}
}
