/*
 * Base for editors whose value is a ConstantString. A Text widget shows the string, and each
 * request for the value wraps the edited text into a new ConstantString. Subclasses create the
 * label and text. setCurrentValue writes into the text only while it exists and is not disposed.
 * Every modification notifies observers so they can read getValue again.
 */
package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.api.AbstractPropertyEditor;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractCStringPropertyEditor extends AbstractPropertyEditor implements ModifyListener{

	public static final String copyright =	"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected Label label;
	protected Text text;
	protected Object currentValue;
	
	/**
	 * @see IPropertyEditor#getValue()
	 */
	public Object getValue() {
			
		// A new ConstantString is built on every call from the widget's current text, so text must
		// already exist; currentValue is not read here.
		ConstantString cstring = MOF.utilityFactory.createConstantString();
		cstring.setString(text.getText());
		return cstring; 
	}
	
	/**
	 * @see IPropertyEditor#setCurrentValue(Object)
	 */
	public void setCurrentValue(Object value) {
		currentValue = value;
		if(value != null) {
			// value is cast to ConstantString, so callers must pass that type; before the controls
			// exist the value is only stored, for a subclass's createControls to use.
			if(text != null && ! text.isDisposed())
				text.setText(((ConstantString)value).getStringValue());
		}
		
	}

	/**
	 * @see ModifyListener#modifyText(ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
        setChanged();
        notifyObservers();
	}

}
