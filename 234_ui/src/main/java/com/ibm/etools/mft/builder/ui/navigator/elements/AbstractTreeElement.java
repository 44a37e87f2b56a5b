package com.ibm.etools.mft.builder.ui.navigator.elements;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A node of a builder navigator tree that is not a resource (the later navigator,
 * com.ibm.etools.mft.navigator.AbstractTreeElement, has the same rules): no adapters by default,
 * and two elements are equal when their labels and parents are.
 */
abstract public class AbstractTreeElement implements IAdaptable, ITreeElement {

	public Object getAdapter(Class adapter) {
		return null;
	}

	abstract public ImageDescriptor getImageDescriptor();

	abstract public Object[] getChildren();

	abstract public Object getParent();

	abstract public String getText();

	public boolean equals(Object other) {
		if (!(other instanceof AbstractTreeElement)) {
			return false;
		}
		AbstractTreeElement element = (AbstractTreeElement) other;
		return getText().equals(element.getText()) && getParent().equals(element.getParent());
	}

	public int hashCode() {
		return getText().hashCode();
	}
}
