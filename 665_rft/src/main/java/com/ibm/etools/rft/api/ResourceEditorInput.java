/*
 * Wraps a non-null workspace resource as a persistable editor input. Its name, tooltip and
 * existence come straight from the resource, and its icon is the editor registry's image for the
 * file name. Saving its state is handed to the factory whose id it reports. Two inputs are equal
 * when they wrap equal resources, so the workbench can find an editor already open on the same
 * file.
 */
package com.ibm.etools.rft.api;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PlatformUI;

/**
 * The input of an editor on a workspace resource (a connection data file); it is remembered
 * between sessions through {@link ResourceEditorInputFactory}, and adapts to its resource.
 */
public class ResourceEditorInput extends PlatformObject implements IEditorInput, IPersistableElement {

	private final IResource resource;

	public ResourceEditorInput(IResource resource) {
		if (resource == null) {
			throw new IllegalArgumentException("resource"); //$NON-NLS-1$
		}
		this.resource = resource;
	}

	public IResource getResource() {
		return resource;
	}

	public boolean exists() {
		return resource.exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(resource.getName());
	}

	public String getName() {
		return resource.getName();
	}

	public IPersistableElement getPersistable() {
		return this;
	}

	public String getToolTipText() {
		// This is the full path without its leading slash, so /proj/a.rft becomes proj/a.rft.
		return resource.getFullPath().makeRelative().toString();
	}

	public String getFactoryId() {
		return ResourceEditorInputFactory.FACTORY_ID;
	}

	public void saveState(IMemento memento) {
		ResourceEditorInputFactory.saveState(memento, this);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object getAdapter(Class adapter) {
		// Any type the resource already is returns the resource itself; other types fall back to
		// the platform's adapter lookup.
		if (adapter.isInstance(resource)) {
			return resource;
		}
		if (adapter == IFile.class && resource instanceof IFile) {
			return resource;
		}
		return super.getAdapter(adapter);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ResourceEditorInput && resource.equals(((ResourceEditorInput) obj).resource);
	}

	@Override
	public int hashCode() {
		// This matches equals, which compares only the resource.
		return resource.hashCode();
	}
}
