/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.uss.ussphysical;

import java.io.InputStream;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** A file of a z/OS UNIX file system. */
public interface IHFSFile extends IHFSResource {
	InputStream getContents() throws CoreException;

	void setContents(InputStream contents, boolean keepHistory, String charset, IProgressMonitor monitor) throws CoreException;
}
