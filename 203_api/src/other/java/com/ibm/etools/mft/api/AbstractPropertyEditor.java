package com.ibm.etools.mft.api;

import java.util.Observable;

import org.eclipse.ui.IEditorInput;

/**
 * Abstract superclass to be used by all property editors.
 */
public abstract class AbstractPropertyEditor extends Observable implements IPropertyEditor {

    /**
     * Stored here only; nothing in this class reads it back, so subclasses decide when and how the
     * default is applied.
     */
    protected Object defaultValue;
    /**
     * The object the controls are built from; it is whatever setProperty was last given, and null
     * until then.
     */
    protected Object property;

    // indicates that a value for this property must be selected/entered.
    protected boolean required = false;
    /**
     * Defaults to editable; subclasses are expected to consult this flag when creating or enabling
     * controls.
     */
    protected boolean readOnly = false;
    protected IEditorInput editorInput;
    protected String displayName;
    protected String groupName;

    /**
     * Constant text with no behaviour attached; because it is public and static final, every class
     * that extends this or implements the interfaces sees a field with this name.
     */
    public static final String copyright =
            "Licensed Material - Property of Acme 5724-E11, 5724-E26"
            + " (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or"
            + " disclosure restricted by GSA ADP Schedule Contract with"
            + " Acme Ltd.";

    /**
     * Default constructor
     */
    public AbstractPropertyEditor() {

        // Observable starts with no observers and its changed flag cleared; subclasses must call
        // setChanged before notifyObservers or no observer is told.
        super();
    }

    /**
     * @see com.ibm.etools.mft.api.IPropertyEditor
     */
    public void notifyChanged(IPropertyEditor editor) {

    }

    /**
     * @see com.ibm.etools.mft.api.IPropertyEditor
     */
    public String getDisplayName() {

        // Null until setDisplayName is called; callers that show it must allow for that.
        return this.displayName;
    }

    /**
     * Returns the <code>IEditorInput</code> object associated with this
     * property editor.
     * 
     * @return IEditorInput object
     */
    public IEditorInput getEditorInput() {

        return this.editorInput;
    }

    /**
     * Returns a group name for this property
     */
    public String getGroup() {

        return groupName;
    }

    /**
     * Returns the property object to be used to create the controls.
     * 
     * @return The property object to be used to create the controls.
     * @see com.ibm.etools.mft.api.IPropertyEditor#setProperty
     */
    public Object getProperty() {

        return this.property;
    }

    /**
     * @param value
     *            The defaultValue to set.
     */
    public void setDefaultValue(Object value) {

        // The value is stored as given, with no check against the property's type or the enum
        // choices.
        defaultValue = value;
    }

    /**
     * @param editorInput
     *            The editorInput to set.
     */
    public void setEditorInput(IEditorInput editorInput) {

        this.editorInput = editorInput;
    }

    /**
     * @see com.ibm.etools.mft.api.IPropertyEditor
     */
    public void setEnumChoices(String[] choices) {

    }

    /**
     * @param categoryName
     *            The groupName to set.
     */
    public void setGroup(String categoryName) {

        // The parameter name differs from the field: the category name passed in becomes the group
        // returned by getGroup.
        groupName = categoryName;
    }

    /**
     * @param displayName
     *            - the displayName to set.
     */
    public void setDisplayName(final String displayName) {

        this.displayName = displayName;
    }

    /**
     * Sets the property object to be used to create the controls.
     * 
     * @param feature
     *            The property to set.
     */
    public void setProperty(Object feature) {

        // The reference is kept as is, so later changes to the object are seen by getProperty.
        this.property = feature;
    }

    /**
     * Sets whether this property is read-only.
     * 
     * @param readOnly
     */
    public void setReadOnly(boolean readOnly) {

        this.readOnly = readOnly;
    }

    /**
     * Sets whether a value must be entered for this property.
     * 
     * @param required
     */
    public void setRequired(boolean required) {

        // Only recorded here; enforcing it belongs to the subclass's isValid.
        this.required = required;
    }

}
