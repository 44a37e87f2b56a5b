package com.ibm.etools.mft.admin.wizards;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract class of MBDA Wizard pages.
 * 
 */

public abstract class MbdaWizardPage
  extends WizardPage
  implements IWizardsConstants, IMBDANavigObjectConstants {

  public static final String copyright =
  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
                                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Selection in the desktop when opened.
   */
  private IStructuredSelection ivSelection;

  /**
   * The parent wizard
   */
  private MBDAWizard ivParent = null;

  /**
   * Array of Strings for the validation messages
   */
  protected String[] ivValidationErrors;

  /**
   * Indicates if is the first validation
   */
  private boolean ivFirstValidation;

  /**
   * List of the fields
   */
  protected List ivFields;

  /**
   * Constructor 
   */
  public MbdaWizardPage(String pageName, MBDAWizard parent) {
    super(pageName);

    ivFirstValidation = true;
    ivFields = new Vector();
    this.ivParent = parent;
    // The selection is taken once, when the page is built. The parent's init must already have
    // run, or this is null.
    ivSelection = parent.getSelection();
    // isPageComplete is overridden below and ignores this flag.
    setPageComplete(false);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.wizard.WizardPage#isPageComplete()
   */
  public boolean isPageComplete() {
    // ivValidationErrors must be assigned before the wizard queries completion, because there is
    // no null check. The page is complete only when every slot is null, so an empty array counts
    // as complete. A slot holding "" blocks completion even though validatePage shows no message
    // for it.
    int num = ivValidationErrors.length;

    for (int i = 0; i < num; i++) {
      if (ivValidationErrors[i] != null) {
        return false;
      }
    }

    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.jface.dialogs.IDialogPage#canFlipToNextPage()
   */
  public boolean canFlipToNextPage() {
    int num = ivValidationErrors.length;

    for (int i = 0; i < num; i++) {
      if (ivValidationErrors[i] != null) {
        return false;
      }
    }

    return true;
  }

  /**
   * num indexes ivValidationErrors and must be below its length; a negative value skips the
   * per-field check. That field's own error is shown first; otherwise the first non-empty error in
   * array order is shown. Example: with slots {null, "bad port", "empty host"}, validatePage(2)
   * shows "empty host" and validatePage(0) shows "bad port".
   */
  protected void validatePage(int num) {
    if (num >= 0) {
      if (ivValidationErrors[num] != null
        && ivValidationErrors[num].length() > 0) {
        setErrorMessage(ivValidationErrors[num]);
        // updateButtons makes the container re-query isPageComplete and canFlipToNextPage.
        getContainer().updateButtons();
        return;
      }
    }

    int i, numMsg = ivValidationErrors.length;

    for (i = 0; i < numMsg; i++) {
      if (ivValidationErrors[i] != null
        && ivValidationErrors[i].length() > 0) {
        setErrorMessage(ivValidationErrors[i]);
        getContainer().updateButtons();
        return;
      }
    }

    setErrorMessage(null);
    getContainer().updateButtons();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
   */
  public void setVisible(boolean visible) {
    super.setVisible(visible);

    if (visible && ivFirstValidation) {
      initialValidation();
	  Control focusControl = getFocusedControl();
	  // Positions in ivFields must line up with positions in ivValidationErrors. If the focus
	  // control is not in the list, no message is shown on first display.
	  int index = ivFields.indexOf(focusControl);
	  if (index >= 0) validatePage(index);
	  // getFocusedControl must not return null, because it is dereferenced here.
	  focusControl.forceFocus();

      ivFirstValidation = false;
    }
  }

  /**
   * Returns the control that gets the focus when the page
   * is shown for the first time.
   */
  protected abstract Control getFocusedControl();

  /**
   * Initial validation of fields
   * Should fill the ivValidationErrors list.
   */
  protected void initialValidation() {
    // Nothing
  }

  /**
   * 
   * @return the selection in the desktop when opened
   */
  public IStructuredSelection getSelection() {
    return ivSelection;
  }

  /**
   * @return the parent wizard
   */
  public MBDAWizard getParent() {
    return ivParent;
  }

  protected Composite createComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.marginWidth = 0;
    composite.setLayout(layout);

    GridData data =
      new GridData(
        GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
    composite.setLayoutData(data);

    return composite;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
   
    // Help
    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, ((MBDAWizard) getWizard()).getContextID());
  }

  /**
   * Creates an empty label
   * @param parent parent composite
   * @param cols number of horizontal cols to grab
   */
  protected void createEmptyLabel(Composite parent, int cols) {
    Label lbl = new Label(parent, SWT.NONE);

    GridData data =
      new GridData(
        GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
    data.horizontalSpan = cols;
    // A zero height hint makes the label take no vertical space; it only occupies cols cells of
    // the grid row.
    data.heightHint = 0;

    lbl.setLayoutData(data);
  }

}
