// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which is never
// fetched: logical projects and their MVS sub-projects, as registered with the registry (there are
// none until something registers them). Only the members the project calls are present.
package com.ibm.ftt.projects.zos.zoslogical;

import com.ibm.ftt.projects.core.logical.ILogicalSubProject;

/** The MVS sub-project of a logical project: the data sets of one z/OS system in it. */
public interface ILZOSSubProject extends ILogicalSubProject {
	/** The z/OS system. */
	com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage getSystem();
}
