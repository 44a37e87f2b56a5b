package com.ibm.etools.unix.cobol.ui.intro;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * COBOLIntroEditorInput contains a URL to an xml file that is hosted by this plug-in
 *
 */
public class COBOLIntroEditorInput
	implements IEditorInput
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$
	  
	private URL input;
	
	public COBOLIntroEditorInput(URL input) {
		this.input = input;
	}
	
	/**
	 * Returns the URL to the intro file.
	 * @return URL
	 */
	public URL getInput() {
		return input;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#exists()
	 */
	public boolean exists() {
		// Reports true without checking the URL, so a restored entry always looks openable.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
			return null;
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getName()
	 */
	public String getName() {
		return CblMessages.IntroPage_name;
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getPersistable()
	 */
	public IPersistableElement getPersistable() {
		// Lets the workbench reopen this editor on restart: the factory ID and the URL stored
		// under COBOL_INTRO_URL_ID must match what COBOLIntroElementFactory reads back.
		return new IPersistableElement() {

			/* (non-Javadoc)
			 * @see org.eclipse.ui.IPersistableElement#getFactoryId()
			 */
			public String getFactoryId() {
				return COBOLIntroElementFactory.ID;
			}

			/* (non-Javadoc)
			 * @see org.eclipse.ui.IPersistableElement#saveState(org.eclipse.ui.IMemento)
			 */
			public void saveState(IMemento memento) {				
				// Throws NullPointerException if the input URL is null.
				memento.putString(COBOLIntroElementFactory.COBOL_INTRO_URL_ID, input.toExternalForm());
			}
		};
	}

	/**
	 * @see org.eclipse.ui.IEditorInput#getToolTipText()
	 */
	public String getToolTipText() {
		return getName();
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// Equality by URL lets the workbench reuse an open intro editor instead of opening a
		// second copy. hashCode is not overridden to match.
		if (obj instanceof COBOLIntroEditorInput)
			return ((COBOLIntroEditorInput)obj).getInput().equals(getInput());
		else
			return false;
	}
}
