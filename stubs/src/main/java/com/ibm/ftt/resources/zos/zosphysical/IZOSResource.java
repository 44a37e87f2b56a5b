/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/** A data set or member on a z/OS system. */
public interface IZOSResource extends IPhysicalResource {
	IZOSSystemImage getSystem();

	/** Sets the local file mapping (file extension) of this resource alone. */
	void setMVSFileMappingOverride(IMVSFileMapping mapping);
}
