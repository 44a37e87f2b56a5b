/*
 * Static factory helpers for SWT widgets in a GridLayout parent. Each helper creates one widget
 * under the given parent with a fixed style, sets a GridData suited to it and returns the widget.
 * The dialogs in this package build their areas with them. Callers may replace the layout data
 * afterwards, as EditTitleDialog does for its text field and check box. The parent should use a
 * GridLayout, because GridData is always set.
 */
package com.ibm.etools.siteedit.site.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class DialogUtil{
  /**
   * The composite fills its cell in both directions but does not grab excess space, and its
   * children are laid out in numColumns columns.
   */
  public static Composite createComposite(Composite parent, int numColumns) {
	Composite thisgroup = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	thisgroup.setLayout(layout);
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	data.verticalAlignment = GridData.FILL;
	data.horizontalAlignment = GridData.FILL;
	thisgroup.setLayoutData(data);
	return thisgroup;
  }
  
  public static Label createLabel(Composite parent, String text) {
	Label label = new Label(parent, SWT.LEFT);
	label.setText(text);
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	label.setLayoutData(data);
	return label;
  }
  
  /**
   * The listener is attached before the button is returned, so the caller receives events from the
   * first click.
   */
  public static Button createCheckBox(Composite parent, String label, SelectionListener listener) {
	Button checkBox = new Button(parent, SWT.CHECK|SWT.LEFT);
	checkBox.setText(label);
	checkBox.addSelectionListener(listener);
	GridData data = new GridData();
	checkBox.setLayoutData(data);
	return checkBox;
  }
  
  /**
   * Unlike createComposite, the group grabs excess horizontal space and leaves only 2 pixels
   * between columns.
   */
  public static Group createGroup(Composite parent, int numColumns) {
	Group group = new Group(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	layout.numColumns = numColumns;
	layout.horizontalSpacing = 2;
	group.setLayout(layout);
	GridData data = new GridData();
	data.verticalAlignment = GridData.FILL;
	data.horizontalAlignment = GridData.FILL;
	data.grabExcessHorizontalSpace = true;
	group.setLayoutData(data);
	return group;
  }
  
  public static Text createTextField(Composite parent) {
	Text text = new Text(parent, SWT.SINGLE|SWT.BORDER);
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	text.setLayoutData(data);
	return text;
  }
  
  /**
   * Builds a single-selection bordered Table whose height hint is three rows; e.g. an item height
   * of 18 gives 54 pixels.
   */
  public static Table createList(Composite parent, int numColumns) {
    Table list = new Table(parent, SWT.SINGLE|SWT.BORDER);
    GridData data = new GridData();
    data.heightHint = list.getItemHeight() * 3;
    data.horizontalAlignment = GridData.FILL;
    list.setLayoutData(data);
	return list;
  }
  
  /**
   * Uses the same three-row sizing as createList, but with an SWT List.
   */
  public static List createListBox(Composite parent) {
	List list = new List(parent, SWT.SINGLE|SWT.BORDER);
	GridData data = new GridData();
	data.heightHint = list.getItemHeight() * 3;
	data.horizontalAlignment = GridData.FILL;
	list.setLayoutData(data);
	return list;
  }
  
  /**
   * style is passed through unchanged, so the caller picks read-only, drop-down and similar flags.
   */
  public static Combo createCombo(Composite parent, int style) {
	Combo combo = new Combo(parent, style);
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	combo.setLayoutData(data);
	return combo;
  }
  
  public static Canvas createCanvas(Composite parent) {
	Canvas canvas = new Canvas (parent, SWT.BORDER);
	GridData gridData = new GridData();
	gridData.horizontalAlignment = GridData.FILL;
	canvas.setLayoutData(gridData);
	return canvas;
  }
  
  public static Button createPushButton(Composite parent, String text) {
    Button button = new Button(parent, SWT.PUSH);
    button.setText(text);
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    button.setLayoutData(gd);
    return button;
  }
  
  /**
   * The button grabs excess space in both directions, so in a one-column composite each radio gets
   * its own row.
   */
  public static Button createRadioButton(Composite parent, String text) {
	Button button = new Button(parent, SWT.RADIO|SWT.LEFT);
	button.setText(text);
	GridData gd = new GridData();
	gd.grabExcessHorizontalSpace = true;
	gd.grabExcessVerticalSpace = true;
	button.setLayoutData(gd);
	return button;
  }
}
