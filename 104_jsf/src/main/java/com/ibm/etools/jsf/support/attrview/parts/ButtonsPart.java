/*
 * Builds one SWT button per SelectionTable item and maps the buttons' checked states to the
 * table's values. Every convenience constructor ends in the five-argument one, which lays the
 * buttons out and registers this part as focus listener. Subclasses choose the button style and
 * attach their own selection listeners. Reads scan the buttons array in index order, and that
 * index is also the table row, so the two must keep the same length and order. dispose nulls both
 * the array and the table, so no other method may run after it.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public abstract class ButtonsPart extends PropertyPart implements ISelectionData {
  protected SelectionTable table;
  protected Button[] buttons;

public ButtonsPart(Composite parent, String name, int style, String[] items) {
  this(parent, name, style, new SelectionTable(items));
}
public ButtonsPart(Composite parent, String name, int style, String[] items, int count) {
  this(parent, name, style, new SelectionTable(items), count);
}
public ButtonsPart(Composite parent, String name, int style, SelectionTable table) {
  // A column count of -1 makes the layout width equal the item count, so all buttons sit in one
  // row.
  this(parent, name, style, table, -1);
}
/**
 * ButtonsPart constructor
 *
 * @param columns number of button columns; a value of zero or less puts all buttons in one row
 */
public ButtonsPart(Composite parent, String name, int style, SelectionTable table, int columns) {
  super(parent);

  this.table = table;

  int count = this.table.getItemCount();
  // With 5 items and columns 2 the area is 2 wide and wraps into 3 rows; with columns -1 it is 5
  // wide.
  int width = columns > 0 ? columns : count;
  Composite parentForPart = null;
  if (name != null) {
    // With a title the root has two columns, the label and a nested area that holds the buttons;
    // without one, the buttons go straight into the root.
    createRoot(2, 1, 1);
    createTitleLabel(name);
    parentForPart = PartsUtil.createAreaComposite(getRoot(), width, 1, 1);
  }
  else {
    createRoot(width, 1, 1);
    parentForPart = getRoot();
  }
	
  buttons = new Button[count];
  for (int i = 0; i < count; i++) {
    buttons[i] = PartsUtil.createButton(
      parentForPart,
      table.getTitle(i),
      style,
      null
    );
    // Each button reports focus changes to this part, which getFocusControl relies on.
    buttons[i].addFocusListener(this);
  }
}
public void alignWidth() {
  PartsUtil.alignWidth(buttons);
}
public boolean compare(IAttributeData data) {
  return PropertyDataUtil.compare(this, data);
}
public void dispose() {
  super.dispose();
  // Array and table are nulled afterwards, so a second call skips the loop.
  if (buttons != null) {
    for (int i = 0; i < buttons.length; i++) {
      PropertyPart.dispose(buttons[i]);
      buttons[i] = null;
    }
    buttons = null;
  }
  table = null;
}
public Button[] getButtons() {
  return buttons;
}
/**
 * Gets the focusControl
 *
 * @return Returns a Control
 */
public Control getFocusControl() {
  // Returns whichever button currently owns focus, falling back to the superclass control.
  if (buttons != null) {
    for (int i = 0; i < buttons.length; i++) {
      if (buttons[i].isFocusControl()) {
        return buttons[i];
      }
    }
  }
  return super.getFocusControl();
}
/**
 * Gets the selectionIndex
 *
 * @return Returns a int
 */
public int getSelectionIndex() {
  // The lowest checked index wins when several are checked. It returns -1 when none is checked.
  for (int i = 0; i < buttons.length; i++) {
    if (buttons[i].getSelection()) {
      return i;
    }
  }
  return -1;
}
public String getValue() {
  int index = getSelectionIndex();
  // This bound check turns the -1 "nothing checked" case into a null value.
  if (0 <= index && index < buttons.length) {
    return table.getValue(index);
  }
  return null;
}
protected int indexOf(Widget w) {
  // Matching is by identity, and any widget that is not one of these buttons gives -1.
  for (int i = 0; i < buttons.length; i++) {
    if (w == buttons[i]) {
      return i;
    }
  }
  return -1;
}
public boolean isSpecified() {
  for (int i = 0; i < buttons.length; i++) {
    if (buttons[i].getSelection()) {
      return true;
    }
  }
  return false;
}
public void reset() {
  super.reset();
  for (int i = 0; i < buttons.length; i++) {
    buttons[i].setSelection(false);
  }
}
protected void select(int index) {
  for (int i = 0; i < buttons.length; i++) {
    // An index outside the array, such as -1, unchecks every button.
    buttons[i].setSelection(i == index);
  }
}
public void setAmbiguous(boolean b) {
  super.setAmbiguous(b);
  // An ambiguous value shows no button checked; clearing ambiguity leaves the buttons as they are.
  if (b) {
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setSelection(false);
    }
  }
}
public void setEnabled(boolean b) {
	super.setEnabled(b);
	for (int i = 0; i < buttons.length; i++) {
	  buttons[i].setEnabled(b);
	}
}
/**
 * Sets the selectionIndex
 *
 * @param index The selectionIndex to set
 */
public void setSelectionIndex(int index) {
  select(index);
}
}
