/*
 * Builds the page, used in a wizard or a view, where the user picks how files reach a portal
 * server (local copy or FTP) and fills in that method's settings. A PortalRFTConnectionData holds
 * both method records; copy and ftp are looked up from it by id, and the table selection sets
 * which one is active and which settings panel the StackLayout shows. Every widget edit goes
 * through handleEvent, which writes the value into copy, ftp or firewall and then calls
 * validatePage to update the wizard banner. createComposite needs the data fields set first,
 * because initPage, called from it, copies them into the widgets.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FirewallDialog;

import java.io.File;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class RFTWizardComposite extends Composite implements Listener {
  // 0 = copy, 1 = ftp
  private final int SEL_COPY = 0;
  private final int SEL_FTP = 1;
  // component fields
  protected PortalRFTConnectionData rft;
  protected PortalCopyConnectionData copy;
  protected PortalFTPConnectionData ftp;
  /**
   * Filled with empty strings in createNewRFT and updated from FirewallDialog when that dialog
   * closes with OK.
   */
  protected FtpFirewall firewall;
  /**
   * Null when the view constructor is used; setError and the empty properties-directory checks
   * test for this before touching the banner.
   */
  protected IWizardHandle wizard = null;
  // wizard messages
  protected static final String wizardMessage = Messages.RFTComposite_0;
  // common fields
  protected Table tblMethod;
  protected Composite compSettings;
  protected Composite compCopy;
  protected Composite compFTP;
  /**
   * Shows either compCopy or compFTP inside compSettings; handleEvent changes topControl and then
   * calls layout on compSettings.
   */
  protected StackLayout stackSettings;
  // copy fields
  protected Text txtCopyDir;
  protected Text txtCopyPropsDir;
  protected Button butCopyBrowse;
  protected Button butCopyPropsBrowse;
  // ftp fields
  protected Text txtFTPDir;
  protected Text txtFTPPropsDir;
  protected Text txtFTPLogin;
  protected Text txtFTPPassword;
  protected Text txtFTPTimeout;
  protected Button chkFTPPassive;
  protected Button chkFTPFirewall;
  protected Button butFTPFirewall;

  // wizard constructor
  public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft, IWizardHandle wizard) {
    super(parent, SWT.NONE);
    if (rft == null)
      createNewRFT();
    else
      this.rft = rft;
    this.ftp = (PortalFTPConnectionData) this.rft.getConnectionData("FTP file transfer"); //$NON-NLS-1$
    this.copy = (PortalCopyConnectionData) this.rft.getConnectionData("Local copy"); //$NON-NLS-1$
    this.wizard = wizard;
    wizard.setTitle(getTitle());
    wizard.setMessage(wizardMessage, IMessageProvider.NONE);
    wizard.setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz")); //$NON-NLS-1$
    createComposite(this);
  }

  /**
   * Overridable banner title, read once by the wizard constructor.
   */
  protected String getTitle() {
    return Messages.RFTWizardComposite_12;
  }

  // view constructor
  public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft) {
    super(parent, SWT.NONE);
    createNewRFT();
    createComposite(this);
  }

  /**
   * Registers both method records in rft with copy active and fills in defaults: empty
   * directories, login and password, a connect timeout of 10000, passive mode and firewall off,
   * and an empty firewall host, SOCKS host and user id.
   */
  private void createNewRFT() {
    this.rft = new PortalRFTConnectionData();
    this.copy = new PortalCopyConnectionData();
    this.ftp = new PortalFTPConnectionData();
    firewall = new FtpFirewall();
    this.rft.setConnectionData(this.copy);
    this.rft.setConnectionData(this.ftp);
    this.rft.setActiveConnectionData(this.copy.getId());
    this.copy.setTargetDir(""); //$NON-NLS-1$
    this.ftp.setTargetDir(""); //$NON-NLS-1$
    this.ftp.setUserLogin(""); //$NON-NLS-1$
    this.ftp.setUserPasswd(""); //$NON-NLS-1$
    this.ftp.setConnectTimeout(10000);
    this.ftp.setIsPassiveMode(false);
    this.ftp.setIsUseFirewall(false);
    this.firewall.setHostname(""); //$NON-NLS-1$
    this.firewall.setPassword(""); //$NON-NLS-1$
    this.firewall.setSocksHostName(""); //$NON-NLS-1$
    this.firewall.setUserID(""); //$NON-NLS-1$
  }

  /**
   * Uses a two-column grid: a label next to the method table, then a settings area spanning both
   * columns whose StackLayout holds the copy and FTP panels. The copy panel starts on top.
   * initPage then selects the row of the active method, and the table listener is added last.
   */
  public void createComposite(Composite comp) {
    // layout
    GridLayout layout = new GridLayout(2, false);
    layout.verticalSpacing = 10;
    layout.marginHeight = 10;
    this.setLayout(layout);

    // label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_2);
    GridData gd = new GridData();
    gd.verticalAlignment = GridData.BEGINNING;
    lbl.setLayoutData(gd);

    // transfer method table
    tblMethod = new Table(comp, SWT.BORDER);
    TableItem item = new TableItem(tblMethod, SWT.NONE);
    item.setText(Messages.RFTComposite_3);
    item.setImage(RFTPluginGraphicResources.getImage("copyRft")); //$NON-NLS-1$
    item = new TableItem(tblMethod, SWT.NONE);
    item.setText(Messages.RFTComposite_4);
    item.setImage(RFTPluginGraphicResources.getImage("ftpRft")); //$NON-NLS-1$
    tblMethod.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // settings
    compSettings = new Composite(comp, SWT.NONE);
    stackSettings = new StackLayout();
    compSettings.setLayout(stackSettings);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    gd.horizontalSpan = 2;
    compSettings.setLayoutData(gd);
    // copy
    compCopy = new Composite(compSettings, SWT.NONE);
    createCopyComposite(compCopy);
    // ftp
    compFTP = new Composite(compSettings, SWT.NONE);
    createFTPComposite(compFTP);

    // StackLayout shows only topControl, and the change takes effect only after layout() runs.
    stackSettings.topControl = compCopy;
    compSettings.layout();

    // The text fields already have Modify listeners at this point, so the setText calls in
    // initPage run handleEvent and write the same values back into the records.
    initPage();

    // listeners
    tblMethod.addListener(SWT.Selection, this);

    // Attaches a help context id to the whole composite.
    PlatformUI.getWorkbench().getHelpSystem().setHelp(comp, "com.ibm.etools.rft.irwdl0000"); //$NON-NLS-1$
  }

  /**
   * Three columns: label, text field and browse button. Only the properties-directory row is built
   * here.
   */
  protected void createCopyComposite(Composite comp) {
    // layout
    comp.setLayout(new GridLayout(3, false));
    // props
    createCopyPropsField(comp);

  }

  /**
   * Builds the target-directory row. txtCopyDir and butCopyBrowse stay null unless this method
   * runs, and initPage checks for that.
   */
  protected void createCopyWebAppField(Composite comp) {
    // target dir label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_5);
    // target dir text
    txtCopyDir = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtCopyDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // target dir browse
    butCopyBrowse = new Button(comp, SWT.PUSH);
    butCopyBrowse.setText(Messages.RFTComposite_6);
    // wps label
    Label lbl2 = new Label(comp, SWT.NONE);
    lbl2 = new Label(comp, SWT.NONE);
    lbl2.setText(Messages.RFTComposite_7 + System.getProperty("line.separator") + Messages.RFTComposite_71); //$NON-NLS-1$
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    lbl2.setLayoutData(gd);
    // listeners
    txtCopyDir.addListener(SWT.Modify, this);
    butCopyBrowse.addListener(SWT.Selection, this);
  }

  /**
   * Builds the properties-directory row. Its browse button opens a DirectoryDialog in handleEvent,
   * and its Modify listener stores the trimmed text in copy.
   */
  protected void createCopyPropsField(Composite comp) {
    // props dir label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTWizardComposite_10);
    // props dir text
    txtCopyPropsDir = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtCopyPropsDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // props dir browse
    butCopyPropsBrowse = new Button(comp, SWT.PUSH);
    butCopyPropsBrowse.setText(Messages.RFTComposite_6);
    // wps label
    Label lbl2 = new Label(comp, SWT.NONE);
    lbl2 = new Label(comp, SWT.NONE);
    lbl2.setText(Messages.RFTWizardComposite_1 + System.getProperty("line.separator") + Messages.RFTWizardComposite_2); //$NON-NLS-1$
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    lbl2.setLayoutData(gd);
    // listeners
    txtCopyPropsDir.addListener(SWT.Modify, this);
    butCopyPropsBrowse.addListener(SWT.Selection, this);
  }

  /**
   * Two columns: the properties-directory row first, then the login, password, timeout and
   * checkbox rows.
   */
  protected void createFTPComposite(Composite comp) {
    // layout
    comp.setLayout(new GridLayout(2, false));
    // props
    createFTPPropsField(comp);
    // ftp
    createFTPSettingsFields(comp);
  }

  /**
   * Builds the FTP target-directory row. txtFTPDir stays null unless this method runs, and
   * initPage checks for that.
   */
  protected void createFTPWebAppField(Composite comp) {
    // target dir label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_9);
    // target dir text
    txtFTPDir = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtFTPDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // wps label
    Label lbl2 = new Label(comp, SWT.NONE);
    lbl2 = new Label(comp, SWT.NONE);
    lbl2.setText(Messages.RFTComposite_10 + System.getProperty("line.separator") + Messages.RFTComposite_71); //$NON-NLS-1$
    // listeners
    txtFTPDir.addListener(SWT.Modify, this);
  }

  /**
   * Builds the FTP properties-directory row. It has no browse button because the directory is on
   * the remote side of the transfer.
   */
  protected void createFTPPropsField(Composite comp) {
    // props dir label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTWizardComposite_11);
    // props dir text
    txtFTPPropsDir = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtFTPPropsDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // wps label
    Label lbl2 = new Label(comp, SWT.NONE);
    lbl2 = new Label(comp, SWT.NONE);
    lbl2.setText(Messages.RFTWizardComposite_4 + System.getProperty("line.separator") + Messages.RFTWizardComposite_5); //$NON-NLS-1$
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    lbl2.setLayoutData(gd);
    // listeners
    txtFTPPropsDir.addListener(SWT.Modify, this);
  }

  /**
   * Builds the FTP connection rows. Every control here reports to handleEvent, which copies its
   * value into ftp or opens the firewall dialog.
   */
  protected void createFTPSettingsFields(Composite comp) {
    // login name label
    Label lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_12);
    // login name text
    txtFTPLogin = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtFTPLogin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // userPassword label
    lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_13);
    // userPassword text
    txtFTPPassword = new Text(comp, SWT.BORDER | SWT.SINGLE);
    // Masks the typed password on screen. The field's Modify handler still receives the plain
    // text.
    txtFTPPassword.setEchoChar('*');
    txtFTPPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // timeout label
    lbl = new Label(comp, SWT.NONE);
    lbl.setText(Messages.RFTComposite_14);
    // timeout text
    txtFTPTimeout = new Text(comp, SWT.BORDER | SWT.SINGLE);
    txtFTPTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // timeout details label
    Label lblDetails = new Label(comp, SWT.NONE);
    lblDetails = new Label(comp, SWT.NONE);
    lblDetails.setText(Messages.RFTComposite_15);
    // blank spacers
    lbl = new Label(comp, SWT.NONE);
    lbl = new Label(comp, SWT.NONE);
    // checkbox - passive mode
    chkFTPPassive = new Button(comp, SWT.CHECK);
    chkFTPPassive.setText(Messages.RFTComposite_16);
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    chkFTPPassive.setLayoutData(gd);
    // checkbox - use firewall
    chkFTPFirewall = new Button(comp, SWT.CHECK);
    chkFTPFirewall.setText(Messages.RFTComposite_17);
    // The firewall checkbox sits in column one and its settings button in column two, on the same
    // row.
    gd = new GridData();
    chkFTPFirewall.setLayoutData(gd);
    // firewall button
    butFTPFirewall = new Button(comp, SWT.PUSH);
    butFTPFirewall.setText(Messages.RFTComposite_18);

    txtFTPLogin.addListener(SWT.Modify, this);
    txtFTPPassword.addListener(SWT.Modify, this);
    txtFTPTimeout.addListener(SWT.Modify, this);
    chkFTPPassive.addListener(SWT.Selection, this);
    chkFTPFirewall.addListener(SWT.Selection, this);
    butFTPFirewall.addListener(SWT.Selection, this);
  }

  /**
   * Selects the table row and fills the widgets from the current records, then validates. Any
   * exception while reading the active record shows RFTComposite_19 as a warning, and field
   * filling still goes on.
   */
  public void initPage() {
    IConnectionData connection;
    try {
      // init selection
      connection = rft.getActiveConnectionData();
      if (((Object) connection) instanceof CopyConnectionData) {
        tblMethod.setSelection(SEL_COPY);
      } else if (((Object) connection) instanceof FTPConnectionData) {
        tblMethod.setSelection(SEL_FTP);
      }
    } catch (Exception e) {
      setError(Messages.RFTComposite_19);
    }
    // init fields
    if (txtCopyDir != null) txtCopyDir.setText(this.copy.getTargetDir());
    // Each widget is null-checked because the target-directory fields exist only if their builder
    // methods ran.
    if (txtCopyPropsDir != null) txtCopyPropsDir.setText(this.copy.getPropsDir());
    if (txtFTPDir != null) txtFTPDir.setText(this.ftp.getTargetDir());
    if (txtFTPPropsDir != null) txtFTPPropsDir.setText(this.ftp.getPropsDir());
    if (txtFTPLogin != null) txtFTPLogin.setText(this.ftp.getUserLogin());
    // The stored password is encoded, so PasswordUtil decodes it for display. handleEvent later
    // passes the typed plain text to setUserPasswd.
    if (txtFTPPassword != null) txtFTPPassword.setText(PasswordUtil.passwordDecode((this.ftp.getEncryptedUserPasswd())));
    // The timeout is shown as decimal text; the default 10000 appears as "10000".
    if (txtFTPTimeout != null) txtFTPTimeout.setText(String.valueOf((this.ftp.getConnectTimeout())));
    if (chkFTPFirewall != null) chkFTPFirewall.setSelection(this.ftp.getIsUseFirewall());
    if (chkFTPPassive != null) chkFTPPassive.setSelection(this.ftp.getIsPassiveMode());
    // The firewall settings button is enabled only while the checkbox is ticked, the same rule
    // handleEvent keeps.
    if (butFTPFirewall != null) butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());
    validatePage(true);
  }

  /**
   * Points the page at another record set, for example when the wizard page is entered again. It
   * looks up copy and ftp again by id and refills the widgets. Any failure, including a failed
   * cast, is logged instead of thrown. firewall is not changed.
   */
  public void setServer(PortalRFTConnectionData rft) {
    try {
      this.rft = rft;
      this.ftp = (PortalFTPConnectionData) this.rft.getConnectionData("FTP file transfer"); //$NON-NLS-1$
      this.copy = (PortalCopyConnectionData) this.rft.getConnectionData("Local copy"); //$NON-NLS-1$
      initPage();
    } catch (Throwable t) {
      Logger.println(1, this, "setServer()", "Initialize on the server wizard failed.", t); //$NON-NLS-1$
    }
  }

  /**
   * Single listener for every control. It finds the source widget, copies its value into the
   * records, and validates unless a browse dialog was handled.
   */
  public void handleEvent(Event e) {
    boolean dovalidate = true;
    if (e.widget == tblMethod) {
      int selected = tblMethod.getSelectionIndex();
      if (selected == SEL_COPY) {
        this.rft.setActiveConnectionData(this.copy.getId());
        stackSettings.topControl = compCopy;
      } else if (selected == SEL_FTP) {
        this.rft.setActiveConnectionData(this.ftp.getId());
        stackSettings.topControl = compFTP;
      } else {
        stackSettings.topControl = null;
      }
      compSettings.layout();
    } else if (e.widget == butCopyBrowse) {
      DirectoryDialog dlgDir = new DirectoryDialog(getShell());
      dlgDir.setMessage(Messages.RFTComposite_20);
      dlgDir.setText(txtCopyDir.getText());
      String dir = dlgDir.open();
      if (dir != null) {
        this.txtCopyDir.setText(dir);
      }
      // A chosen path goes into the text field, whose own Modify event updates copy and validates.
      // Cancel returns null and changes nothing, so no extra validation is needed.
      dovalidate = false;
    } else if (e.widget == butCopyPropsBrowse) {
      DirectoryDialog dlgDir = new DirectoryDialog(getShell());
      dlgDir.setMessage(Messages.RFTComposite_20);
      dlgDir.setText(txtCopyPropsDir.getText());
      String dir = dlgDir.open();
      if (dir != null) {
        this.txtCopyPropsDir.setText(dir);
      }
      dovalidate = false;
    } else if (e.widget == butFTPFirewall) {
      FirewallDialog dlgFirewall = new FirewallDialog(getShell(), firewall);
      // Only OK copies the dialog's values into firewall, field by field.
      if (dlgFirewall.open() == Window.OK) {
        firewall.setHostname(dlgFirewall.getHostname());
        firewall.setPassword(dlgFirewall.getPassword());
        firewall.setPort(dlgFirewall.getPort());
        firewall.setSavePassword(dlgFirewall.getSavePassword());
        firewall.setSocksHostName(dlgFirewall.getSocksHostName());
        firewall.setSocksPort(dlgFirewall.getSocksPort());
        firewall.setType(dlgFirewall.getType());
        firewall.setUserID(dlgFirewall.getUserID());
        firewall.setUseSocks(dlgFirewall.getUseSocks());
      }
      firewall.setUserID("userid"); //$NON-NLS-1$
    } else if (e.widget == txtCopyDir) {
      // Directory paths are trimmed before they are stored; login and password are stored as
      // typed.
      copy.setTargetDir(txtCopyDir.getText().trim());
    } else if (e.widget == txtCopyPropsDir) {
      copy.setPropsDir(txtCopyPropsDir.getText().trim());
    } else if (e.widget == txtFTPDir) {
      ftp.setTargetDir(txtFTPDir.getText().trim());
    } else if (e.widget == txtFTPPropsDir) {
      ftp.setPropsDir(txtFTPPropsDir.getText().trim());
    } else if (e.widget == txtFTPLogin) {
      ftp.setUserLogin(txtFTPLogin.getText());
    } else if (e.widget == txtFTPPassword) {
      ftp.setUserPasswd(txtFTPPassword.getText());
    } else if (e.widget == txtFTPTimeout) {
      try {
        // Text that does not parse, such as "10s", leaves the last good timeout in ftp.
        // validateFTP then parses the field itself and shows the RFTComposite_25 warning.
        int timeout = Integer.parseInt(txtFTPTimeout.getText());
        ftp.setConnectTimeout(timeout);
      } catch (NumberFormatException nfe) {
        // fall through to validate
      }
    } else if (e.widget == chkFTPPassive) {
      ftp.setIsPassiveMode(chkFTPPassive.getSelection());
    } else if (e.widget == chkFTPFirewall) {
      // Keeps the settings button and the record's firewall flag in step with the checkbox.
      butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());
      ftp.setIsUseFirewall(chkFTPFirewall.getSelection());
    }
    if (dovalidate)
      validatePage(true);
  }

  /**
   * Sends the check to the selected method. With updateWizard false, as isComplete uses it, the
   * per-method checks leave the banner alone. If no row is selected, RFTComposite_21 is still
   * shown and false is returned.
   */
  public boolean validatePage(boolean updateWizard) {
    boolean valid = false;
    int sel = tblMethod.getSelectionIndex();
    if (sel == SEL_COPY) {
      valid = validateCopy(updateWizard);
    } else if (sel == SEL_FTP) {
      valid = validateFTP(updateWizard);
    } else {
      setError(Messages.RFTComposite_21);
    }
    if (valid && updateWizard) {
      // A valid page with banner updates resets the banner to the default message with no icon.
      setError(null);
    }
    return valid;
  }

  /**
   * Warns when the properties directory is empty (only if a wizard handle exists) or is missing on
   * the local file system. Each branch returns true.
   */
  protected boolean validateCopy(boolean updateWizard) {
    if (this.copy.getPropsDir().equals("") && (this.wizard != null)) { //$NON-NLS-1$

      if (updateWizard)
        this.wizard.setMessage(Messages.RFTWizardComposite_7, IMessageProvider.WARNING);
      return true;
    }

    // Checks whether the path exists on the local file system.
    File dir = new File(this.copy.getPropsDir());
    if (!dir.exists()) {

      if (updateWizard)
        this.wizard.setMessage(Messages.RFTWizardComposite_8, IMessageProvider.WARNING);
      return true;
    }

    return true;
  }

  /**
   * Checks in order: empty properties directory, empty login, then timeout text that
   * Integer.parseInt rejects. The first check that fails sets its warning. Every branch returns
   * true.
   */
  protected boolean validateFTP(boolean updateWizard) {
    if ((this.ftp.getPropsDir().equals("")) && (this.wizard != null)) { //$NON-NLS-1$

      if (updateWizard)
        this.wizard.setMessage(Messages.RFTWizardComposite_9, IMessageProvider.WARNING);
      return true;
    }

    if (this.ftp.getUserLogin().equals("")) { //$NON-NLS-1$
      if (updateWizard)
        this.wizard.setMessage(Messages.RFTComposite_24, IMessageProvider.WARNING);
      return true;
    }
    try {
      // Parses the field text instead of ftp's value, because handleEvent keeps the old timeout
      // when the input is bad.
      Integer.parseInt(txtFTPTimeout.getText());
    } catch (NumberFormatException nfe) {
      if (updateWizard)
        this.wizard.setMessage(Messages.RFTComposite_25, IMessageProvider.WARNING);
      return true;
    }

    return true;
  }

  /**
   * null restores the default message with no icon, and any other string is shown as a warning.
   * Without a wizard handle nothing happens.
   */
  protected void setError(String error) {
    if (this.wizard != null) {
      if (error != null)
        this.wizard.setMessage(error, IMessageProvider.WARNING);
      else
        this.wizard.setMessage(wizardMessage, IMessageProvider.NONE);
    }
  }

  /**
   * performFinish in RFTWizardFragment reads this and stores it on the server.
   */
  public PortalRFTConnectionData getPortalRFTConnectionData() {
    return this.rft;
  }
}
