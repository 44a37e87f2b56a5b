package com.ibm.etools.mft.adapters.ui.listeners;

import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.icu.text.UTF16;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ui.listener.IPropertyUIChangeListener;
import com.ibm.propertygroup.ui.listener.PropertyUIChangeEvent;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * This listener would be attached to each and every property that appears on the UI
 * It takes appropriate action in case erroneous data has been entered by the user or for the 
 * case when a required property is empty
 */
public class WidgetErrorListener implements IPropertyUIChangeListener {
	private static final String ABORT_PROPERTY_CHANGE_EVENT ="AbortPropertyChangeEvent";
	@SuppressWarnings("unchecked")
	private List errorSet;
	
	@SuppressWarnings("unchecked")
	public WidgetErrorListener()
	{
		errorSet = new ArrayList();
	}
	
	/**
	 * Runs only for widgets whose status is 4; any other status is ignored. The widget is kept in
	 * errorSet while it is handled and taken out at the end, so a change event raised by resetting
	 * its value is not handled a second time.
	 */
	public void propertyUIChange(PropertyUIChangeEvent e) {
		
		PropertyUIWidget widget = ((PropertyUIWidget)e.getSource());
		IPropertyDescriptor prop = widget.getProperty();
		String errorMessage ="";
		
		// Status 4 marks a widget in error
		if(widget.getStatus()==4 )
		{ 
			// Check if this set does not contain this widget before adding it to the set
			if(!errorSet.contains(widget))
			{
				// Added before the dialog and the value reset, so that the events those steps
				// raise find the widget already in the set.
				errorSet.add(widget);
				// Check to see if an error has been generated because a required property has been left blank
				if(prop.getPropertyFlag()==4353 && 
						!((ISingleValuedProperty)prop).getPropertyType().isRequired())
				{
					// In most cases the default value failure message is opened. For properties like port where 
					// we need an error to appear only once for all the entry fields except for the first one -
					// we use the good old "Abort Property Event" for the subsequent properties to skip showing 
					// the error
					if(widget.getErrorMessage() == null || UTF16.indexOf(widget.getErrorMessage(), ABORT_PROPERTY_CHANGE_EVENT) == -1)
					{
						if (widget.getErrorMessage() != null)
							errorMessage = widget.getErrorMessage();
						else
							errorMessage = AdapterStrings.DEFAULT_PROPERTY_VALUE_FAILURE_MSG;	
						MessageDialog.openError(null, AdapterStrings.INVALID_PROPERTY_TITLE, errorMessage);
					}
					
					// Restores the previous value, or an empty field when there was none, so an
					// invalid entry never stays in the widget.
					if(e.getOldValue()==null)
						widget.setWidgetValue("");
					else
						widget.setWidgetValue(e.getOldValue().toString());
					
				}
				else
				{
					// Error has been generated at the time of autovalidation
					Object newValue = e.getNewValue();
					// A blank new value is rolled back without a dialog.
					if(newValue==null || newValue.equals(""))
					{
						if(e.getOldValue()==null)
							widget.setWidgetValue("");
						else
							widget.setWidgetValue(e.getOldValue().toString());	
					}
					else
					{
						if (widget.getErrorMessage() != null) {
							errorMessage = widget.getErrorMessage();				
						}
						// If the widget gives no message, the dialog opens with an empty message.
						MessageDialog.openError(null, AdapterStrings.INVALID_PROPERTY_TITLE, errorMessage);
						if(e.getOldValue()==null)
							widget.setWidgetValue("");
						else
							widget.setWidgetValue(e.getOldValue().toString());
					}
				}
				// Removed only after the reset, so that any nested change event for this widget
				// has already been skipped.
				errorSet.remove(widget);
			}
		}
	}
}
