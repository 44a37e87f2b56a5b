/*
 * Property part backed by a single SWT check button from ButtonPart. A checked button is the value
 * "true", and unchecked counts as unspecified with a null value. A click clears the ambiguous
 * state first, then sends the listener a boolean event with the new state.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IBooleanData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueBooleanEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class CheckButtonPart extends ButtonPart implements IBooleanData { 
public CheckButtonPart(Composite parent, String name, String label) {
	super(parent, name, SWT.CHECK, label);
}
public boolean compare(IAttributeData data) {
  return PropertyDataUtil.compare(this, data);
}
public boolean getBoolean() {
  return getSelection();
}
boolean getSelection() {
  return button.getSelection();
}
public String getValue() {
  // Unchecked yields null, not "false", so the attribute reads as unset.
  return getBoolean() ? "true" : null;
}
public boolean isSpecified() {
  return getBoolean();
}
public void reset() {
  super.reset();
  setSelection(false);
}
public void setBoolean(boolean b) {
  setSelection(b);
}
public void setSelection(boolean b) {
  button.setSelection(b);
}
public void setValue(String value) {
  // Boolean.valueOf ignores case: "TRUE" checks the box, while null or any other text unchecks it.
  setSelection(Boolean.valueOf(value).booleanValue());
}
public void setValue(IBooleanData data) {
  // Unspecified data resets the part; otherwise both the boolean and the ambiguous flag are
  // copied.
  if (data.isSpecified()) {
    setBoolean(data.getBoolean());
    setAmbiguous(data.isAmbiguous());
  } else {
    reset();
  }
}
public void update(IBooleanData data) {
  setValue(data);
}
public void widgetSelected(SelectionEvent e) {
  if (isAmbiguous()) {
    setAmbiguous(false);
  }
  if (valueListener != null) {
    valueListener.valueChanged(new PropertyValueBooleanEvent(e, this, getSelection()));
  }
}
}
