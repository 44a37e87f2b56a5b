/*
 * Declares lookups that map files, folders and projects to a related folder and its descriptor
 * file, plus tests for whether a resource is of that kind.
 */
package com.ibm.etools.mft.navigator.interfaces;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public interface IMessageSetUtilsWrapper {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";//$NON-NLS-1$
	
	/**
	 * Overloaded by the IFolder version below; the argument's static type picks which one runs.
	 */
	public IFolder getMessageSetFolder(IFile file);
	public IFile getMessageSetIFile(IFolder messageSet);
	public IFolder getFirstMessageSet(IProject project); 
	public IFolder getMessageSetFolder(IFolder file);
	public boolean isMessageSetFolder(IFolder folder);
	public boolean isMessageSetProject(IProject project);
	public boolean isMessageSetFile(IFile file);
}
