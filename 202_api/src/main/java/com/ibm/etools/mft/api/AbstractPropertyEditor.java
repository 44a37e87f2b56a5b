package com.ibm.etools.mft.api;

import java.util.Observable;
import java.util.ResourceBundle;

import org.eclipse.ui.IEditorInput;

/**
 * Base for property editors; subclasses supply controls and value handling. It extends Observable,
 * but nothing here calls setChanged or notifyObservers.
 */
public abstract class AbstractPropertyEditor extends Observable implements IPropertyEditor {

	/** The copyright */
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " +
	"(c)Copyright Acme Software 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Deliberately empty; subclasses that react to other editors' changes override this.
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
	}
	
	/**
	 * Stored only; nothing in this class reads it, so enforcing read-only is left to subclasses.
	 */
	protected boolean readOnly = false;

	protected boolean enabled = true;

	/** Whether the editor's controls take input; subclasses enable/disable their controls and call this. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	protected boolean required = false;
	
	protected Object property;
	
	protected IEditorInput editorInput;
	
	/**
	 * Stored only; nothing here applies it as the initial value.
	 */
	protected Object defaultValue;
	
	protected String displayName;
	
	protected String groupName;
	
	/**
	 * Returned by getResourceBundle; may be null until setResourceBundle is called.
	 */
	protected ResourceBundle nodeBundle;

	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return Returns the editorInput.
	 */
	public IEditorInput getEditorInput() {
		return editorInput;
	}

	/**
	 * @return Returns the groupName.
	 */
	public String getGroup() {
		return groupName;
	}

	/**
	 * @return Returns the property.
	 */
	public Object getProperty() {
		return property;
	}

	/**
	 * @return Returns the resourceBundle.
	 */
	public ResourceBundle getResourceBundle() {
		return nodeBundle;
	}

	public static final String EMPTY_STRING = "";
	
	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @param editorInput The editorInput to set.
	 */
	public void setEditorInput(IEditorInput editorInput) {
		this.editorInput = editorInput;
	}

	/**
	 * Editors without a dropdown ignore choices; editors with one override this.
	 */
	public void setEnumChoices(String[] choices) {
		// do nothing
	}

	/**
	 * @param groupName The groupName to set.
	 */
	public void setGroup(String groupName) {
		this.groupName = groupName;
	}
	
	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	/**
	 * @param property The property to set.
	 */
	public void setProperty(Object property) {
		this.property = property;
	}

	/**
	 * @param readOnly The readOnly to set.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * @param required The required to set.
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @param resourceBundle The resourceBundle to set.
	 */
	public void setResourceBundle(ResourceBundle resourceBundle) {
		this.nodeBundle = resourceBundle;
	}

}
