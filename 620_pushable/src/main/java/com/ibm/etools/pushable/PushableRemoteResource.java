/*
 * Abstract base for a resource on a remote host that local files can be pushed to. Subclasses
 * report a type id, name, host and unique identifier, supply contents and the internal object,
 * accept a pushed IFile, suggest a child name for a local resource and check a local resource's
 * validity.
 */
package com.ibm.etools.pushable;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class PushableRemoteResource
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 2007 All Rights Reserved";
	
	public abstract String getTypeId();

	public abstract String getName();
	
	public abstract void push(IFile newFile, IProgressMonitor monitor) throws CoreException;

	public abstract String getUniquieIdentifier(IProgressMonitor monitor) throws CoreException;

	public abstract InputStream getContents(IProgressMonitor monitor) throws CoreException;

	public abstract String getSuggestedChildName(IResource localResource);
	
	public abstract Object getInternalObject(IProgressMonitor monitor) throws CoreException;

	public abstract boolean isValid(IResource file);

	public abstract String getHost();
}
