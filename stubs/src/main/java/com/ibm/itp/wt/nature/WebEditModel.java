// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the edit model of a web module's descriptors. Resources are named
// by URIs relative to the module's meta folder (WEB-INF) and are loaded from, or created in, that
// folder; saveIfNecessary writes those that changed.
package com.ibm.itp.wt.nature;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class WebEditModel {

	private final IFolder metaFolder;
	private final ResourceSet resourceSet = new ResourceSetImpl();
	private final Set accessors = new HashSet();

	public WebEditModel(IFolder metaFolder) {
		this.metaFolder = metaFolder;
	}

	void access(Object accessorKey) {
		accessors.add(accessorKey);
	}

	/** The path of a descriptor in the meta folder. */
	protected static String relativePath(URI uri) {
		String path = uri.path() == null ? uri.toString() : uri.path();
		return path.startsWith("/") ? path.substring(1) : path; //$NON-NLS-1$
	}

	/** The platform URI of a descriptor named relative to the meta folder. */
	protected URI resolve(URI uri) {
		return URI.createPlatformResourceURI(metaFolder.getFullPath().append(relativePath(uri)).toString(), true);
	}

	/**
	 * The descriptor resource at the URI: loaded when its file exists, otherwise a new empty one;
	 * null when no resource factory is registered for its name.
	 */
	public Resource getResource(URI uri) {
		URI resolved = resolve(uri);
		Resource resource = resourceSet.getResource(resolved, false);
		if (resource != null)
			return resource;
		resource = resourceSet.createResource(resolved);
		if (resource != null && metaFolder.getFile(relativePath(uri)).exists()) {
			try {
				resource.load(Collections.EMPTY_MAP);
			} catch (IOException e) {
				// left empty: the caller fills it
			}
		}
		return resource;
	}

	/** Saves the resources that changed; only an accessor of the model may save. */
	public void saveIfNecessary(Object accessorKey) {
		if (!accessors.contains(accessorKey))
			return;
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (!resource.isTrackingModification() || resource.isModified()) {
				try {
					resource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					// not saved: stays modified
				}
			}
		}
	}

	/** Ends the accessor's use; the last release unloads the resources. */
	public void releaseAccess(Object accessorKey) {
		accessors.remove(accessorKey);
		if (accessors.isEmpty()) {
			for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();)
				((Resource) it.next()).unload();
			resourceSet.getResources().clear();
		}
	}

	/** The folder of the web module's descriptors (WEB-INF). */
	public IFolder getMetaFolder() {
		return metaFolder;
	}

	/** Whether a descriptor resource of the model has unsaved changes. */
	public boolean isDirty() {
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (resource.isTrackingModification() && resource.isModified())
				return true;
		}
		return false;
	}

	/** Saves the resources that changed, for every accessor. */
	public void save() {
		for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();) {
			Resource resource = (Resource) it.next();
			if (resource.isTrackingModification() && resource.isModified()) {
				try {
					resource.save(Collections.EMPTY_MAP);
				} catch (IOException e) {
					// not saved: stays modified
				}
			}
		}
	}
}
