package com.ibm.etools.mft.flow.xproperties;

/*
 * An editor that uses IPropertyValueObserver to enable or disable itself
 * depending on the value of an observed property.
 */
public interface IDynamicReadOnlyPropertyEditor extends IPropertyValueObserver {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	/*
	 * Return the current widget value.
	 * (Ignore the enabled state.)
	 */
	Object getWidgetValue();

	/*
	 * Return true if the editor is editable.
	 */
	boolean isEnabled();

	/*
	 * Notify the observers of this editor.
	 */
	void notifyModelObservers();

	/*
	 * Specify the initial enabled state of the editor.
	 */
	void setDefaultEnabled(boolean b);

	/*
	 * Set whether the editor is enabled.
	 */
	void setEnabled(boolean b);

	/*
	 * Set the current property value.
	 */
	void setPropertyValue(Object value);

	/*
	 * Enable or disable the widget.
	 */
	void setWidgetEnabled(boolean bEnabled);

}
