package com.ibm.etools.performance.optimize.ui.internal.editor;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * User Interface representation for the Optimize Workspace information This
 * class is a wrapper used to configure the title for this part in the part
 * folder
 */

public class OptimizeWorkspaceEditorInput implements IEditorInput {

	/**
	 * This implementation ensures that any OptimizeWorkspaceEditorInput will be
	 * equal
	 * 
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		// Every instance is equal, so opening the editor again finds the one already open instead
		// of a second one.
		return obj instanceof OptimizeWorkspaceEditorInput;
	}

	/**
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		// Any constant works since all instances are equal; it keeps hashCode consistent with
		// equals.
		return 18;
	}

	/**
	 * @see IEditorInput#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	/**
	 * @see IEditorInput#exists()
	 */
	public boolean exists() {
		// Returning false keeps the input out of the recently used list.
		return false;
	}

	/**
	 * @see IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return FrameworkUI.getSharedImages().getImageDescriptor("optimize.editor"); //$NON-NLS-1$
	}

	/**
	 * Returns the name of the editor, which drives its title.
	 * 
	 * @see IEditorInput#getName()
	 */
	public String getName() {

		return Messages.EditorName;
	}

	/**
	 * @see IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// No persistable element, so the editor is not restored when the workbench restarts.
		return null;
	}

	/**
	 * Build the input tool tip.
	 * 
	 * @see IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return Messages.EditorTooltip;
	}

}
