package com.ibm.etools.performance.optimize.ui.internal.editor.pages;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/***
 * Input for the multi-page editor used to manage
 * and apply suggestions and settings results from
 * a list of suggestion rules and previously obtained 
 * results model.  
 */
public class OptimizeResultsEditorPartInput implements IEditorInput {

	/***
	 * Create an OptimizeResultsEditorPartInput
	 */
	public OptimizeResultsEditorPartInput() {
	}

	/**
	 * No adapter is provided for any class
	 */
	public Object getAdapter(Class adapter) {
		// Returning null means this input offers no adapters.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// Returning false means the workbench does not list this input among recently opened
		// editors.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return FrameworkUI.getSharedImages().
			getImageDescriptor("optimize.editor"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return Messages.ResultsEditorPartName;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return Messages.ResultsEditorPartTooltip;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// With no persistable element, the editor is not restored when the workbench restarts.
		return null;
	}
}
