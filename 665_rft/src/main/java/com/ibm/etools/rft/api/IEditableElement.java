package com.ibm.etools.rft.api;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;

/**
 * Represents an IFile content which this plug-in knows about and can 
 * parse, edit and save to a file.
 */
public interface IEditableElement extends IElement {
	/**
	 * Elements are saved into a project container and named afterwards through setName, so a new
	 * element stays unnamed until its first save.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Returns a control which is suitable for use in a property page for
	 * an IFile of this editable element.  Can return null if a property page 
	 * is not appropriate for this file type or if none exists on this element.
	 */
	public Control createPropertyPage(Composite parent);

	/**
	 * This will be called by the editor to create each of the pages in the
	 * editor in proper order.
	 */
	public IEditorPart[] getEditorPages();

	/**
	 * This will be called by the wizard to create each of the pages in the
	 * wizard in proper order.  
	 * If this method returns empty list or null, then the wizard's canFinish
	 * will return true and this element is assumed to be functional without using
	 * any wizard page.
	 */	
	public List getWizardPages();


	/**
	 * Save a string version of this element to an Eclipse Project container.
	 * This method can assume the element name is not used in the container.
	 */
	public void save(IContainer container, String fileName) throws IOException;

	/**
	 * Sets the name of this editable element to the name provided.  This 
	 * method is called after a save of a new editable element to the resource 
	 * in the proper container.
	 */
	public void setName(String name);

}
