/*
 * Base for editors whose value is a ConstantString model object. setCurrentValue stores the value
 * and copies its string into the text widget, getValue builds a ConstantString from whatever the
 * widget holds, and every text change notifies observers. The widgets are not created here, so a
 * subclass must create text before getValue is called.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.ConstantString;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract superclass for all property editors that deal with ConstantStrings
 * 
 */
public abstract class AbstractCStringPropertyEditor extends AbstractPropertyEditor implements ModifyListener {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";

	protected Label label;
	protected Text text;
	protected Object currentValue;

	/**
	 * Return the value that this editor represents.
	 * @return the value, as a ConstantString
	 */
	public Object getValue() {
		// A new ConstantString is built on each call, so two calls return distinct objects holding
		// the same text.
		ConstantString s = MOF.utilityFactory.createConstantString();
		s.setString(text.getText());
		return s;
	}

	/**
	 * @see IPropertyEditor#setCurrentValue
	 */
	public void setCurrentValue(Object value) {
		// A non-null value must be a ConstantString or the cast throws ClassCastException; null
		// leaves the widget text as it was.
		currentValue = value;
		if (value != null) {
			if (text != null) {
				text.setText((((ConstantString) value).getStringValue()));
			}
		}
	}

	/**
	 * @see ModifyListener#modifyText
	 */
	public void modifyText(ModifyEvent e) {
		setChanged();
		notifyObservers();
	}
}
