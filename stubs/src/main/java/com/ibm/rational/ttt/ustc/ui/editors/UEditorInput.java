/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.ui.editors;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** The input of the Generic Service Client editor: there is one such editor, so all inputs are equal. */
public class UEditorInput implements IEditorInput {
	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return "Generic Service Client"; //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	public boolean equals(Object obj) {
		return obj instanceof UEditorInput;
	}

	public int hashCode() {
		return UEditorInput.class.hashCode();
	}
}
