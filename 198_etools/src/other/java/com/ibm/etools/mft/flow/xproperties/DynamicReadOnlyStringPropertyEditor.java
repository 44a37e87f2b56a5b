/*
 * A string property editor whose editable state follows another property. At construction it wraps
 * itself in a decorator, then hands control creation and change events on to that decorator. The
 * read-only flag inherited from the superclass is the one enabled switch: isEnabled, setEnabled
 * and getValue all read or write it. The decorator's hookInitialize runs only after the superclass
 * has built the controls. Until the text widget exists, the widget methods do nothing or return
 * null.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public abstract class DynamicReadOnlyStringPropertyEditor extends
		StringPropertyEditor implements IDynamicReadOnlyPropertyEditor 
{
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	protected DynamicReadOnlyPropertyDecorator propertyObserver = null;

	// single observed property value
	public DynamicReadOnlyStringPropertyEditor ( String observedPropertyName, Object observedValue, boolean defaultEnabled)
	{
		super();
		// Passing this lets the decorator call back into this editor's enable, widget and value
		// methods; the array form below watches several values instead of one.
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, observedValue, defaultEnabled);
	}


	// variable length list of observed property values
	public DynamicReadOnlyStringPropertyEditor ( String observedPropertyName, Object [] observedPropertyValues,boolean defaultEnabled)
	{
		super();
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, observedPropertyValues, defaultEnabled);
	}

	////////////////////////////////////////////////////////////////
	/////////////// API Implementation /////////////////////////////
	///////////////////////////////////////////////////////////////

	public void createControls(Composite parent)
	{
		super.createControls(parent);
		// Runs after super.createControls, so the text widget already exists when the decorator
		// first sets its state.
		propertyObserver.hookInitialize();
	}

	public Object getValue()
	{
		// A read-only editor reports null instead of its stored value, so disabled properties
		// yield no value.
		return isEnabled() ? super.getValue() : null;
	}

	public Object getWidgetValue()
	{
		// Returns null before createControls or after disposal, unlike getValue, which reads the
		// stored value.
		if (text != null && !text.isDisposed())
			return text.getText();
		return null;
	}

	public boolean isEnabled()
	{
		return !readOnly;
	}

	public void notifyChanged(IPropertyEditor editor)
	{
		super.notifyChanged(editor);
		// The superclass handles the change first, then the decorator sees the same editor.
		propertyObserver.hookNotifyChanged(editor);
	}

	public void notifyModelObservers()
	{
		// The changed mark is set first, then observers are notified.
		setChanged();
		notifyObservers();
	}

	public void notifyObservingProperyChanged(IPropertyEditor editor)
	{
		propertyObserver.hookNotifyObservingProperyChanged(editor);		
	}
	public void notifyObservingProperyValueMatched(IPropertyEditor editor)
	{
		propertyObserver.hookNotifyObservingProperyValueMatched(editor);		
	}
	public void notifyObservingProperyValueMismatched(IPropertyEditor editor)
	{
		propertyObserver.hookNotifyObservingProperyValueMismatched(editor);		
	}
	
	public void setDefaultEnabled(boolean defaultEnabled) 
	{
		propertyObserver.setDefaultEnabled(defaultEnabled);
	}
	
	public void setEnabled(boolean enabled)
	{		
		// Enabled is simply the inverse of read-only, so this and isEnabled stay consistent.
		setReadOnly(!enabled);
	}

	public void setPropertyValue(Object object)
	{
		// Stores the value directly, without updating the text widget or notifying observers.
		currentValue = object;
	}

	public void setWidgetEnabled(boolean enabled)
	{
		if (text != null && !text.isDisposed())
		{
			// Editable and enabled are both switched, so a disabled field accepts no typing.
			text.setEditable(enabled);
			text.setEnabled(enabled);
		}
	}
}
