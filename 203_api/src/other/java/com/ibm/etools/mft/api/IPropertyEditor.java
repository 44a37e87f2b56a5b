package com.ibm.etools.mft.api;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * Implemented by classes that let the user enter property values.
 */
public interface IPropertyEditor {

    /**
     * Inherited as a constant by every implementing editor, including AbstractPropertyEditor.
     */
    public static final String copyright =
            "Licensed Material - Property of Acme 5724-E11, 5724-E26"
            + " (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with"
            + " Acme Ltd.";

    /**
     * Gives this editor an opportunity to create/initialize its controls.
     */
    void createControls(Composite parent);

    /**
     * Returns the display name for this property.
     */
    String getDisplayName();

    /**
     * Returns the <code>IEditorInput</code> object associated with this
     * property editor.
     * 
     * @return IEditorInput object
     */
    IEditorInput getEditorInput();

    /**
     * Returns a group name for this property
     */
    String getGroup();

    /**
     * Returns the object that will be used for creating the controls. Could be
     * a reference to a node, a feature on the node, etc.
     */
    Object getProperty();

    /**
     * Returns the value entered by the user. The type of the object returned
     * depends on the type of property. i.e. a string returned for a string
     * property.
     */
    Object getValue();

    /**
     * Returns null if the current value is valid, otherwise the string returned
     * is the message that should be displayed to the user.
     */
    String isValid();

    /**
     * Tells the property editor that the model has changed.
     */
    void notifyChanged(IPropertyEditor propertyEditor);

    /**
     * Sets the current value to use as the default.
     * 
     * @param value
     */
    void setCurrentValue(Object value);

    /**
     * @param defaultValue
     *            The defaultValue to set.
     */
    void setDefaultValue(Object defaultValue);

    /**
     * @param editorInput
     *            The editorInput to set.
     */
    void setEditorInput(IEditorInput editorInput);

    /**
     * Sets the set of valid choices for an enum type property. The order of the
     * elements in the array is used as the order in which the items will appear
     * in the list.
     * 
     * @param choices
     */
    void setEnumChoices(String[] choices);

    /**
     * @param categoryName
     *            The categoryName to set.
     */
    void setGroup(String categoryName);

    /**
     * Sets the display name for this property
     * 
     * @param displayName
     */
    void setDisplayName(String displayName);

    /**
     * Sets the property object to be used to create the controls.
     * 
     * @param property
     *            The property to set.
     */
    void setProperty(Object property);

    /**
     * Sets whether this property is read-only.
     * 
     * @param readOnly
     */
    void setReadOnly(boolean readOnly);

    /**
     * Sets whether a value must be entered for this property.
     * 
     * @param required
     */
    void setRequired(boolean required);
}
