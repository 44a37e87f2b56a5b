/*
 * Saves and restores a ResourceEditorInput through an IMemento. saveState stores the resource's
 * full workspace path under the "path" key, and createElement reads that key back, resolves it
 * against the workspace root and wraps the result in a new input. If the key is absent or the
 * resource no longer exists, no input is rebuilt and null is returned.
 */
package com.ibm.etools.rft.api;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

/**
 * Instances of this class are used to recreate a ResourceEditorInput
 * instance from a previously saved one.
 */
public class ResourceEditorInputFactory implements IElementFactory {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	protected static final String FACTORY_ID = "com.ibm.etools.rft.editor.input.factory";  //$NON-NLS-1$
	/**
	 * Memento key shared by saveState and createElement; changing it stops earlier saved state
	 * from being restored.
	 */
	protected static final String RESOURCE_ID = "path"; //$NON-NLS-1$

	public IAdaptable createElement(IMemento memento) {
		String resourceName = memento.getString(RESOURCE_ID);
		if (resourceName == null)
			return null;
		IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(resourceName));
		if (resource == null || !resource.exists())
			return null;
		ResourceEditorInput ei = new ResourceEditorInput(resource);
		return ei;
	}

	public static void saveState(IMemento memento, ResourceEditorInput input) {
		memento.putString(RESOURCE_ID, input.getResource().getFullPath().toString());		
	}
}
