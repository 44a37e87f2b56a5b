// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.core.logicalfactory;

import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

/** Makes the logical resource of a physical one in a container (adding it there). */
public interface ILogicalResourceFactory {
	Object getLogicalResource(ILogicalContainer container, IPhysicalResource resource) throws OperationFailedException;
}
