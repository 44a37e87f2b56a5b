package com.ibm.etools.ear.earproject;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;

/**
 * The edit model of an enterprise application project: the module projects mapped into it, i.e.
 * the open projects the EAR project references.
 */
public class EAREditModel {

	private final EARNatureRuntime nature;

	public EAREditModel(EARNatureRuntime nature) {
		this.nature = nature;
	}

	/** The open module projects of the application, in reference order. */
	public Set getModuleMappedModuleProjects() {
		Set set = new LinkedHashSet();
		try {
			IProject[] refs = nature.getProject().getReferencedProjects();
			for (int i = 0; i < refs.length; i++) {
				if (refs[i].isAccessible())
					set.add(refs[i]);
			}
		} catch (CoreException e) {
			// an unreadable description: no modules
		}
		return set;
	}

	private ResourceSet resourceSet;
	private final Set accessors = new HashSet();

	void access(Object accessorKey) {
		accessors.add(accessorKey);
	}

	/**
	 * The descriptor resource at the URI (mapped through the URI map, then taken relative to the
	 * EAR project): loaded when its file exists, otherwise a new empty one; null when no resource
	 * factory is registered for its name.
	 */
	public Resource getResource(URI uri) {
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			resourceSet.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);
		}
		URI mapped = URIConverter.INSTANCE.normalize(uri);
		String path = mapped.path() == null ? mapped.toString() : mapped.path();
		IProject project = nature.getProject();
		URI resolved = URI.createPlatformResourceURI(project.getFullPath().append(path).toString(), true);
		Resource resource = resourceSet.getResource(resolved, false);
		if (resource != null)
			return resource;
		resource = resourceSet.createResource(resolved);
		if (resource != null && project.getFile(new org.eclipse.core.runtime.Path(path)).exists()) {
			try {
				resource.load(Collections.EMPTY_MAP);
			} catch (IOException e) {
				// left empty: the caller fills it
			}
		}
		return resource;
	}

	/** Saves the resources that changed (or do not track changes); only an accessor may save. */
	public void saveIfNecessary(Object accessorKey) {
		if (resourceSet == null || !accessors.contains(accessorKey))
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

	/** Ends the access of the given accessor; the last release unloads the resources. */
	public void releaseAccess(Object accessorKey) {
		accessors.remove(accessorKey);
		if (accessors.isEmpty() && resourceSet != null) {
			for (Iterator it = resourceSet.getResources().iterator(); it.hasNext();)
				((Resource) it.next()).unload();
			resourceSet.getResources().clear();
		}
	}
}
