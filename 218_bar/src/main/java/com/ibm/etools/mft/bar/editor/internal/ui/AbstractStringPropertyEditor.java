/*
 * Base for property editors whose value is edited as a single-line string in an SWT Text. Controls
 * come from either createControls, which adds a label (with "*" when the property is required) and
 * honours readOnly, or createMessageNodeControls, which adds only a text styled by
 * EditorWidgetFactory. Every edit of the text notifies the editor's observers, and getValue
 * prefers the live text over the stored currentValue.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractStringPropertyEditor extends AbstractPropertyEditor implements ModifyListener, IPropertyEditor {

	public static final String copyright = 
		"Licensed Material - Property of Examplesoft" //$NON-NLS-1$
			+ " 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	protected Label label;
	protected Text text;
	protected EditorWidgetFactory factory;
	/**
	 * Holds the value until controls exist; setCurrentValue stores it as a String, which the
	 * (String) casts in both create methods rely on.
	 */
	protected Object currentValue;

	public AbstractStringPropertyEditor() {
		super();
	}

	public void createControls(Composite parent) {
		this.label = new Label(parent, SWT.NONE);
		if (required)
			this.label.setText(displayName + "*"); //$NON-NLS-1$
		else
			this.label.setText(displayName);
		int style = SWT.BORDER|SWT.SINGLE;
		if (readOnly)
			style |= SWT.READ_ONLY;
		this.text = new Text(parent, style);
		this.text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The initial value is filled in before the modify listener is attached, so building the
		// controls does not notify observers.
		if (currentValue != null)
			text.setText((String) currentValue);
		text.addModifyListener(this);
	}

	public void createMessageNodeControls(Composite parent) {
		factory = new EditorWidgetFactory(parent.getDisplay());
		text = factory.createText(parent, null);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null)
			text.setText((String) currentValue);
		text.addModifyListener(this);
		factory.paintBordersFor(parent);
	}

	/**
	 * Once a text control exists, its contents are returned even if they differ from currentValue;
	 * before that, the stored value is returned.
	 */
	public Object getValue() {
		if (text != null)
			return text.getText();
		return currentValue;
	}

	public void modifyText(ModifyEvent e) {
		this.setChanged();
		this.notifyObservers();
	}

	public void setCurrentValue(Object value) {
		// keep the value in its string form
		if (value != null)
			value = value.toString();
		this.currentValue = value;
		// A value set after the controls exist also updates the text, and SWT raises a modify
		// event for that, so observers are notified; a null value clears currentValue but leaves
		// the text unchanged.
		if (value != null && text != null)
			text.setText((String) value);
	}

}
