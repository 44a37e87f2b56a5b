package com.ibm.etools.mft.api;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * Contract between a property editor and its host. The host sets the metadata through the setters,
 * then calls createControls, and reads the value back through getValue.
 */
public interface IPropertyEditor {
	/**
	 * Creates and places controls in the given parent control.
	 * 
	 * @param parent Parent control in which controls will be created and
	 * palced.
	 */
	public abstract void createControls(Composite parent);
	
	/**
	 * Returns the display name for this property.
	 * 
	 * @return String
	 */
	public abstract String getDisplayName();
	
	/**
	 * @return Returns the editorInput.
	 */
	public abstract IEditorInput getEditorInput();
	
	/**
	 * @return Returns the groupName.
	 */
	public abstract String getGroup();

	/**
	 * @return Returns the property.
	 */
	public abstract Object getProperty();

	/**
	 * Returns the value of the property.
	 * 
	 * @return Object
	 */
	public abstract Object getValue();

	/**
	 * Validates the contents and returns a message indicating any error
	 * that has occurred.
	 * 
	 * @return String Specifies the error that has occurred. If no error
	 * is detected, it returns null.
	 */
	public abstract String isValid();
	
	/**
	 * Called to tell this editor that another editor's value has changed, so dependent editors can
	 * update.
	 */
	public abstract void notifyChanged(IPropertyEditor propertyEditor);
	
	/**
	 * Seeds the editor with the property's current value; unlike setDefaultValue, this is the
	 * value being edited.
	 */
	public abstract void setCurrentValue(Object object);
	
	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public abstract void setDefaultValue(Object defaultValue);
	
	/**
	 * @param editorInput The editorInput to set.
	 */
	public abstract void setEditorInput(IEditorInput editorInput);
	
	/**
	 * This method is used to set the available values for this property to be 
	 * displayed as a dropdown.
	 * 
	 * @param choices
	 */
	public void setEnumChoices(String[] choices);
	
	/**
	 * @param groupName The groupName to set.
	 */
	public abstract void setGroup(String groupName);
	
	/**
	 * @param readOnly The readOnly to set.
	 */
	public abstract void setReadOnly(boolean readOnly);
	
	/**
	 * @param required The required to set.
	 */
	public abstract void setRequired(boolean required);
	
	/**
	 * The text shown for this property; returned by getDisplayName.
	 */
	public abstract void setDisplayName(String displayName);
	
	/**
	 * @param property The property to set.
	 */
	public abstract void setProperty(Object property);
	
	/** The copyright */
	public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " +
	"(c)Copyright Acme Software 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
}
