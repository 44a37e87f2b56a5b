/*
 * Shows an editable combo for the message set version tag, filled with
 * MessageSetPreferenceHelper's option list and current value. Restoring defaults puts the helper's
 * default tag in the combo, and OK saves the combo text through the helper. createContents must
 * run before performDefaults or performOk, because both use the combo it builds.
 */
package com.ibm.etools.msg.msgmodel.utilities.preferences;

import com.ibm.etools.msg.coremodel.utilities.preferences.AbstractMSGPreferencePage;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class MessageSetPreferencePage extends AbstractMSGPreferencePage {

  public static final String copyright = "Licensed Material - Property of Acme " //$NON-NLS-1$
      + "5724-E11, 5724-E26 "//$NON-NLS-1$
      + "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users "//$NON-NLS-1$
      + "Restricted Rights - Use,duplication or disclosure restricted by "//$NON-NLS-1$
      + "GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

  /**
   * Built in createContents and null before that.
   */
  private Combo fMSetVersionTag;

  public MessageSetPreferencePage() {
    super(MSGUtilitiesPlugin.getPlugin().getPreferenceStore());

  }

  protected Control createContents(Composite aParent) {
    Composite leftStack = new Composite(aParent, SWT.NONE);
    // Two equal-width columns, so the first label and combo share a row and the note label starts
    // the next row.
    GridLayout layout = new GridLayout(2, true);
    leftStack.setLayout(layout);

    Label lbl = new Label(leftStack, SWT.NONE);
    lbl.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.Preferences.MessageSet.DefaultVersionTag.Label")); //$NON-NLS-1$
    this.fMSetVersionTag = createCombo(leftStack);

    fMSetVersionTag.setItems(MessageSetPreferenceHelper.MSET_VERSION_TAG_OPTIONS);
    // The combo is editable, so a stored tag that is not among the listed options is still shown.
    fMSetVersionTag.setText(MessageSetPreferenceHelper.getInstance().getMSetVersionTag());

    lbl = new Label(leftStack, SWT.NONE);
    lbl.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.Preferences.MessageSet.DefaultVersionTag.Note")); //$NON-NLS-1$
    return leftStack;
  }

  /**
   * Returns a new Combo for the given parent.
   * 
   * @param parent
   * @return the new Combo
   */
  public static Combo createCombo(Composite parent) {
    // DROP_DOWN without READ_ONLY lets the user type any tag, not just pick a listed option.
    Combo result = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER);
    GridData data = new GridData();
    data.horizontalAlignment = GridData.FILL;
    data.grabExcessHorizontalSpace = true;
    result.setLayoutData(data);
    return result;
  }

  protected void performDefaults() {
    this.fMSetVersionTag.setText(MessageSetPreferenceHelper.getInstance().getDefaultMSetVersionTag());
    super.performDefaults();
  }

  public boolean performOk() {
    // The helper resets the key to its default when the text equals the default, so a matching
    // value is not stored explicitly; returning true lets the page close.
    MessageSetPreferenceHelper.getInstance().setMSetVersionTag(this.fMSetVersionTag.getText());
    return true;
  }
}
