package com.ibm.etools.performance.optimize.ui.internal.editor;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Editor input for a single editor page, whose name and tool tip come from
 * the page's configuration element
 */
public class OptimizeWorkspaceEditorPartInput implements IEditorInput {

	private final IConfigurationElement pageElement;

	public OptimizeWorkspaceEditorPartInput(final IConfigurationElement element) {
		super();
		// The element is held as given and supplies the name and tool tip on every call.
		pageElement = element;
	}

	/**
	 * @return the configuration element describing the editor page
	 */
	public final IConfigurationElement getEditorPageElement() {
		return pageElement;
	}

	/**
	 * @see IEditorInput#exists()
	 */
	public boolean exists() {
		return false;
	}

	/**
	 * @see IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return null; // no image
	}

	/**
	 * @see IEditorInput#getName()
	 */
	public String getName() {
		// Read from the page element's "name" attribute; null when that attribute is absent.
		return pageElement.getAttribute("name"); //$NON-NLS-1$
	}

	/**
	 * @see IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		return null;
	}

	/**
	 * @see IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		// Null when the element has no "description" attribute.
		return pageElement.getAttribute("description"); //$NON-NLS-1$
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

}
