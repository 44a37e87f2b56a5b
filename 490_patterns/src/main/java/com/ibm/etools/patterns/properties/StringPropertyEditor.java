/*
 * Edits a property value in a bordered SWT Text field and reports each keystroke to its observers
 * as "valueChanged" events. The value is kept in currentValue until a Text is created, and the
 * live text takes over after that. getValue and setCurrentValue keep working after the widget is
 * disposed by falling back to the stored value. isValid reports a blank required field.
 */
package com.ibm.etools.patterns.properties;

import com.ibm.etools.patterns.model.edit.event.EventActionsConfigurationManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class StringPropertyEditor extends AbstractPropertyEditor implements ModifyListener
{	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";
	
	protected Label label;
	protected Text text;
	protected Object currentValue;
	private boolean fPerformingInFieldHelpTextWork = false;
	
	public void createControls(Composite composite) 
	{
		int property =SWT.BORDER | SWT.SINGLE;
		
		// The read-only flag is applied only at creation time, so changing readOnly later does not
		// affect an existing field.
		if (readOnly)
			property |= SWT.READ_ONLY;
		
	    text = new Text(composite, property);		
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null) {
			text.setText(currentValue.toString());
		}
		text.addModifyListener(this);		
	}
	
	public void createMessageNodeControls(Composite composite) {
		text = new Text(composite, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null) {
			// Unlike createControls, this casts the value, so currentValue must be a String here.
			text.setText((String)currentValue);
		}
		text.addModifyListener(this);		
	}
	
	public Object getValue() 
	{	
		// Falls back to currentValue before the Text exists or after it is disposed, so callers
		// can read the value after the dialog closes.
		if(text!=null && !text.isDisposed())
			return text.getText();
		else
			return currentValue;
	}
	
	public void modifyText(ModifyEvent modifyevent) {
		setChanged();
		// The events are looked up with the current text, and setChanged is called first so that
		// notifyObservers actually notifies.
		notifyObservers(EventActionsConfigurationManager.getEventsForMethod("valueChanged", getValue()));
	}
	
	
	public void setCurrentValue(Object value) {
		currentValue = value;
		try {
			if(text!=null && !text.isDisposed()){
				if (value != null) {
					// Calling setText fires modifyText, so programmatic updates also notify
					// observers.
					text.setText(value.toString());
				} else {
					text.setText("");
				}
			}
		}catch(Throwable t){		
		}
	}
	
	final public String getResourceString(String key) {
		ResourceBundle resourcebundle= getResourceBundle();
		if (resourcebundle != null) {
			try {
				return resourcebundle.getString(key);
			} catch (MissingResourceException _ex) {
				// A missing key, or a missing bundle, returns the key itself as the text.
				return key;
			}
		}else{
			return key;
		}
	}

	public String isValid(){
		// Only a completely empty string counts as missing, so whitespace is accepted. Before the
		// Text exists, no error is reported.
		if (text!=null && !text.isDisposed() && text.getText().equals("") ) //$NON-NLS-1$
			if (required) {
				return "Required";
			}
		return null;
	}
	
	public void setEnable(boolean flag){
		if(label != null){label.setEnabled(flag);}
		if(text != null){text.setEnabled(flag);}
	}
}
