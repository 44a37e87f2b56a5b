/*
 * Dialog variant that collects contract names as one line of free text instead of a table. Modify
 * events on the text field drive enableControls, which keeps OK disabled while the field is empty.
 * Pressing OK copies the field into contractsRaw, which getContractsRaw then returns.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.internal.nls.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/*
 * This is a simple UI to get the user created contracts
 * as a single line of text instead of a table.
 */
public class CreateContractDialogSimple extends TrayDialog implements SelectionListener,ModifyListener {

  /**
   * Margins and spacing are in dialog units and are converted to pixels from the dialog font when
   * the layout is built.
   */
  private static final int VERTICAL_MARGIN = 7;
  private static final int VERTICAL_SPACING = 4;
  private static final int HORIZONTAL_MARGIN = 7;
  private static final int HORIZONTAL_SPACING = 4;

  /**
   * Null until OK is pressed or setContractsRaw is called.
   */
  private String contractsRaw = null;
  private Text contractsText;
  private Composite composite_1;
  private GridData gd_contractsText;

  public CreateContractDialogSimple(Shell shell) {
    super(shell);
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    Composite composite = createBaseComposite(parent, 3, false);


    // The label goes into composite_1, the same composite returned by createBaseComposite, so the
    // label and the text field share one grid row.
    Label lblContracts = new Label(composite_1, SWT.NONE);
    lblContracts.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
    lblContracts.setText("Contracts");

    contractsText = new Text(composite, SWT.BORDER);
    gd_contractsText = new GridData();
    gd_contractsText.horizontalAlignment = SWT.FILL;
    gd_contractsText.grabExcessHorizontalSpace = true;
    // The field fills and grabs spare width, with a preferred width of 150 pixels.
    gd_contractsText.widthHint = 150;
    contractsText.setLayoutData(gd_contractsText);
    contractsText.addModifyListener(CreateContractDialogSimple.this);

    return composite;
  }

  @Override
  protected Control createContents(Composite parent) {
    Control result = super.createContents(parent);
    // Runs after super.createContents so the button bar, and with it the OK button, already
    // exists; the empty field then leaves OK disabled.
    enableControls();
    return result;
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(Messages.CreateConverterDialog_Title);
  }

  public String getContractsRaw() {
    return contractsRaw;
  }


  /**
   * contractsText must already exist, so this works only after the dialog area has been created;
   * called earlier, it throws a NullPointerException.
   */
  public void setContractsRaw(String contractsRaw) {
    this.contractsRaw = contractsRaw;
    contractsText.setText(contractsRaw);
  }

  // ------------------------------------------------------------------------
  // Utility methods
  // ------------------------------------------------------------------------

  private Composite createBaseComposite(Composite parent, int numColumns,
      boolean makeColumnsEqualWidth) {
    composite_1 = new Composite(parent, SWT.NONE);
    GridLayout gl_composite_1 = new GridLayout();
    gl_composite_1.marginHeight = convertVerticalDLUsToPixels(VERTICAL_MARGIN);
    gl_composite_1.marginWidth = convertHorizontalDLUsToPixels(HORIZONTAL_MARGIN);
    gl_composite_1.verticalSpacing = convertVerticalDLUsToPixels(VERTICAL_SPACING);
    gl_composite_1.horizontalSpacing = convertHorizontalDLUsToPixels(HORIZONTAL_SPACING);
    // The grid uses two columns here: the label, then the text field.
    gl_composite_1.numColumns = 2;
    gl_composite_1.makeColumnsEqualWidth = makeColumnsEqualWidth;
    composite_1.setLayout(gl_composite_1);
    composite_1.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite_1.setFont(parent.getFont());

    return composite_1;
  }

  private void enableControls() {
    // getButton returns null until the button bar is built, so calls made before then change
    // nothing.
    if (getButton(IDialogConstants.OK_ID) != null) {
      getButton(IDialogConstants.OK_ID)
          .setEnabled(
              contractsText.getText() != null
                  && !contractsText.getText().equals(""));
    }
  }

  @Override
  public void widgetDefaultSelected(SelectionEvent e) {
    // A default selection is handled the same way as a plain selection.
    widgetSelected(e);
  }

  @Override
  public void modifyText(ModifyEvent e) {
    enableControls();
  }

  @Override
  protected void okPressed() {
    // The text is stored exactly as typed, without trimming.
    contractsRaw = contractsText.getText();
    super.okPressed();
  }

  @Override
  public void widgetSelected(SelectionEvent e) {
    enableControls();
  }

}
