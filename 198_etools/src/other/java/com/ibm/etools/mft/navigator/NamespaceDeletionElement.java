/*
 * Collects the files and folders that make up a namespace and deletes them together. Callers fill
 * the lists through addAllNamespaceFiles and addNamespaceFolders, then call delete. delete removes
 * the files first so the namespace folders can become empty, then removes folders in list order.
 * Each deleted resource is kept in local history and then passed to NavigatorUtils.refactor with a
 * null second argument.
 */
package com.ibm.etools.mft.navigator;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Represents a namespace deletion element
 */
public class NamespaceDeletionElement implements IAdaptable
{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		/**
		 * Entries that are not IFile are kept in the list but skipped by delete.
		 */
		private List fFiles;
	private List fFolders = new ArrayList(0);

	public NamespaceDeletionElement()
	{
		fFiles = new ArrayList(0);
	}

	public List getFiles() { return fFiles; }
	public List getFolders() { return fFolders; }

	public void delete(IProgressMonitor monitor) throws CoreException
	{
		for (Iterator iterator = fFiles.iterator(); iterator.hasNext(); )
		{
			Object file = iterator.next();
			if (file instanceof IFile)
			{
				((IFile)file).delete(
						IResource.KEEP_HISTORY,
						monitor);
				// Runs after the file is gone, with a zero-tick sub-monitor, so it reports
				// progress without using up any of the caller's work.
				NavigatorUtils.refactor((IFile)file, null, new SubProgressMonitor(monitor,0));
			}
		}

		for (Iterator iterator = fFolders.iterator(); iterator.hasNext(); )
		{
			Object folder = iterator.next();
			if (folder instanceof IFolder)
			{
				// Only empty folders are removed, and the first non-empty one stops the loop.
				// addNamespaceFolders lists folders from the selected namespace up toward the
				// project, so that folder's ancestors still hold it. Example: for a/b/c, if b
				// still holds another file, c is deleted while b and a are kept.
				if (((IFolder)folder).members().length == 0)
				{
					((IFolder)folder).delete(
							IResource.KEEP_HISTORY,
							monitor);
					NavigatorUtils.refactor((IFolder)folder, null, new SubProgressMonitor(monitor,0));
				} else
					break;
			}
		}
	}

	public List addAllNamespaceFiles(List path)
	{
		// A null list leaves the files unchanged and returns null instead of the list.
		if (path == null) return null;
		fFiles.addAll(path);
		return fFiles;
	}

	public List addNamespaceFolders(NamespaceElement selectedElement)
	{
		if (selectedElement == null) return null;
		IResource folder = (IResource)selectedElement.getAdaptedResource();
		// Walks the parents from the namespace's folder up to the project, without adding the
		// project itself, so the list runs deepest first.
		while (folder != null)
		{
			if (folder.getType() != IResource.PROJECT)
				fFolders.add(folder);
			else
				break;
			folder = folder.getParent();
		}
		return fFolders;
	}
	static Class resourceClass;

	/**
	 * Returns an object which is an instance of the given class
	 * associated with this object.  Returns <code>null</code> if
	 * no such object can be found.
	 *
	 * @param required class the adapter class to look up
	 * @return  an object of the required class type, or <code>null</code>
	 */
	public Object getAdapter(Class required)
	{
		Class resource = resourceClass;
		if (resource == null)
		{
			try
			{
				String name = "org.eclipse.core.resources.IResource";
				resource = resourceClass = Class.forName(name);
			} catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		// Answers only requests for IResource. The answer is the first folder added, which is the
		// selected namespace folder when addNamespaceFolders filled the list.
		if (required == resource)
			if (fFolders != null && fFolders.size() > 0)
				return fFolders.get(0);
		return null;
	}

}
