/*
 * Wizard page that collects how a web project signs on to the host: a sign-on prompt, a stored
 * host name, user ID and password, a JCA connection found by JNDI name, or single sign-on with a
 * host and a JNDI reference. createContents builds the controls, restoreValuesFromModel fills them
 * from a HostInfoModel created for the project, and setGuiState enables only the controls of the
 * chosen mode. Radio, checkbox and text events lead to setGuiState and validatePage, which
 * recomputes completeness through isPageComplete. saveModel copies the controls back into that
 * same model and saves it, so createContents must have run before it.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.util.WebXMLUtil;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizardPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class WDTAuthenticationPage extends AbstractSystemWizardPage
    implements Listener, ModifyListener {
  public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";

  private HostInfoModel _hostInfoModel = null;
  private IProject _webProject = null;
  /**
   * Help context ID used in the advanced edition; the constructor picks this one or
   * HOSTINFO_ID_Std according to WdtWebProjectSetup.isAdvancedVersion().
   */
  public static String HOSTINFO_ID_Adv = "com.ibm.etools.iseries.webtools.authMainAdv";
  public static String HOSTINFO_ID_Std = "com.ibm.etools.iseries.webtools.authMainStd";

  /**
   * The host name, user ID and password fields are shared by two modes: the sign-on prompt needs
   * only the host name, while the stored-credentials mode needs all three.
   */
  private Text _txtHostname;
  private Text _txtUserID;
  private Text _txtPassword;
  private Text _txtJndiName;
  private Text txtssoHostName;
  private Text txtssoJDNI;
  private Label lblssoHostName;
  private Label lblssoJDNI;

  /**
   * Holds the two SSO controls; it is kept in a field while the JCA group is only a local.
   */
  private Composite ssoGroup = null;

  private Button _btnSignonPrompt;
  private Button rbtnUseWDD;
  private Button rbtnUseJCA;
  private Button rbtnUseSSO;
  private Button _btnPasswordEncoding;
  private Composite radioComposite;

  public WDTAuthenticationPage(IWizard wizard, IProject project) {
    super(wizard, "WDTAuthenticationPage",
        WebIntPlugin.getResourceString("HostInfoPage_Title_UI_"),
        WebIntPlugin.getResourceString("HostInfoPage_Desc_UI_"));
    _webProject = project;
    if (WdtWebProjectSetup.isAdvancedVersion()) {
      setHelp(HOSTINFO_ID_Adv);
    } else {
      setHelp(HOSTINFO_ID_Std);
    }
  }

  /**
   * Each inner group uses a four-column grid. An indented label fills two cells, one for the
   * indent spacer and one for the text, and its text field spans numColumns - 2 = 2, which makes a
   * full row of four. The encoding checkbox spans numColumns - 1 = 3 after its single indent cell,
   * which also adds up to four.
   */
  public Control createContents(Composite parent) {
    setTitle(WebIntPlugin.getResourceString("AuthenticationPage.title"));
    setDescription(WebIntPlugin.getResourceString("AuthenticationPage.description"));
    radioComposite = new Composite(parent, SWT.LEFT); 
    GridLayout layout = new GridLayout();
    radioComposite.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    radioComposite.setLayoutData(data);
    
    _btnSignonPrompt =
        new Button(radioComposite, SWT.RADIO | SWT.LEFT);
    _btnSignonPrompt.setText(WebIntPlugin.getResourceString("RTConfigPage.promptUID"));
    _btnSignonPrompt.addListener(SWT.Selection, this);
    
    
    rbtnUseWDD = new Button(radioComposite, SWT.RADIO | SWT.LEFT);
    rbtnUseWDD.setText(WebIntPlugin.getResourceString("AuthenticationPage.useWDD"));
    rbtnUseWDD.addListener(SWT.Selection, this);

    Composite composite = new Composite(radioComposite, SWT.NONE);
    GridLayout layout2 = new GridLayout();
    int numColumns = 4;
    layout2.numColumns = numColumns;
    composite.setLayout(layout2);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    createIndentedLabel(composite, WebIntPlugin.getResourceString("HostInfoPage_Hostname_UI_"));
    _txtHostname = createText(composite, numColumns - 2);
    _txtHostname.setEditable(true);
    _txtHostname.addModifyListener(this);

    createIndentedLabel(composite, WebIntPlugin.getResourceString("HostInfoPage_UserID_UI_"));
    _txtUserID = createText(composite, numColumns - 2);
    _txtUserID.setEditable(true);
    _txtUserID.addModifyListener(this);

    createIndentedLabel(composite, WebIntPlugin.getResourceString("HostInfoPage_Password_UI_"));
    _txtPassword = createText(composite, numColumns - 2);
    _txtPassword.setEditable(true);
    _txtPassword.setEchoChar('*');
    _txtPassword.addModifyListener(this);

    indent(composite);

    _btnPasswordEncoding = new Button(composite, SWT.CHECK);
    _btnPasswordEncoding.setText(WebIntPlugin.getResourceString("RTConfigPage.passwordEncoding"));
    GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
    data2.horizontalSpan = numColumns - 1;
    _btnPasswordEncoding.setLayoutData(data2);
    // Encoding starts checked, but restoreValuesFromModel below overwrites it with the model's
    // setting.
    _btnPasswordEncoding.setSelection(true);
    _btnPasswordEncoding.addListener(SWT.Selection, this);

    
    rbtnUseJCA = new Button(radioComposite, SWT.RADIO | SWT.LEFT);
    rbtnUseJCA.setText(WebIntPlugin.getResourceString("AuthenticationPage.useJCA"));
    rbtnUseJCA.addListener(SWT.Selection, this);
    
    Composite jcaGroup = new Composite(radioComposite, SWT.NONE);
    GridLayout layout3 = new GridLayout();
    int numColumns3 = 4;
    layout3.numColumns = numColumns3;
    jcaGroup.setLayout(layout3);
    jcaGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    Label jndiLabel = createIndentedLabel(jcaGroup, WebIntPlugin.getResourceString("RTConfigPage_JNDIName__UI_"));
    _txtJndiName = createText(jcaGroup, 2);
    // The JNDI field is made read-only instead of disabled; setGuiState makes it editable only in
    // JCA mode.
    _txtJndiName.setEditable(false);
    _txtJndiName.addModifyListener(this);
    
    rbtnUseSSO = new Button(radioComposite, SWT.RADIO | SWT.LEFT);
    rbtnUseSSO.setText(WebIntPlugin.getResourceString("AuthenticationPage.useSSO"));
    rbtnUseSSO.addListener(SWT.Selection, this);
    
    ssoGroup = new Composite(radioComposite, SWT.NONE);
    GridLayout layout5 = new GridLayout();
    int numColumns5 = 4;
    layout5.numColumns = numColumns5;
    ssoGroup.setLayout(layout5);
    ssoGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    lblssoHostName = createIndentedLabel(ssoGroup, WebIntPlugin.getResourceString("HostInfoPage_Hostname_UI_"));
    txtssoHostName = createText(ssoGroup, 2);
    txtssoHostName.addModifyListener(this);

    lblssoJDNI = createIndentedLabel(ssoGroup, WebIntPlugin.getResourceString("AuthenticationPage.SSO.EIM.jndi.ref"));
    txtssoJDNI = createText(ssoGroup, 2);
    txtssoJDNI.addModifyListener(this);
    
    // Outside the advanced edition the JCA and SSO radios and their fields are hidden, so only the
    // sign-on prompt and stored-credential options can be chosen.
    if (!(WdtWebProjectSetup.isAdvancedVersion())) {
      // hide UI controls for non-advanced version
      rbtnUseJCA.setVisible(false);
      _txtJndiName.setVisible(false);
      jndiLabel.setVisible(false);

      rbtnUseSSO.setVisible(false);
      lblssoHostName.setVisible(false);
      lblssoJDNI.setVisible(false);
      txtssoHostName.setVisible(false);
      txtssoJDNI.setVisible(false);
    }

    // Values must be restored before setGuiState, because getMode reads the radio selections that
    // the model sets.
    restoreValuesFromModel();
    setGuiState();
    return radioComposite;
  }

  protected Control getInitialFocusControl() {
    return _txtHostname;
  }

  /**
   * Finishing does nothing here; values reach the model only when saveModel is called.
   */
  public boolean performFinish() {
    return false;
  }

  /**
   * Any radio change re-derives which fields are active. Every event, including the
   * password-encoding checkbox, then recomputes page completeness.
   */
  public void handleEvent(Event event) {
    if (event.widget == _btnSignonPrompt) {
      setGuiState();
    } else if (event.widget == rbtnUseWDD) {
      setGuiState();
    } else if (event.widget == rbtnUseJCA) {
      setGuiState();
    } else if (event.widget == rbtnUseSSO) {
      setGuiState();
    }
    validatePage();
  }

  /**
   * Adds an empty indent spacer before the label, so each label takes two grid cells.
   */
  public Label createIndentedLabel(Composite par, String label) {
    indent(par);
    Label l = new Label(par, SWT.NONE);
    l.setText(label);
    return l;
  }

  /**
   * The JNDI field sets completeness straight from whether its trimmed text is empty, without
   * going through isPageComplete. A user ID change first shows or clears the invalid-ID error and
   * then revalidates. The other fields only revalidate.
   */
  public void modifyText(ModifyEvent e) {
    if (e.widget == _txtJndiName) {
      if (!_txtJndiName.getText().trim().equals("")) {
        setPageComplete(true);
      } else {
        setPageComplete(false);
      }
    } else if (e.widget == _txtUserID) {
      if (!isValidUserId(_txtUserID.getText())) {
        setErrorMessage(WebIntPlugin.getResourceString("RTConfigPage.invalidUserid"));
      } else {
        clearErrorMessage();
      }
      validatePage();
    } else if (e.widget == txtssoJDNI) {
      validatePage();
    } else if (e.widget == txtssoHostName) {
      validatePage();
    } else if (e.widget == _txtHostname) {
      validatePage();
    } else if (e.widget == _txtPassword) {
      validatePage();
    }

  }

  /**
   * Checks the trimmed ID: at most 10 characters, each a letter, digit, $, # or @ or _, and the
   * first may be neither a digit nor _. For example, "USER_1" passes, while "1USER" (leading
   * digit) and "ABCDEFGHIJK" (11 characters) fail. An empty string passes because the loop never
   * runs; isPageComplete rejects an empty ID on its own. A null argument throws at trim.
   */
  public static boolean isValidUserId(String userid) {
    boolean bOK = true;
    userid = userid.trim();
    if (userid.length() > 10) {
      return false;
    }
    for (int i = 0; i < userid.length(); i++) {
      char chr = userid.charAt(i);
      if (!Character.isLetterOrDigit(chr) && chr != '$' && chr != '#' && chr != '@'
          && chr != '_') {
        bOK = false;
      }
      if (i == 0 && (Character.isDigit(chr) || chr == '_')) {
        bOK = false;
      }
    }

    return bOK;
  }

  /**
   * Creates a single-line bordered field that stretches across colspan grid cells.
   */
  public Text createText(Composite par, int colspan) {
    Text t = new Text(par, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = colspan;
    t.setLayoutData(data);
    return t;
  }

  /**
   * Adds an empty label indented by 20 pixels, taking up one grid cell as a spacer.
   */
  public void indent(Composite par) {
    Label l = new Label(par, SWT.NONE);
    GridData data = new GridData();
    data.horizontalIndent = 20;
    l.setLayoutData(data);
  }

  // Modes: 0 = sign-on prompt, 1 = WDD, 2 = JCA, 3 = SSO
  public int getMode() {
    if (_btnSignonPrompt.getSelection()) {
      return 0;
    } else if (rbtnUseJCA.getSelection()) {
      return 2;
    } else if (rbtnUseSSO.getSelection()) {
      return 3;
    }
    return 1;
  }

  /**
   * Clears the page message and then checks only the fields of the selected radio. JCA needs a
   * JNDI name. WDD needs a host, password and user ID, and the ID must also pass isValidUserId.
   * The sign-on prompt needs only a host. The SSO check runs only if nothing earlier failed, so at
   * most one of the two messages it sets is shown.
   */
  public boolean isPageComplete() {
    boolean isComplete = true;
    clearMessage();
    
    if (rbtnUseJCA.getSelection()) {
      if (_txtJndiName.getText().trim().equals("")) {
        isComplete = false;
      }
    }

    if (rbtnUseWDD.getSelection()) {
      if ( (_txtHostname.getText().trim().length() == 0 )
         ||(_txtPassword.getText().trim().length() == 0 )
         ||(_txtUserID.getText().trim().length() == 0)
         ||(!(isValidUserId(_txtUserID.getText().trim()))) ) {
           setMessage(WebIntPlugin.getResourceString("AuthenticationPage.error.specvalues.incomplete"));
           isComplete = false;
         }
    }

    if (_btnSignonPrompt.getSelection()) {
      if (_txtHostname.getText().trim().length() == 0) {
        setMessage(WebIntPlugin.getResourceString("AuthenticationPage.error.specvalues.incomplete"));
        isComplete = false;
      }
    }

    if ((isComplete) && (getMode() == 3)) {
      if ( (txtssoJDNI.getText().trim().length() == 0 )
            ||(txtssoHostName.getText().trim().length() == 0 )) {
        setMessage(WebIntPlugin.getResourceString("AuthenticationPage.error.SSO.incomplete"));
        isComplete = false;
      }
    }

    return isComplete;
  }

  /**
   * Creates the model from the project on first use. The stored password is unscrambled only when
   * the model says encoding was on, which undoes the scramble that saveModel applies.
   */
  public void restoreValuesFromModel() {
    if (_hostInfoModel == null) {
      _hostInfoModel = new HostInfoModel(_webProject);
    }

    _txtHostname.setText(_hostInfoModel.getHostname());
    _txtUserID.setText(_hostInfoModel.getUserId());
    if (_hostInfoModel.isPasswordEncodingEnabled()) {
      _txtPassword.setText(WebXMLUtil.unScramble(_hostInfoModel.getPassword()));
    } else {
      _txtPassword.setText(_hostInfoModel.getPassword());
    }
    _btnPasswordEncoding.setSelection(_hostInfoModel.isPasswordEncodingEnabled());
    _btnSignonPrompt.setSelection(_hostInfoModel.isSignonPrompt());
    // The WDD radio is not set here; setGuiState selects it when none of the other three is on.
    rbtnUseJCA.setSelection(_hostInfoModel.getUseJCA());
    _txtJndiName.setText(_hostInfoModel.getPgmcallJndiName());

    rbtnUseSSO.setSelection(_hostInfoModel.getUseSSO());
    txtssoHostName.setText(_hostInfoModel.getSSOHost());
    txtssoJDNI.setText(_hostInfoModel.getSSOJNDI());

  }

  /**
   * Every field is written whatever the mode, so values typed in inactive modes are also kept. The
   * encoding flag is saved along with the password so that restoreValuesFromModel knows whether to
   * unscramble it.
   */
  public void saveModel(IProgressMonitor monitor) {
    _hostInfoModel.setHostname(_txtHostname.getText());
    _hostInfoModel.setUserId(_txtUserID.getText());
    if (_btnPasswordEncoding.getSelection()) {
      _hostInfoModel.setPassword(WebXMLUtil.scramble(_txtPassword.getText()));
    } else {
      _hostInfoModel.setPassword(_txtPassword.getText());
    }
    _hostInfoModel.setPasswordEncodingEnable(_btnPasswordEncoding.getSelection());
    _hostInfoModel.setSignonPrompt(_btnSignonPrompt.getSelection());
    _hostInfoModel.setUseJCA(rbtnUseJCA.getSelection());
    _hostInfoModel.setPgmcallJndiName(_txtJndiName.getText());
    
    _hostInfoModel.setUseSSO(rbtnUseSSO.getSelection());
    _hostInfoModel.setSSOHost(txtssoHostName.getText());
    _hostInfoModel.setSSOJNDI(txtssoJDNI.getText());
    
    _hostInfoModel.save();
  }

  /**
   * Mode 1 explicitly selects the WDD radio, because getMode can return 1 when no radio is
   * selected at all. Each case then enables only its own inputs and moves focus to the first one.
   */
  private void setGuiState() {
    int mode = getMode();

    // Default to WDD when no other option is selected
    if (mode == 1) {
      rbtnUseWDD.setSelection(true);
    }
    
    switch (mode) {
      case 1 :
        _txtJndiName.setEditable(false);
        _txtHostname.setEnabled(true);
        _txtUserID.setEnabled(true);
        _txtPassword.setEnabled(true);
        _btnPasswordEncoding.setEnabled(true);
        txtssoHostName.setEnabled(false);
        txtssoJDNI.setEnabled(false);
        _txtHostname.setFocus();
        break;
      case 2 :
        _txtJndiName.setEditable(true);
        _txtHostname.setEnabled(false);
        _txtUserID.setEnabled(false);
        _txtPassword.setEnabled(false);
        _btnPasswordEncoding.setEnabled(false);
        txtssoHostName.setEnabled(false);
        txtssoJDNI.setEnabled(false);
        _txtJndiName.setFocus();
        break;
      case 3 :
        _txtJndiName.setEditable(false);
        _txtUserID.setEnabled(false);
        _txtPassword.setEnabled(false);
        _btnPasswordEncoding.setEnabled(false);
        _txtHostname.setEnabled(false);
        txtssoHostName.setEnabled(true);
        txtssoJDNI.setEnabled(true);
        txtssoHostName.setFocus();
        break;
      case 0 :
        _txtJndiName.setEditable(false);
        _txtHostname.setEnabled(true);
        _txtUserID.setEnabled(false);
        _txtPassword.setEnabled(false);
        _btnPasswordEncoding.setEnabled(false);
        txtssoHostName.setEnabled(false);
        txtssoJDNI.setEnabled(false);
        _txtHostname.setFocus();
        break;
    }
  }

  /**
   * Pushes the result of isPageComplete into the wizard so the navigation buttons follow the
   * current input.
   */
  private void validatePage() {
    setPageComplete(isPageComplete());
  }

}
