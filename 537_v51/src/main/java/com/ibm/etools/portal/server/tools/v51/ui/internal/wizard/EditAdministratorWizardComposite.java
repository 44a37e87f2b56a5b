/*
 * A wizard page that edits a portal test server's administrator id and password and the
 * automatic-login id and password. The constructor sets the page title, message and image, adapts
 * the server working copy to WPTestServer, builds the controls and validates once. createControl
 * registers this object as the listener of all five controls and ends with initPage, which fills
 * the admin fields from the server's info. Each event writes the changed value into that info at
 * once and then revalidates. While the login fields have not been edited directly, admin edits are
 * mirrored into them.
 */
package com.ibm.etools.portal.server.tools.v51.ui.internal.wizard;

import com.ibm.etools.portal.server.tools.v51.WPSDebugPluginV51;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class EditAdministratorWizardComposite extends Composite implements Listener
{
  protected WPTestServer wpServer = null;
  private Text txtAdminId;
  private Text txtAdminPassword;
  private Button chkAutoLogin;
  private Text txtLoginId;
  private Text txtLoginPassword;
  /**
   * True while the login fields still follow the admin fields; a direct user edit of either login
   * field sets it to false.
   */
  private boolean copyAdmin;//To manage synchronize login id/password and administrative id/password.
  /**
   * Set just before a login field is filled from code, so the Modify event that setText raises is
   * not taken as a user edit.
   */
  private boolean isCopyingAdmin;
  private IWizardHandle wizard ;

	public EditAdministratorWizardComposite(Composite parent, final IWizardHandle wizard, IServerWorkingCopy server)
	{
		super(parent, SWT.NONE);
		this.wizard = wizard;

		wizard.setTitle(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.0")); //$NON-NLS-1$
		wizard.setMessage(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.1"), IMessageProvider.NONE); //$NON-NLS-1$

		wizard.setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("configWiz")); //$NON-NLS-1$

		// The adapter has to be loaded before createControl, because initPage reads its info.
		wpServer = (WPTestServer) server.loadAdapter(WPTestServer.class, null);
  	createControl();
  	// Running validation here makes the page open with an error message when the stored admin id
  	// or password is empty.
  	validatePage();
	}  
	
	public void createControl()
	{
		Composite container = this;
    GridLayout layout = new GridLayout(1, false);
    container.setLayout(layout);
   
    Group group = new Group(container, SWT.NONE);
    group.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.2")); //$NON-NLS-1$
    GridData grid = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(grid);
    GridLayout groupLayout = new GridLayout(2, false);
    group.setLayout(groupLayout);
  
    Label label = new Label(group, SWT.NONE);
    label.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.3")); //$NON-NLS-1$
    
    txtAdminId = new Text(group, SWT.SINGLE | SWT.BORDER);
    txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(txtAdminId, "com.ibm.etools.portal.server.tools.common.wpsinfo0010"); //$NON-NLS-1$
    
    label = new Label(group, SWT.NONE);
    label.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.4")); //$NON-NLS-1$
    
    txtAdminPassword = new Text(group, SWT.SINGLE | SWT.BORDER);
    txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    txtAdminPassword.setEchoChar('*');
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(txtAdminPassword, "com.ibm.etools.portal.server.tools.common.wpsinfo0020"); //$NON-NLS-1$
    
    chkAutoLogin = new Button(container, SWT.CHECK);
    chkAutoLogin.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.5")); //$NON-NLS-1$
    grid = new GridData();
    grid.horizontalSpan = 1;
    chkAutoLogin.setLayoutData(grid);
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(chkAutoLogin, "com.ibm.etools.portal.server.tools.common.automaticlogin0010"); //$NON-NLS-1$
    
    group = new Group(container, SWT.NONE);
    group.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.6")); //$NON-NLS-1$
    grid = new GridData(GridData.FILL_HORIZONTAL);
    group.setLayoutData(grid);
    groupLayout = new GridLayout(2, false);
    group.setLayout(groupLayout);
    
    label = new Label(group, SWT.NONE);
    label.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.7")); //$NON-NLS-1$
    
    txtLoginId = new Text(group, SWT.SINGLE | SWT.BORDER);
    txtLoginId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(txtLoginId, "com.ibm.etools.portal.server.tools.common.wpsinfo0030"); //$NON-NLS-1$
    
    label = new Label(group, SWT.NONE);
    label.setText(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.8")); //$NON-NLS-1$
    
    txtLoginPassword = new Text(group, SWT.SINGLE | SWT.BORDER);
    txtLoginPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    txtLoginPassword.setEchoChar('*');
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(txtLoginPassword, "com.ibm.etools.portal.server.tools.common.wpsinfo0040"); //$NON-NLS-1$
    
    // Listeners are added before initPage, so its setText calls go through handleEvent: the admin
    // values are written back to the server info and, with copyAdmin true, copied into the login
    // fields.
    txtAdminId.addListener(SWT.Modify, this);
    txtAdminPassword.addListener(SWT.Modify, this);
    txtLoginId.addListener(SWT.Modify, this);
    txtLoginPassword.addListener(SWT.Modify, this);
    chkAutoLogin.addListener(SWT.Selection, this);
    
    initPage();
	}
	
	public void initPage() {
	  // Resetting both flags first lets the setText calls below seed the login fields with the
	  // admin values.
	  copyAdmin = true;
	  isCopyingAdmin = false;
	  
	  this.txtAdminId.setText(this.wpServer.getWpsInfo().getAdminId());
	  this.txtAdminPassword.setText(this.wpServer.getWpsInfo().getAdminPassword());
	  
	  this.chkAutoLogin.setSelection(true);
	  this.txtLoginId.setEnabled(true);
	  this.txtLoginPassword.setEnabled(true);
	}
	
	/**
	 * Only the admin fields are checked, id before password, and only the first empty one is
	 * reported; for example, with both empty, only the id message is shown. The login fields are
	 * never checked.
	 */
	private boolean validatePage() {
	  if (this.txtAdminId.getText().equals(""))
	  {
	    wizard.setMessage(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.12"), IMessageProvider.ERROR); //$NON-NLS-1$
	    return false;
	  }
	  
	   
    if (this.txtAdminPassword.getText().equals(""))
    {
      wizard.setMessage(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.14"), IMessageProvider.ERROR); //$NON-NLS-1$
      return false;
    }
	 
    wizard.setMessage(WPSDebugPluginV51.getResourceStr("EditAdministratorWizardComposite.15"), IMessageProvider.NONE); //$NON-NLS-1$   
    return true;
	}
	
  public void handleEvent(Event e) {
    if (e.widget == this.txtAdminId) {
      this.wpServer.getWpsInfo().setAdminId(this.txtAdminId.getText());
      // The flag is set before setText because setText on the login field re-enters handleEvent.
      // Tracing a typed "a": setAdminId("a"), flag true, login field set to "a", nested call
      // stores setDebuggerId("a"), keeps copyAdmin true and clears the flag.
      if (this.copyAdmin) {
        this.isCopyingAdmin = true;
        this.txtLoginId.setText(this.txtAdminId.getText());
      }
    }
    else if (e.widget == this.txtAdminPassword) {
      this.wpServer.getWpsInfo().setAdminPassword(this.txtAdminPassword.getText());
      if (this.copyAdmin) {
        this.isCopyingAdmin = true;
        this.txtLoginPassword.setText(this.txtAdminPassword.getText());
      }
    }
    else if (e.widget == this.txtLoginId) {
      this.wpServer.getWpsInfo().setDebuggerId(this.txtLoginId.getText());
      // A login edit that did not come from mirroring stops copying until initPage runs again, so
      // later admin edits leave the login fields alone.
      if (!this.isCopyingAdmin) this.copyAdmin = false;
      this.isCopyingAdmin = false;
    }
    else if (e.widget == this.txtLoginPassword) {
      this.wpServer.getWpsInfo().setDebuggerPassword(this.txtLoginPassword.getText());
      if (!this.isCopyingAdmin) this.copyAdmin = false;
      this.isCopyingAdmin = false;
    }
    else if (e.widget == this.chkAutoLogin) {
      // Unchecking only disables the login fields; their text and the stored login values stay as
      // they are.
      this.wpServer.getWpsInfo().setIsUseAutomaticLogin(this.chkAutoLogin.getSelection());
      this.txtLoginId.setEnabled(this.chkAutoLogin.getSelection());
      this.txtLoginPassword.setEnabled(this.chkAutoLogin.getSelection());
    }
    
    validatePage();
  }  
  
  /**
   * Nothing is left to save here, because handleEvent has already written each change into the
   * working copy.
   */
  public boolean performFinish() {
    return true;
  }
}
