/*
 * Edits one CSS property, described by a content-model entry, through controls that subclasses
 * build and read back as a single string. The subclass supplies the field control, its shell, the
 * current string value, a validity check and an `update` that pushes the stored `value` into the
 * controls. Callers set a value with `setValue`, which stores it and runs `update` with
 * `fUnderUpdate` raised. While that flag is up, `fireValueChanged` stays silent, so listeners only
 * hear about changes that start in the controls. `validateValue` lets the user accept a value that
 * fails `isValidValue`.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.css.dialogs.properties.StyleValueListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;

/**
 * This is the class for CSS properties editor 
 *
 */

public abstract class CSSFieldGroup {

	public final static String Copyright =
			"(C) Copyright Example Vendor 2004, 2006  All Rights Reserved.";

	// CSSProperty CM
	protected PropCMProperty	fPropCM = null;
	/**
	 * Only stored by `setReadOnly`; subclasses read it inside `update`, so a change shows up at
	 * the next `setValue` call.
	 */
	protected boolean fReadOnly = false;
	
	protected String	fProblemMessage;

	// listener
	protected Collection	fListeners = null;

	/**
	 * last accepted string
	 */
	protected java.lang.String value = null;
public CSSFieldGroup(PropCMProperty cm) {
	super();
	fPropCM = cm;
}
/**
 * A null listener is ignored, the list is created on first use, and a listener already in the list
 * is not added twice, so each one is notified once per change.
 */
public void addStyleValueListener(StyleValueListener listener) {
	if (listener == null)
		return;

	if (fListeners == null)
		fListeners = new ArrayList();

	if (!fListeners.contains(listener)) {
		fListeners.add(listener);
	}
}
public abstract org.eclipse.swt.widgets.Control createField(org.eclipse.swt.widgets.Composite parent);
public org.eclipse.swt.widgets.Control createFieldName(org.eclipse.swt.widgets.Composite parent) {
	// The label text is looked up under the key "PropertyLabel." followed by the property name.
	String str = IWCLPlugin.getResourceString(PROPERTY_LABEL+fPropCM.getName());

	Label label = new Label(parent, SWT.LEFT);
	label.setText(str);
	GridData data = new GridData(GridData.FILL_BOTH);
	label.setLayoutData(data);
	return label;		
}
	static final int DEFAULT_FIELD_WIDTH = 60;
	static final int DEFAULT_FIELD_MARGIN = 30;
	static final String PROPERTY_LABEL="PropertyLabel.";

/**
 * Raised by `setValue` only while `update` runs. It lets `fireValueChanged` tell a change made in
 * code apart from one made by the user.
 */
protected boolean fUnderUpdate = false;
/**
 * Calls `handleValueChanged` on each listener in the order they were added. Nothing is sent while
 * no listener was ever added or while `setValue` is running `update`.
 */
void fireValueChanged() {
	if (fListeners == null || fUnderUpdate)
		return;

	Iterator iter = fListeners.iterator();
	while(iter.hasNext()) {
		StyleValueListener listener = (StyleValueListener)iter.next();
		listener.handleValueChanged(this);
	}
}
public String getProblemMessage() {
    return fProblemMessage;
}
public PropCMProperty getPropCM() {
    return fPropCM;
}
/**
 * return my field's shell
 *
 * @return org.eclipse.swt.widgets.Shell
 */
public abstract org.eclipse.swt.widgets.Shell getShell() ;
abstract public java.lang.String getValue() ;
public abstract boolean isValidValue();
public void removeStyleValueListener(StyleValueListener listener) {
	if (listener == null || fListeners == null)
		return;

	fListeners.remove(listener);	
}
abstract void setFocus();
public void setReadOnly(boolean r) {
	this.fReadOnly = r;
}
public void setValue(java.lang.String value) {
	this.value = value;

	// The flag must be up before `update` runs and lowered after it. Otherwise a subclass that
	// fires from its own control handlers would report the programmatic value back to listeners.
	fUnderUpdate = true;
	update();
	fUnderUpdate = false;
}
abstract void update();
/**
 * Returns true at once for a valid value. Otherwise it shows a yes/no question with the current
 * value filled into the message and returns the answer, so a Yes keeps the invalid value.
 */
public boolean validateValue() {
	if (!isValidValue()) {
		Object[] params = new Object[] { getValue() };
		String msg = IWCLPlugin.getFormattedResourceString("iwcl.PropertyError.ValidateUnknownValue",params);
		return MessageDialog.openQuestion(getShell(),"",msg);
	}

	return true;
}

	static final String VAL_UNCHANGE = "unchanged";
}
