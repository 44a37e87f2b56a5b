package com.ibm.etools.mft.wizard.editor.internal.ui;

import java.beans.PropertyChangeEvent;

/**
 * A handler that is notified when a value is changed in an editor.
 */
public interface IValueSetterActionHandler {
	
	/**
	 * Implementations receive the PropertyChangeEvent unchanged and decide which action to take
	 * for the edited value.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * This method is called with the property change event when an action is
	 * desired as a result of a change on the editor.
	 * 
	 * @param event - the property change event to be propagated
	 */
	public void valueChanged(PropertyChangeEvent event);

}
