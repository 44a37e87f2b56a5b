package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;

/**
 * This interface provides an abstraction between the IMBDAElement
 * and it's editor input for the editor framework.
 * 
 * Also this interface can be used to get the editor id
 * for the model which implements this interface. 
 * 
 */
public interface IEditableElement extends IMBDAElement {
  
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * Returns the Editor input to open, or use the associated editor input.
	 * 
	 * @return the Editor input to open, or use the associated editor input.
	 */
	public IAdminConsoleEditorInput getEditorInput();

	/**
	 * @return the id of the editor for this element.
	 */
	public String getEditorID();

}
