/*
 * Finds the .dbm data model files in the workspace and loads the Database each one holds through
 * the shared Data Tools resource set. getDataModelResourceFiles scans the whole workspace
 * recursively and caches the result in a static array. getDataModelResource maps a file to a
 * DataModelResource, and getDatabase then loads it and returns its first Database.
 */
package com.ibm.etools.portlet.personalization.internal.util;

import com.ibm.datatools.core.DataToolsPlugin;
import com.ibm.datatools.internal.core.resource.DataModelResource;
import com.ibm.etools.portlet.personalization.PznPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class DBMUtil {
	/**
	 * Cache shared by all callers. It is null until the first call and is rebuilt only when a
	 * caller passes refresh=true, so files added or removed later are not seen until then.
	 */
	private static IFile[] dataModelFiles;

	public static IFile[] getDataModelResourceFiles(boolean refresh) {
		if (dataModelFiles == null || refresh) {
			List list = getDataModelResources(ResourcesPlugin.getWorkspace().getRoot());
			dataModelFiles = (IFile[]) list.toArray(new IFile[list.size()]);
		}
		return dataModelFiles;
	}
	
	protected static List getDataModelResources(IContainer container) {
		List list = new ArrayList();
		try {
			// If a container's members can't be read, the error is logged and that container adds
			// nothing. Its siblings are still scanned, so the result may be partial instead of
			// failing.
			IResource[] resources = container.members();
			for (int i = 0; i < resources.length; i++) {
				if (resources[i] instanceof IContainer)
					list.addAll(getDataModelResources((IContainer) resources[i]));
				else if (resources[i] instanceof IFile) {
					String ext = resources[i].getFileExtension();
					// The extension match is case-sensitive, so a file named "x.DBM" is skipped.
					if (ext != null && "dbm".equals(ext)) //$NON-NLS-1$
						list.add(resources[i]);
				}
			}
			return list;
		} catch (CoreException e) {
			PznPlugin.getLogger().log(e);
		}
		return list;
	}
	
	public static DataModelResource getDataModelResource(IResource res) {
		URI uri = URI.createPlatformResourceURI(res.getFullPath().toString());
		// Reuses a resource already in the shared set for this path. Otherwise it creates one,
		// which is not loaded yet; getDatabase loads it on demand.
		Resource resource = DataToolsPlugin.getDefault().getResourceSet().getResource(uri, false);
		
		if (resource == null)
			resource = DataToolsPlugin.getDefault().getResourceSet().createResource(uri);
		
		// A resource of any other class for this URI yields null.
		if (resource != null && resource instanceof DataModelResource)
			return (DataModelResource) resource;
		
		return null;
	}
	
	public static Database getDatabase(DataModelResource resource) {
		if (!resource.isLoaded()) {
			try {
				resource.load(null);
			}
			catch (IOException e) {
				PznPlugin.getLogger().log(e);
				return null;
			}
		}
		// Only top-level contents are searched, and the first Database found is returned; the
		// result is null when there is none.
		for (Iterator iterator = resource.getContents().iterator(); iterator.hasNext(); ) {
			Object o = iterator.next();
			if (o instanceof Database) {
				return (Database) o;
			}
		}
		return null;
	}
	
}
