package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.datatools.routines.core.util.Encoder;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The DadxPasswordDialog class is used to display a dialog box for
 * a user to view/edit the password of a DADX document.
 */
public class DadxPasswordDialog extends Dialog {
    /** The context's help ID. */
    private final String INFOPOP_DDPD_DIALOG = "com.ibm.etools.webservice.consumption.soap.ui.DDPD0001"; //$NON-NLS-1$

    private Text descriptionLabel;

    /** The password text field. */
    private Text passwordText;
    /** The context's help ID. */
    private final String INFOPOP_DDPD_TEXT_PASSWORD = "com.ibm.etools.webservice.consumption.soap.ui.DDPD0002"; //$NON-NLS-1$

    /** The password confirmation text field. */
    private Text confPasswordText;
    /** The context's help ID. */
    private final String INFOPOP_DDPD_TEXT_CONF_PASSWORD = "com.ibm.etools.webservice.consumption.soap.ui.DDPD0003"; //$NON-NLS-1$

    /** Store encoded checkbox. */
    private Button storeEncodedCheckbox;
    /** The context's help ID. */
    private final String INFOPOP_DDPD_CHECKBOX_STORE_ENCODED =
    "com.ibm.etools.webservice.consumption.soap.ui.DDPD0004"; //$NON-NLS-1$

    private String password; 
    
    private boolean isEncoded;
    
    private Text status;

    /**
     * Create a new DadxPasswordDialog.
     * 
     * @param shell
     *            Shell to create the dialog on.
     * @param pwd
     *            Password to edit; an encoded password is decoded for editing.
     */
    public DadxPasswordDialog(Shell shell, String pwd) {
        super(shell);
        // A null password is treated as not encoded and is kept as null; only a non-null value is
        // asked whether it carries the encoded form.
        this.isEncoded = (pwd != null ) ? Encoder.isEncoded(pwd) : false;
        // Remembering the encoded state lets the dialog pre-check the store-encoded box, so an
        // encoded password stays encoded if the user only presses OK.
        if (isEncoded)
            password = Encoder.decode(pwd);
       else
            password = pwd;
    }

    /**
     * Constructs this dialog box.
     * 
     * This method is called by the superclass to create the main body of the dialog box. This
     * function creates the user interface and places it in the parent window.
     * 
     * @param parent
     *            Parent window on which to construct the UI.
     * 
     * @return Component that contains the UI elements.
     */
    protected Control createDialogArea(Composite parent) {
        parent.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_DIALOG"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, INFOPOP_DDPD_DIALOG);
        Shell thisShell = parent.getShell();
        // Falls back to a new shell when the parent has none, so the title below always has a
        // shell to go on.
        if (thisShell == null)
            thisShell = this.createShell();
        
        //set title
        thisShell.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%DIALOG_TITLE_DADX_PASSWORD"));
        // Define the grid layout.
        GridLayout layout = new GridLayout();
        // Two columns: a label beside each text field, while the description, checkbox and status
        // lines span both.
        layout.numColumns = 2;

        // Define the composite and its layout.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(layout);

        // Define the grid data.
        GridData gridData = new GridData();
       
        //create description text
        gridData.horizontalSpan = 2;
        gridData.verticalAlignment = GridData.CENTER;
        // A read-only Text rather than a Label, so the description can be selected and copied.
        descriptionLabel = new Text(composite, SWT.READ_ONLY);
        descriptionLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%DIALOG_DESC_DADX_PASSWORD"));
        descriptionLabel.setLayoutData(gridData);
        descriptionLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_LABEL_DESCRIPTION"));
       
        // Create the password text field and label.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        Label passwordLabel = new Label(composite, SWT.NONE);
        passwordLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_PASSWORD"));
        passwordLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_TEXT_PASSWORD"));
        passwordText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        passwordText.setEchoChar('*');
        // The field starts with the decoded password, so the user edits plain text, not the
        // encoded form.
        passwordText.setText(password);
        passwordText.setLayoutData(gridData);
        passwordText.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_TEXT_PASSWORD"));
        // Selecting all and taking focus lets typing replace the old password at once.
        passwordText.selectAll();
        passwordText.setFocus();
        passwordText.addModifyListener(new ModifyListener()
        {
           // Runs on every keystroke in the password field, so the checkbox state tracks the
           // current text.
           public void modifyText(ModifyEvent evt)
           {
              //enable/disable the store encoded checkbox depending on whether the pw is blank
              checkPassword(((Text)evt.widget).getText());
              
              //hide status message text
              status.setVisible(false);
           }
        });
        PlatformUI.getWorkbench().getHelpSystem().setHelp(passwordText, INFOPOP_DDPD_TEXT_PASSWORD);
        
        // Create the confirm password text field and label.
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        Label confPasswordLabel = new Label(composite, SWT.NONE);
        confPasswordLabel.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%LABEL_DADX_CONF_PASSWORD"));
        confPasswordLabel.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_TEXT_CONF_PASSWORD"));
        confPasswordText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        confPasswordText.setEchoChar('*');
        // Both fields start equal, so pressing OK without edits passes the match check.
        confPasswordText.setText(password);
        confPasswordText.setLayoutData(gridData);
        confPasswordText.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_TEXT_CONF_PASSWORD"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(
                confPasswordText,
                INFOPOP_DDPD_TEXT_CONF_PASSWORD);
        
        // Create the store encoded checkbox.
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        storeEncodedCheckbox = new Button(composite, SWT.CHECK);
        storeEncodedCheckbox.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%CHECKBOX_DADX_STORE_ENCODED"));
        // Starts checked only for a password that came in encoded.
        storeEncodedCheckbox.setSelection(isEncoded);
        storeEncodedCheckbox.setLayoutData(gridData);
        storeEncodedCheckbox.setToolTipText(WebServiceConsumptionSOAPUIPlugin.getMessage("%TOOLTIP_DDPD_CHECKBOX_STORE_ENCODED"));
        PlatformUI.getWorkbench().getHelpSystem().setHelp(
                storeEncodedCheckbox,
                INFOPOP_DDPD_CHECKBOX_STORE_ENCODED);
        
        //create status text
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        status = new Text(composite, SWT.READ_ONLY);
        // The mismatch message is set up front and only toggled visible, so showing it later needs
        // no layout pass.
        status.setText(WebServiceConsumptionSOAPUIPlugin.getMessage("%DIALOG_MSG_DADX_PASSWORDS_DONT_MATCH"));
        status.setVisible(false);
        status.setLayoutData(gridData);
        Color red = thisShell.getDisplay().getSystemColor(SWT.COLOR_RED);
        status.setForeground(red);
        // Matching the checkbox background keeps the read-only status text from showing the
        // read-only field colour.
        status.setBackground(storeEncodedCheckbox.getBackground());
        
        //check if the pw is blank to determine whether to enable/disable the checkbox
        checkPassword(password);
        
        applyDialogFont(parent);
        return composite;
    }
    
    /**
    * Notify that the OK button of this dialog box has been pressed.
    * 
    * If the password and its confirmation differ, a status message is shown and the
    * dialog box stays open. Otherwise the password is stored (encoded if requested),
    * the return code is set to <code>Window.OK</code> and the dialog box is closed.
    */
    protected void okPressed() {
      String newPassword = passwordText.getText();
      String newConfPassword = confPasswordText.getText();
   
      // Only the password field is watched for edits, so a mismatch caused by editing the
      // confirmation field alone shows its message only on OK.
      if (!newPassword.equals(newConfPassword))
      {
         //Password and password confirm don't match
         status.setVisible(true);
         // Returning without close keeps the dialog open and the entered text in place.
         return;
      }
//    if storeEncoded checkbox is checked, encode password
      boolean storeEncoded = storeEncodedCheckbox.getSelection();
      // An empty password always goes out plain, because checkPassword unchecks the box whenever
      // the field is empty.
      if (storeEncoded) 
         password = Encoder.encode(newPassword);
      else
         password = newPassword;
      // The return code is set before close, so open() hands OK back to the caller.
      setReturnCode(OK);
      close();
    }

    /**
     * Return the password set by the user.
     * 
     * @return String containing the password value.
     */
    public String getPassword() {
        // After OK this is the new value, encoded if the box was checked; after cancel it is still
        // the decoded value from the constructor.
        return password;
    }
    
    /**
     * check the password text string and enable/disable the checkbox
     * if the pw text string is "", disable the checkbox and set it to
     * false (unchecked state)
     * 
     * @param password_text the password's text string
     */
    private void checkPassword(String password_text)
    {
       // Throws on null, so callers must pass non-null text; this holds for widget text but not
       // for a null constructor password.
       if (password_text.equals(""))
       {
          storeEncodedCheckbox.setEnabled(false);
          // Unchecking as well as disabling keeps a blank password from being stored encoded.
          storeEncodedCheckbox.setSelection(false);
       }
       else
          storeEncodedCheckbox.setEnabled(true);
    }
}
