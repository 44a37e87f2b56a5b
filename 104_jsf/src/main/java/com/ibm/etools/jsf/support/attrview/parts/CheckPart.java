/*
 * Boolean property part whose title widget is itself the check button, so the label and the value
 * share one control. Checking gives the value "" (present but empty), and unchecking gives null,
 * which counts as unspecified. Marking the part ambiguous unchecks the box. A click clears
 * ambiguity and sends a boolean event to the value listener.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IBooleanData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueBooleanEvent;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CheckPart extends PropertyPart implements IBooleanData { 

public CheckPart(Composite parent, String name) {
  super(parent);

  // A single-column root is enough because the title check carries both the label and the value.
  createRoot(1, 1, 1);
  createTitleCheck(name);
  ((Button)getTitleControl()).addFocusListener(this);
  ((Button)getTitleControl()).addSelectionListener(this);
}
public boolean compare(IAttributeData data) {
  return PropertyDataUtil.compare(this, data);
}
public boolean getBoolean() {
  return getSelection();
}
boolean getSelection() {
  return ((Button)getTitleControl()).getSelection();
}
public String getValue() {
  // The empty string marks the attribute as present without a value; only unchecked yields null.
  return getBoolean() ? "" : null;
}
public boolean isSpecified() {
  return getBoolean();
}
public void reset() {
  super.reset();
  setSelection(false);
}
public void setAmbiguous(boolean b) {
  super.setAmbiguous(b);
  // An ambiguous state shows the box unchecked; leaving ambiguity keeps the current state.
  if (b) {
    setSelection(false);
  }
}
public void setBoolean(boolean b) {
  setSelection(b);
}
void setSelection(boolean b) {
  ((Button)getTitleControl()).setSelection(b);
}
public void setValue(String value) {
  setSelection(Boolean.getBoolean(value));
}
public void update(IBooleanData data) {
  setValue(data);
}
public void widgetSelected(SelectionEvent e) {
  // The click clears ambiguity before the listener is told the new state.
  if (isAmbiguous()) {
    setAmbiguous(false);
  }
  if (valueListener != null) {
    valueListener.valueChanged(new PropertyValueBooleanEvent(e, this, getSelection()));
  }
}
}
