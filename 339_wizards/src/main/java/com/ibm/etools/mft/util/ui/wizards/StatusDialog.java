/*
 * Provides a dialog base class with a status line placed above the standard buttons; the status
 * state also decides whether OK is enabled. Subclasses build their fields in createDialogArea,
 * attach listeners in initializeWidgets, and report validation from updateStatus by calling one of
 * the status setters. createContents builds the dialog area and button bar first and only then
 * calls initializeWidgets, so the OK button and the status line already exist when it runs.
 */
package com.ibm.etools.mft.util.ui.wizards;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog with status line.
 * 
 */
public abstract class StatusDialog extends Dialog {
  final static public String copyright = "Licensed Materials - Property of Acme Ltd (C) Copyright Acme Ltd 2011, 2015  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

  /**
   * Read only in configureShell, so setTitle must be called before open creates the shell for the
   * title to appear.
   */
  private String fTitle;

  /**
   * Created in createButtonBar. Every status setter returns early while it is null or disposed, so
   * calls made before the dialog opens or after it closes are ignored.
   */
  protected CLabel fStatusLine;

  /**
   * Constructor for the StatusDialog class.
   * 
   * @param parent
   *          parent shell
   */
  public StatusDialog(Shell parent) {
    super(parent);
  }

  /**
   * @see org.eclipse.jface.window.Window#configureShell(Shell)
   */
  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    if (fTitle != null) {
      newShell.setText(fTitle);
    }
  }

  public void setTitle(String title) {
    fTitle = title;
  }

  public String getTitle() {
    return fTitle;
  }

  /**
   * allows dialog to override error handling.
   */
  protected abstract void updateStatus();

  /**
   * Set the OK status.
   */
  protected void setOkStatus() {
    // Clears the text, image and background and enables OK; the foreground color left by an
    // earlier setter is not reset.
    if ((fStatusLine == null) || fStatusLine.isDisposed()) {
      return;
    }

    fStatusLine.setText(""); //$NON-NLS-1$
    fStatusLine.setImage(null);
    fStatusLine.setBackground((org.eclipse.swt.graphics.Color) null);
    getButton(IDialogConstants.OK_ID).setEnabled(true);
  }

  /**
   * Set the error status.
   * 
   * @param text
   *          error message
   */
  protected void setErrorStatus(String text) {
    // Only the error state disables OK; the warning and info states keep it enabled.
    if ((fStatusLine == null) || fStatusLine.isDisposed()) {
      return;
    }
    fStatusLine.setForeground(ColorConstants.red);
    fStatusLine.setText(text);
    fStatusLine.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
        ISharedImages.IMG_OBJS_ERROR_TSK));
    fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell()
        .getDisplay()));
    getButton(IDialogConstants.OK_ID).setEnabled(false);
  }

  /**
   * Set the warning status.
   * 
   * @param text
   *          warning message
   */
  protected void setWarningStatus(String text) {
    if ((fStatusLine == null) || fStatusLine.isDisposed()) {
      return;
    }

    // The warning and info states use the same error background as the error state and differ from
    // it by foreground color and icon.
    fStatusLine.setForeground(ColorConstants.black);
    fStatusLine.setText(text);
    fStatusLine
      .setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
          ISharedImages.IMG_OBJS_WARN_TSK));
    fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell()
        .getDisplay()));
    getButton(IDialogConstants.OK_ID).setEnabled(true);
  }

  /**
   * Set the information status.
   * 
   * @param text
   *          information message
   */
  protected void setInfoStatus(String text) {
    if ((fStatusLine == null) || fStatusLine.isDisposed()) {
      return;
    }

    fStatusLine.setForeground(ColorConstants.black);
    fStatusLine.setText(text);
    fStatusLine.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(
        ISharedImages.IMG_OBJS_INFO_TSK));
    fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell()
        .getDisplay()));
    getButton(IDialogConstants.OK_ID).setEnabled(true);
  }

  /**
   * Puts the status line and the inherited button bar in one single-column composite, so the
   * status line sits on its own row above the buttons. The super call creates the buttons that
   * getButton later returns.
   */
  @Override
  protected Control createButtonBar(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    composite.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    composite.setLayoutData(gridData);
    composite.setFont(parent.getFont());

    // status line
    fStatusLine = new CLabel(composite, SWT.NONE);
    fStatusLine.setFont(composite.getFont());
    gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
    fStatusLine.setLayoutData(gridData);

    super.createButtonBar(composite);
    return composite;
  }

  /**
   * initializeWidgets must come after super.createContents because subclasses call getButton
   * there, and the buttons exist only once the button bar has been built.
   */
  @Override
  protected Control createContents(Composite parent) {
    Control contents = super.createContents(parent);
    initializeWidgets();
    return contents;
  }

  /**
   * Initializes the controls of the dialog. Subclasses should override.
   */
  protected void initializeWidgets() {}

}
