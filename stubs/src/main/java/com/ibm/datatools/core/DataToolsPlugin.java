/*
 * Stand-in for the maker's data tools core plug-in (com.ibm.datatools.core), which no registry
 * serves. Only the members the project calls are present: the shared resource set in which
 * physical data model files (.dbm) are opened as DataModelResources.
 */
package com.ibm.datatools.core;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.datatools.internal.core.resource.DataModelResource;

public class DataToolsPlugin {
	private static DataToolsPlugin plugin;

	private ResourceSet resourceSet;

	public static synchronized DataToolsPlugin getDefault() {
		if (plugin == null)
			plugin = new DataToolsPlugin();
		return plugin;
	}

	public synchronized ResourceSet getResourceSet() {
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("dbm", //$NON-NLS-1$
					new DataModelResource.Factory());
		}
		return resourceSet;
	}
}
