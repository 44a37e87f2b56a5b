package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.etools.mft.wizard.editor.model.actions.IActionHandler;
import com.ibm.mb.common.model.EventTypeEnum;
import com.ibm.mb.common.model.Parameters;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * The link between property editors and the page and controller that own them.
 */
public interface IPropertyEditorHelper {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	
	public IController getController();
	
	/**
	 * Values are looked up by parameter name, so an editor can read other parameters without
	 * holding references to their widgets.
	 */
	public Object getValueOfParameter(String parameterName);
	
	/**
	 * Returns the action handlers registered for this parameter and event type.
	 */
	public List<IActionHandler> getActionHandlers(Parameters.Parameter p, EventTypeEnum eventType);

	/**
	 * Used by the controller to search across all pages for a parameter in order to get a widget reference.
	 * This is needed if changeing the value of a widget triggers changes to others.
	 */
	public com.ibm.etools.patterns.properties.IPropertyEditor getPropertyEditor(String parameterName);

	/**
	 * Used by PropertyEditors to alert that page that some validation has occurred
	 * If the status severity is OK, the previous status for this widget is removed from the page's status
	 * otherwise the page's status is updated to appropriatly reflect the validation status.
	 */
	public void setPageStatus(Object propertyEditor, IStatus status);
	
	
	/**
	 * Used by PropertyEditors to alert that page that some validation  status is no longer valid
	 */
	public void removePageStatus(Object propertyEditor, IStatus status);

	/**
	 * Called when the value of the resource has changed in a way that affects the validation for all widgets on a given property page.
	 * Any method handlers associated with the page are run and the resulting status is added to the pages overall validation status.
	 * You should not need to call this method directly.
	 */
	public IStatus validate(Object source, Object value);

	
	/**
	 * Releases whatever the helper holds for its page once the page is gone.
	 */
	public void dispose();
}
