/*
 * Shows a modal window with a wait image beside a message and no buttons, for use while other work
 * runs. Because setBlockOnOpen(false) is set, open returns at once and the caller is left to close
 * the window when the work is done. Any button press, and cancelPressed itself, go straight to
 * close.
 */
package com.ibm.etools.rad.templates.wizard.ui.dialogs;

import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 *         <p>
 *         <code>ProgressMessageDialog</code> will display a dialog box with a
 *         moving gif and a message.
 *         <p>
 */
public class ProgressMessageDialog extends InputDialog {

  private static final String PROGRESS_MESSAGE_DIALOG_TITLE = ResourceHandler
      .getString("PROGRESS_MESSAGE_DIALOG_TITLE"); //$NON-NLS-1$

  private String _message;

  public ProgressMessageDialog(Shell parent, String message) {
    super(parent, PROGRESS_MESSAGE_DIALOG_TITLE, null, null, null);
    // Only border and title trim, so there are no close or resize controls; APPLICATION_MODAL
    // blocks input to the application's other windows while the window is shown.
    setShellStyle(SWT.BORDER | SWT.TITLE | SWT.APPLICATION_MODAL);
    // open() returns immediately instead of running an event loop until the window closes.
    setBlockOnOpen(false);
    _message = message;
  }

  protected Control createDialogArea(Composite parent) {
    Composite composite = WidgetTool.createComposite(parent, 2, 1, true, false);
    GridLayout layout = (GridLayout) (composite.getLayout());
    // Narrow margins keep the window compact around the image and message.
    layout.marginWidth = 5;
    layout.marginHeight = 5;

    // Animation
    Label label = new Label(composite, SWT.NONE);
    GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    label.setLayoutData(gridData);

    Image image = WidgetTool
        .getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/wait.gif"); //$NON-NLS-1$
    label.setImage(image);

    label = new Label(composite, SWT.NONE);
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
    label.setLayoutData(gridData);
    label.setText(_message);

    return composite;
  }

  protected void createButtonsForButtonBar(Composite parent) {
    // Disposing the button bar composite leaves the dialog with no buttons at all.
    parent.dispose();
  }

  protected void buttonPressed(int buttonId) {
    // Every button id is treated as a cancel.
    cancelPressed();
  }

  protected void cancelPressed() {
    WizardManager.getInstance();
    close();
  }

}
