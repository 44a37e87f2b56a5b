/*
 * Editor input that carries a File for the welcome editor. The workbench sees a fixed name, a
 * tooltip from the resource bundle, no image, no adapter and no persistable element, so the input
 * is not restored in a later session.
 */
package com.ibm.etools.webfacing.perspective.welcome;

import com.ibm.etools.webfacing.messages.WFResourceBundle;

import java.io.File;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class HWelcomeEditorInput
 implements IEditorInput {
 	
	private static final String copyRight = new String("(C) Copyright Sample Software Corp. 1999-2008 all rights reserved"); //$NON-NLS-1$

	/**
	 * Set by the constructor or setFile and read through getPath; none of the IEditorInput methods
	 * use it.
	 */
	File file;

public HWelcomeEditorInput(File f) {
	file = f;
}
/**
 * @see org.eclipse.ui.IEditorInput#exists()
 */
public boolean exists() {
	// Returning false reports that the input has no lasting backing in the workbench.
	return false;
}
/**
 * @see org.eclipse.ui.IEditorInput#getImageDescriptor()
 */
public ImageDescriptor getImageDescriptor() {
	return null;
}
/**
 * @see org.eclipse.ui.IEditorInput#getName()
 */
public String getName() {
	return "Welcome"; //$NON-NLS-1$
}
/**
 * @see org.eclipse.ui.IEditorInput#getPersistable()
 */
public IPersistableElement getPersistable() {
	return null;
}
/**
 * @see org.eclipse.ui.IEditorInput#getToolTipText()
 */
public String getToolTipText() {
	return WFResourceBundle.WELCOME_PAGE_TITLE;
}
/**
 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(Class)
 */
public Object getAdapter(Class adapter) {
	return null;
}
	public void setFile(File file) {
		this.file = file;
	}
	
	public File getPath() {
		return this.file;
	}
}
