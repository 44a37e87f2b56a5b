// Stand-in for the host access product's interoperability extension interface (not served): a
// contributed collector lists the projects that can be linked with a host access project.
package com.ibm.wdht.interop;

import org.eclipse.core.runtime.IExecutableExtension;

public interface IProjectInfoCollector extends IExecutableExtension {

	/** The projects this collector offers for linking, or null when it has none. */
	ProjectInfo[] getProjectInfo();
}
