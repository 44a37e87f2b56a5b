/*
 * Shows a prompt dialog where the user picks a remote-system connection of the
 * "org.eclipse.rse.systemtype.iseries" system type from a host combo. createInner builds a
 * one-column composite, gets the combo from createConnectionComposite and registers the dialog as
 * the combo's selection listener. Each selection clears old messages and writes the chosen host's
 * name and system type into the error-message area, or "Nothing selected", or the text of any
 * exception thrown while reading the host.
 */
package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AddConnectionDialog extends SystemPromptDialog implements SelectionListener {
  private static final String copyRight = new String("(C) Copyright Example Software Co. 1999-2008 all rights reserved");
  private SystemHostCombo connCombo = null;

  public AddConnectionDialog(Shell shell) {
    super(shell, "Add connection to remote system");
  }

  protected Control getInitialFocusControl() {
    // connCombo stays null until createInner has run, so the dialog area must be built before
    // focus is asked for.
    return connCombo.getCombo();
  }

  protected Control createInner(Composite parent) {
    int gridColumns = 1;
    Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, gridColumns);
    // createConnectionComposite already stores the combo in connCombo; this assignment sets the
    // same reference again.
    connCombo = createConnectionComposite(composite_prompts);
    connCombo.addSelectionListener(this);
    return composite_prompts;
  }

  protected SystemHostCombo createConnectionComposite(Composite parent) {
    IHost connectionToPreselect = null;
    boolean showNewButton = true;
    // No connection is preselected, and true is passed for showNewButton.
    connCombo = new SystemHostCombo(parent, SWT.BORDER, RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"), connectionToPreselect, showNewButton);
    return connCombo;
  }

  public void widgetDefaultSelected(SelectionEvent event) {
  };//unused

  public void widgetSelected(SelectionEvent event) {
    Object src = event.getSource();
    Combo comboWidget = connCombo.getCombo();
    // Only events from the combo's inner Combo widget are handled; events from any other source
    // are ignored.
    if (src == comboWidget) {
      clearErrorMessage();
      clearMessage();
      IHost selectedConnection = null;
      try {
        selectedConnection = connCombo.getHost();
        if (selectedConnection == null)
          setErrorMessage("Nothing selected");
        else
          setErrorMessage(new StringBuffer("Selected connection hostname='").append(selectedConnection.getHostName()).append("'").append(", systemType='").append(selectedConnection.getSystemType()).append("'").toString());
      } catch (Exception exc) {
        String msg = exc.getMessage();
        // A null or empty exception message is replaced by the exception's class name, so the
        // message area never gets blank text.
        if ((msg == null) || (msg.length() == 0))
          msg = new StringBuffer("Exception: ").append(exc.getClass().getName()).toString();
        setErrorMessage(msg);
      }
    }
  }
}
