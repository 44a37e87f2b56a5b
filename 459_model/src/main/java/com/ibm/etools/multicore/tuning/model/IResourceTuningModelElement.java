/*
 * Contract for tuning model elements backed by a workspace resource, with creation date, existence
 * check, owning session, and delete or rename operations that report progress and may throw
 * CoreException.
 */
package com.ibm.etools.multicore.tuning.model;

import java.util.Date;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResourceTuningModelElement extends ITuningModelElement {

	IResource getResource();
	
	Date getDateCreated();
	
	boolean exists();
	
	Session getSession();
	
	void delete(IProgressMonitor monitor) throws CoreException;
	
	void rename(String newName, IProgressMonitor monitor) throws CoreException;

	void touch();
}
