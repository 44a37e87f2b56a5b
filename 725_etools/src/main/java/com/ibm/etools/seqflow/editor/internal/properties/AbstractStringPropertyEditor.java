/*
 * Base for editors that show a property as plain text in one SWT Text widget, built either as a
 * labelled bordered field or, for message nodes, as a factory-styled field. setCurrentValue turns
 * any value into its string form and stores it, so a value set before the controls exist is shown
 * when they are built. getValue returns the raw widget text, and every edit notifies observers.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.seqflow.editor.internal.widgets.EditorWidgetFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract subclass for all property editors that deal
 * with Java Strings.
 *
 */
public abstract class AbstractStringPropertyEditor extends AbstractPropertyEditor implements ModifyListener, INodePropertyEditor {

	public static final String copyright = 
"Licensed Materials - Property of Examplesoft 5724-E115724-E26AIMCSFM00 (C) Copyright " +
"Examplesoft 2002, 2005 All Rights Reserved. US Government Users Restricted " +
"Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Examplesoft.";

	protected Label label;
	protected Text text;
	protected EditorWidgetFactory factory;
	protected Object currentValue;

	/**
	 * @see IPropertyEditor
	 */
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		// Required properties get an asterisk after the display name, e.g. "Name" is shown as
		// "Name*".
		if (required == true) {
			label.setText(displayName + "*");
		} else {
			label.setText(displayName);
		}
		int style = SWT.SINGLE | SWT.BORDER;
		if (readOnly == true) {
			style |= SWT.READ_ONLY;
		}
		text = new Text(parent, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The cast relies on currentValue holding a String, which setCurrentValue in this class
		// ensures.
		if (currentValue != null) {
			text.setText((String)currentValue);
		}
		text.addModifyListener(this);
	}

	public void createMessageNodeControls(Composite parent) {
		Display display = parent.getDisplay();
		factory = new EditorWidgetFactory(display);
		// This layout creates no label, only the text field, with borders painted by the factory
		// afterwards.
		text = factory.createText(parent, null);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null) {
			text.setText((String)currentValue);
		}
		text.addModifyListener(this);
		factory.paintBordersFor(parent);
	}
	
	/**
	 * @see IPropertyEditor
	 */
	public Object getValue() {
		return text.getText();
	}

	/**
	 * @see ModifyListener
	 */
	public void modifyText(ModifyEvent event) {
		setChanged();
		notifyObservers();
	}

	/**
	 * @see IPropertyEditor
	 */
	public void setCurrentValue(Object value) {
		if (value != null) {
			// Converting first makes the String cast below hold for any value type, e.g. an
			// Integer 5 is shown as "5".
			value = value.toString();
		}
		currentValue = value;
		if (value != null) {
			if (text != null) {
				text.setText ((String) value);
			}
		}
	}
}
