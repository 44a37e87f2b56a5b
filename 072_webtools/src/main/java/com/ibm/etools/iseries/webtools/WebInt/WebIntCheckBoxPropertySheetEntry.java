/*
 * Boolean property sheet entry edited with a checkbox, which shows a checked or unchecked icon
 * instead of text. Committing the editor flips the stored Boolean and notifies every registered
 * listener.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;

public class WebIntCheckBoxPropertySheetEntry extends WTFieldPropertySheetEntry
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	boolean bEnabled = true;

	/**
	 * Creates a new instance of WebIntCheckBoxPropertySheetEntry.
	 */
	public WebIntCheckBoxPropertySheetEntry(String displayName)
	{
		super(displayName);
	}
	
	public CellEditor getEditor(Composite parent)
	{
		// While disabled, no editor is returned, so the entry cannot be edited.
		if (!bEnabled)
			return null;

		// The editor is created once and then reused, and this entry registers as its listener.
		if (wtCellEditor == null)
		{
			wtCellEditor = new CheckboxCellEditor(parent);
			wtCellEditor.addListener(this);
		}

		return wtCellEditor;
	}
	
	/**
	 * Sets whether this value can be modified.
	 */
	public void setEnabled(boolean enabled)
	{
		bEnabled = enabled;
	}
	
	/**
	 * @see IPropertySheetEntry
	 */
	public void applyEditorValue()
	{
		// Flips the stored value instead of reading the editor, so wtValues[0] must already hold a
		// Boolean: true becomes false and false becomes true.
		setValues(new Object[]{new Boolean(!((Boolean)wtValues[0]).booleanValue())}); // toggle bit
		
		for(int i = 0; i < getPropertySheetEntryListeners().size(); i++)
		{
			((IPropertySheetEntryListener)getPropertySheetEntryListeners().get(i)).valueChanged(this);
		}
	}
	
	/**
	 * Sets the value of this property entry
	 */
	public void setValues(Object[] value)
	{
		super.setValues(value); 

		// value[0] must be a Boolean, and its state picks the icon.
		boolean bChecked = ((Boolean)value[0]).booleanValue();

		if(bChecked)
			setImage(WebIntPlugin.getDefault().getImage("full/obj16/checked_icon"));
		else 
			setImage(WebIntPlugin.getDefault().getImage("full/obj16/unchecked_icon"));
	}
	
	public Boolean getValue()
	{
		return (Boolean)wtValues[0];
	}
	
    public String getValueAsString()
    {
        // Returns empty text, leaving the icon to show the state.
        return "";
    }
}
