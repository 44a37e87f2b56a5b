/*
 * Prompts for a name/value pair, offering a sorted drop-down of parameter names while still
 * letting the user type any other name. The names come from the session class's default property
 * keys, plus a few fixed printer names. The name and value given to the constructor or setters are
 * copied into the controls once those controls exist. OK is refused with an information message
 * while the name is empty; otherwise both strings are stored for getName and getValue to return
 * after the dialog closes. The dialog listens to the value field's focus, so entering that field
 * selects its whole text.
 */
package com.ibm.etools.sfm.dialogs;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.etools.sfm.neoPlugin;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ParameterDialog extends Dialog implements FocusListener {
  public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
      + "AIMCSFM00 " //$NON-NLS-1$
      + "(C) Copyright IBM Corp. 2005 " //$NON-NLS-1$
      + "All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  private String title;
  private String name;
  private String value;
  private Combo nameCombo;
  private Text valueText;
  /**
   * These keys are left out of the drop-down list; matching is exact and case-sensitive. The combo
   * is editable, so a user can still type one of these names by hand.
   */
  private static final String[] paramsToHide = { "host", "port", "sessionType", "screenSize", "codePage", "autoConnect",
      "autoReconnect", "History", "HistorySize", "VTAnswerBackMsg", "VTAutowrap", "VTBackspace", "VTCursor", "VTID",
      "VTKeypad", "VTLocalEcho", "VTNewLine", "VTasciiConvert", "VTReverseScreen", "VTTerminalType" };

  /**
   * Creates the dialog with no initial name or value, so both fields start empty.
   */
  public ParameterDialog(Shell shell, String title) {
    this(shell, title, null, null);
  }

  public ParameterDialog(Shell shell, String title, String name, String value) {
    super(shell);
    this.title = title;
    this.name = name;
    this.value = value;
  }

  public void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(title);
  }

  public Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);

    GridLayout gl = new GridLayout();
    // The composite returned by the superclass is given a two-column layout, so each label sits to
    // the left of its control.
    gl.numColumns = 2;
    gl.makeColumnsEqualWidth = false;
    composite.setLayout(gl);

    this.createLabel(composite, neoPlugin.getString("PARAMETER_DIALOG_NAME")); //$NON-NLS-1$
    nameCombo = this.createCombo(composite, ""); //$NON-NLS-1$
    // The list is filled before setName, so a preset name appears as the combo text whether or not
    // it is in the list.
    fillNameCombo();
    setName(name);

    this.createLabel(composite, neoPlugin.getString("PARAMETER_DIALOG_VALUE")); //$NON-NLS-1$
    valueText = this.createText(composite, ""); //$NON-NLS-1$
    valueText.addFocusListener(this);
    // The constructor's values are applied here because the controls did not exist when they were
    // stored; a null value leaves its field empty.
    setValue(value);

    return composite;
  }

  private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.H_SCROLL);
    label.setText(text);

    return label;
  }

  private Text createText(Composite parent, String text) {
    Text t = new Text(parent, SWT.SINGLE | SWT.BORDER);
    t.setText(text);
    t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    return t;
  }

  private Combo createCombo(Composite parent, String text) {
    Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
    combo.setText(text);
    GridData gd = new GridData();
    gd.widthHint = 150;
    combo.setLayoutData(gd);
    return combo;
  }

  public void okPressed() {
    // Only an exactly empty name is rejected; in that case nothing is stored and the dialog stays
    // open because close is skipped.
    if (nameCombo.getText().equals("")) { //$NON-NLS-1$
      MessageDialog.openInformation(getShell(), neoPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), //$NON-NLS-1$
          neoPlugin.getString("PARAMETER_DIALOG_ERROR_MESSAGE")); //$NON-NLS-1$
    } else {
      name = nameCombo.getText();
      value = valueText.getText();
      // Sets the return code by hand before closing, so open returns OK.
      setReturnCode(OK);
      close();
    }
  }

  public String getName() {
    return name;
  }

  /**
   * Stores the name even before the combo exists; a null name clears the field but leaves the
   * combo text unchanged.
   */
  public void setName(String newName) {
    name = newName;
    if ((nameCombo != null) && (newName != null)) {
      nameCombo.setText(newName);
    }
  }

  public String getValue() {
    return value;
  }

  public void setValue(String newValue) {
    value = newValue;
    if ((valueText != null) && (newValue != null)) {
      valueText.setText(newValue);
    }
  }

  private void fillNameCombo() {
    // Hide certain parameters from user selection
    Vector exclusionVector = new Vector();
    for (int i = 0; i < paramsToHide.length; i++) {
      exclusionVector.add(paramsToHide[i]);
    }

    // Only the keys of the default property set are used; their values are ignored.
    Properties props = Session.defaults();

    Collator collator = Collator.getInstance();
    // A TreeSet ordered by the default-locale Collator sorts the names for that locale and drops
    // duplicates. As a result, a printer name already among the defaults is listed only once.
    TreeSet sortedSet = new TreeSet(collator);
    Enumeration propertyEnum = props.keys();
    while (propertyEnum.hasMoreElements()) {
      String property = (String) propertyEnum.nextElement();
      if (!exclusionVector.contains(property)) {
        sortedSet.add(property);
      }
    }

    // Hard coded printer fields
    sortedSet.add("CPI"); //$NON-NLS-1$
    sortedSet.add("LPI"); //$NON-NLS-1$
    sortedSet.add("MCPL"); //$NON-NLS-1$
    sortedSet.add("MLPP"); //$NON-NLS-1$
    sortedSet.add("RTLFile"); //$NON-NLS-1$

    // Existing items are cleared first, so a repeated call does not append a second copy of the
    // list.
    nameCombo.removeAll();
    Iterator iter = sortedSet.iterator();
    while (iter.hasNext()) {
      nameCombo.add((String) iter.next());
    }
  }

  public void focusGained(FocusEvent e) {
    if (e.getSource() == valueText) {
      // Selecting all on entry lets typing replace the whole current value.
      valueText.selectAll();
    }
  }

  /**
   * Nothing is needed when focus is lost; okPressed reads the value straight from the text field.
   */
  public void focusLost(FocusEvent e) {
  }

}
