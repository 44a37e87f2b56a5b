package com.ibm.etools.project.interchange;

import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for confirming project overwrites.
 */
public class OverwriteDialog extends MessageDialog
{

  /**
   * The list of names that are going to be overwritten
   */
  protected String[] collidingNames;

  private static final String CONFIRM_OVERWRITE_TITLE =
	  ProjectInterchangeResourceHandler.OverwriteDialog_0_UI_;

  /**
   * Constructs a new overwrite dialog
   * 
   * @param dialogMessage
   *            the internal locale message
   * @param names
   *            The list of colliding project names.
   */
  public OverwriteDialog(Shell parentShell, String dialogMessage, String[] names)
  {
    // Cancel, at index 1, is the default button. open() returns the pressed button's index, so OK
    // must stay first for callers that compare the result with IDialogConstants.OK_ID, which is 0.
    super(parentShell, CONFIRM_OVERWRITE_TITLE, null, dialogMessage, MessageDialog.QUESTION,
      new String[]
      { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 1);
    collidingNames = names;
  }

  /**
   * Creates a composite holding a list of the colliding names.
   */
  protected Control createCustomArea(Composite parent)
  {
    // create message area
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // create a list of colliding project names.
    List swtList = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    swtList.setLayoutData(new GridData(GridData.FILL_BOTH));
    // Shows every colliding name as given. SWT rejects a null array here, so names must not be
    // null.
    swtList.setItems(collidingNames);
    return composite;
  }

}
