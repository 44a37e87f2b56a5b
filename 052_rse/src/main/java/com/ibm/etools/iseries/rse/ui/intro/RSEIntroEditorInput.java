package com.ibm.etools.iseries.rse.ui.intro;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * Represents and IEditorInput for a RSEIntroEditor.
 */
public class RSEIntroEditorInput implements IEditorInput {
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	private URL input;

	/**
	 * Create a new RSEIntroEditorInput.
	 * @param input the input.
	 */
	public RSEIntroEditorInput(URL input) {
		this.input = input;
	}
	
	/**
	 * Get the input for the RSEIntroEditor.
	 * @return the input.
	 */
	public URL getInput() {
		return input;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// The input always reports that it exists, even if the copied file has since been deleted.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return IBMiUIResources.RESID_RSE_INTRO_PAGE;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// Saving the URL string lets RSEIntroElementFactory rebuild this input after a workbench
		// restart.
		return new IPersistableElement() {
			public String getFactoryId() {
				return RSEIntroElementFactory.ID;
			}
			public void saveState(IMemento memento) {
				memento.putString(RSEIntroElementFactory.RSE_INTRO_URL_ID, input.toExternalForm());
			}
		};
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return getName();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof RSEIntroEditorInput) {
			return ((RSEIntroEditorInput)obj).getInput().equals(getInput());
		}
		return false;
	}

}
