/*
 * Modal JFace dialog that adds or edits one HTTP transport. It shows a host name, a port and two
 * check boxes, all bound to an HttpTransportInfo. Each widget listener writes its value straight
 * into that shared object and then re-checks whether OK may be enabled, so the object holds each
 * edit as soon as it is typed. The listeners use the OK button, which exists only after
 * createButtonsForButtonBar; JFace runs that after createDialogArea. Pressing OK runs a stricter
 * port check, and the dialog stays open with an error message until the port is a positive
 * integer.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.HttpTransportInfo;
import com.ibm.etools.websphere.tools.util.MessageHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class HttpTransportDialog extends Dialog {

  public static final String  copyright = "(c) Copyright Example Corporation 2001.";
  /**
   * Model edited in place: in edit mode it is the caller's object, and in add mode it is a freshly
   * built default object.
   */
  protected HttpTransportInfo httpTransportInfo;
  /**
   * Chooses the shell title: true for the editing constructor, false for the adding one.
   */
  protected boolean           isEdit;
  private Text                hostNameText;
  private Text                portText;
  Button                      sslEnabledCheckbox;
  Button                      isExternalCheckbox;
  private Button              okButton;

  protected HttpTransportDialog(Shell parentShell) {
    this(parentShell, new HttpTransportInfo(null, "", null, false, true));
    // Must follow the chained call, because the two-argument constructor sets isEdit to true.
    isEdit = false;
  }

  protected HttpTransportDialog(Shell parentShell, HttpTransportInfo httpTransportInfo) {
    super(parentShell);
    this.httpTransportInfo = httpTransportInfo;
    this.isEdit = true;
  }

  protected void configureShell(Shell shell) {

    super.configureShell(shell);
    ((Decorations) shell).setImage(WebSpherePluginGraphicResources.getImage("portNum"));
    if (isEdit)
      ((Decorations) shell).setText(WebSpherePlugin.getResourceStr("L-EditHttpTransportDialogTitle"));
    else
      ((Decorations) shell).setText(WebSpherePlugin.getResourceStr("L-AddHttpTransportDialogTitle"));

  }

  protected void createButtonsForButtonBar(Composite parent) {

    // Kept so validateFields can enable or disable OK; it is the default button, so Enter leads to
    // okPressed.
    okButton = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
    createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false);

  }

  protected Control createDialogArea(Composite parent) {

    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 2;
    gridLayout.marginHeight = convertVerticalDLUsToPixels(7);
    gridLayout.marginWidth = convertHorizontalDLUsToPixels(7);
    gridLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
    gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
    composite.setLayout(gridLayout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setFont(parent.getFont());

    WorkbenchHelp.setHelp(composite, new String[] { "com.ibm.etools.websphere.tools.htdg0000" });

    Label label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-HostName"));

    hostNameText = new Text(composite, SWT.BORDER);
    GridData gridData = new GridData();
    gridData.widthHint = 150;
    hostNameText.setLayoutData(gridData);
    // The text is set before the listener is attached, so filling in the initial value neither
    // writes back to the model nor calls validateFields.
    hostNameText.setText(httpTransportInfo.getHostName());
    hostNameText.addModifyListener(new ModifyListener() {

      public void modifyText(ModifyEvent e) {

        httpTransportInfo.setHostName(hostNameText.getText());
        validateFields();

      }
    });

    WorkbenchHelp.setHelp(hostNameText, new String[] { "com.ibm.etools.websphere.tools.htdg0001", "com.ibm.etools.websphere.tools.htdg0000" });

    label = new Label(composite, SWT.NONE);
    label.setText(WebSpherePlugin.getResourceStr("L-Port"));

    portText = new Text(composite, SWT.BORDER);
    gridData = new GridData();
    gridData.widthHint = 150;
    portText.setLayoutData(gridData);
    // A null port shows as an empty field rather than the text "null".
    String port = "";
    if (httpTransportInfo.getPort() != null)
      port = String.valueOf(httpTransportInfo.getPort());
    portText.setText(port);
    portText.addModifyListener(new ModifyListener() {

      public void modifyText(ModifyEvent e) {

        try {
          // Validation runs first so OK is updated even when the text does not decode. On a
          // NumberFormatException the model keeps its last port, so typing "80x" leaves the
          // previous value in place.
          validateFields();
          httpTransportInfo.setPort(Integer.decode(portText.getText()));
        } catch (NumberFormatException nfe) {}
      }
    });

    WorkbenchHelp.setHelp(portText, new String[] { "com.ibm.etools.websphere.tools.htdg0002", "com.ibm.etools.websphere.tools.htdg0000" });

    sslEnabledCheckbox = new Button(composite, SWT.CHECK);
    sslEnabledCheckbox.setText(WebSpherePlugin.getResourceStr("L-SslEnabled"));
    gridData = new GridData();
    gridData.horizontalSpan = 2;
    gridData.widthHint = 150;
    sslEnabledCheckbox.setLayoutData(gridData);

    // The check box starts from the model's value, and the listener below copies every toggle back
    // into it.
    sslEnabledCheckbox.setSelection(httpTransportInfo.getIsSslEnabled());
    sslEnabledCheckbox.addSelectionListener(new SelectionAdapter() {

      public void widgetSelected(SelectionEvent e) {

        httpTransportInfo.setIsSslEnabled(sslEnabledCheckbox.getSelection());
        validateFields();
      }
    });

    WorkbenchHelp.setHelp(sslEnabledCheckbox, new String[] { "com.ibm.etools.websphere.tools.htdg0003", "com.ibm.etools.websphere.tools.htdg0000" });

    isExternalCheckbox = new Button(composite, SWT.CHECK);
    isExternalCheckbox.setText(WebSpherePlugin.getResourceStr("L-External"));
    gridData = new GridData();
    gridData.horizontalSpan = 2;
    gridData.widthHint = 150;
    isExternalCheckbox.setLayoutData(gridData);

    isExternalCheckbox.setSelection(httpTransportInfo.getIsExternal());
    isExternalCheckbox.addSelectionListener(new SelectionAdapter() {

      public void widgetSelected(SelectionEvent e) {

        httpTransportInfo.setIsExternal(isExternalCheckbox.getSelection());
        validateFields();
      }
    });

    WorkbenchHelp.setHelp(isExternalCheckbox, new String[] { "com.ibm.etools.websphere.tools.htdg0004", "com.ibm.etools.websphere.tools.htdg0000" });
    return composite;

  }

  /**
   * Returns the same object the listeners have been updating, so after Cancel it may already hold
   * changed values.
   */
  public HttpTransportInfo getHttpTransportInfo() {

    return httpTransportInfo;

  }

  /**
   * Returning without calling super keeps the dialog open; only a valid port lets JFace set the OK
   * return code and close.
   */
  protected void okPressed() {

    if (validatePortField())
      super.okPressed();

  }

  /**
   * Enables OK only while the port field is non-empty and any exception from the widgets turns it
   * off. The port's format is not checked here, so OK can be enabled for "abc", which
   * validatePortField rejects later.
   */
  final void validateFields() {

    try {
      if ((hostNameText.getText() != null) && (portText.getText() != null) && (portText.getText().length() > 0))
        okButton.setEnabled(true);
      else
        okButton.setEnabled(false);
    } catch (Exception e) {
      okButton.setEnabled(false);
    }
  }

  /**
   * Accepts only text that parseInt reads as a number above zero. "8080" passes, while "0", "-1"
   * and "abc" all reach the catch, show the error and return false.
   */
  private boolean validatePortField() {

    boolean validField = false;
    try {
      if (portText.getText() != null) {
        int port = Integer.parseInt(portText.getText());
        if (!(port > 0))
          throw new Exception();
        validField = true;
      } else
        throw new Exception();
    } catch (Exception e) {
      // The message handler's current parent is saved and restored. This parents the error dialog
      // to the active workbench window without changing the parent other callers use.
      Shell currParent = MessageHandler.getParent();
      MessageHandler.setParent(((AbstractUIPlugin) WebSpherePlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow().getShell());
      MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InvalidPortNum"));
      MessageHandler.setParent(currParent);
    }

    return validField;

  }

}
