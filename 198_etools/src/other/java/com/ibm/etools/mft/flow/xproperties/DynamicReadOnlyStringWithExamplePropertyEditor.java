/*
 * A string-with-example property editor whose editable state follows another property, built the
 * same way as the plain string variant. The example goes to the superclass, and the editor then
 * wraps itself in a decorator that receives control creation and change events. The inherited
 * read-only flag is the only enabled state: isEnabled, setEnabled and getValue all use it.
 * hookInitialize runs only after the superclass has built the controls, and the widget methods are
 * no-ops until the text widget exists.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public abstract class DynamicReadOnlyStringWithExamplePropertyEditor extends
		StringWithExamplePropertyEditor implements IDynamicReadOnlyPropertyEditor 
{
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
	protected DynamicReadOnlyPropertyDecorator propertyObserver = null;

	// single observed property value
	public DynamicReadOnlyStringWithExamplePropertyEditor(String example, String observedPropertyName, Object observedValue, boolean defaultEnabled)
	{
		super(example);
		// The decorator keeps this editor so it can call back into its enable, widget and value
		// methods; the second constructor takes an array of watched values.
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, observedValue, defaultEnabled);
	}


	// variable length list of observed property values
	public DynamicReadOnlyStringWithExamplePropertyEditor(String example, String observedPropertyName, Object [] observedPropertyValues,boolean defaultEnabled)
	{
		super(example);
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, observedPropertyValues,defaultEnabled);
	}

	////////////////////////////////////////////////////////////////
	/////////////// API Implementation /////////////////////////////
	///////////////////////////////////////////////////////////////

	public void createControls(Composite parent)
	{
		super.createControls(parent);
		// The superclass must create the text widget before the decorator applies its initial
		// state.
		propertyObserver.hookInitialize();
	}

	public Object getValue()
	{
		// Null is returned while read-only, hiding the stored value.
		return isEnabled() ? super.getValue() : null;
	}

	public Object getWidgetValue()
	{
		// Null before createControls or after disposal; getValue reads the stored value instead.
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
		// The base class reacts to the change before the decorator does.
		propertyObserver.hookNotifyChanged(editor);
	}

	public void notifyModelObservers()
	{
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
		setReadOnly(!enabled);
	}

	public void setPropertyValue(Object object)
	{
		// Sets the stored value only; the widget and observers are left untouched.
		currentValue = object;
	}

	public void setWidgetEnabled(boolean enabled)
	{
		if (text != null && !text.isDisposed())
		{
			// Both editable and enabled are switched, so a disabled field takes no input.
			text.setEditable(enabled);
			text.setEnabled(enabled);
		}
	}
}
