/*
 * Group of check buttons over a SelectionTable, optionally acting like radio buttons. Clicks clear
 * ambiguity, enforce exclusivity when asked, then report the clicked button's index to the value
 * listener. Setting a value looks up its table index and checks only that button.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Composite;

public class CheckButtonsPart extends ButtonsPart { 
	/**
	 * When true, checking one button unchecks all others, but the clicked one may still be
	 * unchecked itself.
	 */
	boolean exclusive;
public CheckButtonsPart(Composite parent, String name, String[] items, boolean exclusive) {
	this(parent, name, new SelectionTable(items), exclusive);
}
public CheckButtonsPart(
  Composite parent,
  String name,
  SelectionTable table,
  boolean exclusive
) {
  super(parent, name, SWT.CHECK, table);
  this.exclusive = exclusive;
  // Selection listeners are added here because the base constructor only registers focus
  // listeners.
  for (int i = 0; i < buttons.length; i++) {
    buttons[i].addSelectionListener(this);
  }
}
public void setValue(String value) {
  // A value not in the table checks no button, since select unchecks every button for an index
  // that matches none.
  select(table.getItemIndexByValue(value));
}
public void update(ISelectionData data) {
  setValue(data);
}
public void widgetSelected(SelectionEvent e) {
  if (isAmbiguous()) {
    setAmbiguous(false);
  }
  // in exclusive mode only the clicked button may stay checked
  if (exclusive) {
    // The clicked button's own state is left as the click set it.
    int index = indexOf(((TypedEvent)e).widget);
    for (int i = 0; i < buttons.length; i++) {
      if (i != index) {
        buttons[i].setSelection(false);
      }
    }
  }
  
  if (valueListener != null) {
    // The event carries the index of the clicked button, which may now be unchecked, not
    // getSelectionIndex().
    valueListener.valueChanged(
    		new PropertyValueSelectionEvent(
    				e,
					this,
					indexOf(((TypedEvent)e).widget)
			)
	);
  }
}
}
