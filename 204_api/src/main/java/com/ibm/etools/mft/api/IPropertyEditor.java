package com.ibm.etools.mft.api;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * This interface defines a property editor. It gives functionality to create a UI control, 
 * validate user input, and notify others when input changed
 */
public interface IPropertyEditor {
    /**
     * Interface constants are shared by all implementors, including AbstractPropertyEditor and its
     * subclasses.
     */
    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Called to request that the IPropertyEditor create the controls for this
	 * widget and populate them with the appropriate values.
	 */
	public void createControls(Composite parent);

	/**
	 * This method will be called by the framework to validate the items. Return a
	 * non-<code>null</code> string if the item is not currently valid.
	 * 
	 * @return a <code>String</code> explaining the error if the item is not
	 *         valid, or <code>null</code> if the item is valid.
	 */
	public String isValid();

	/**
	 * This method will be called by the framework to notify this property editor that another 
	 * property editor has modified its associated property. This gives this property editor a 
	 * chance to update its UI control to reflect the change (e.g. making the associated control 
	 * disabled or hidden).
	 * @param otherPropertyEditor the property editor whose property changed
	 */
	public void notifyChanged(IPropertyEditor otherPropertyEditor);
	
	/**
	 * Returns the group name for this property (or set of properties).
	 * If <code>null</code>, this is a primary property.
	 * Otherwise, it is a secondary property.
	 */
	public String getGroup();

	/**
	 * Returns the user visible name for this property or group.
	 */
	public String getDisplayName();

	/**
	 * Returns the <code>IEditorInput</code> associated with the property.
	 * This object is supplied by the framework and does not normally need to be set.
	 * 
	 * @return an <code>IEditorInput</code>
	 */
	public IEditorInput getEditorInput();

	/**
	 * @return the property object at the time the editor was constructed.
	 * It is most commonly used to retrieve the property's default value.
	 */
	public Object getProperty();
	
	/**
	 * @return the current value of this property as a result of values
	 * entered by the user in the property sheet.
	 */
	public Object getValue();

	/**
	 * The framework calls this method with the node's default property value.
	 * If this property is added to multiple nodes, the framework will
	 * ensure that all the default values are the same, but the framework makes
	 * <b>NO GUARANTEES</b> as to what this value is.
	 */
	public void setDefaultValue(Object value);

	/**
	 * The framework calls this method with the input to the property sheet.
	 */
	public void setEditorInput(IEditorInput input);

	/**
	 * The framework calls this method with the node's "enum" choices for the
	 * property. This is called after the constructor but before the call to
	 * <code>createControls(Composite)</code>.
	 * 
	 * @param choices
	 *            an array of the tokens for the enumerated values, possibly the
	 *            empty list. Will not be <code>null</code>.
	 */
	public void setEnumChoices(String[] choices);

	/**
	 * The framework calls this method with the group name.
	 */
	public void setGroup(String groupName);
	
	/**
	 * The framework calls this method with the display name.
	 */
	public void setDisplayName(String name);
	
	/**
	 * The framework calls this method with the current property value.
	 * Will not be <code>null</code>.
	 */
	public void setProperty(Object property);
	
	/**
	 * The framework calls this method to set the current property value.
	 */
	public void setCurrentValue(Object value);

	/**
	 * The framework calls this method with the isReadOnly flag.
	 */
	public void setReadOnly(boolean readOnly);
	
	/**
	 * The framework calls this method with the required flag.
	 */
	public void setRequired(boolean required);

}
