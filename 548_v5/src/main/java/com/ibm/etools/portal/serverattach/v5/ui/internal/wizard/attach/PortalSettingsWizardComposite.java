/*
 * Wizard page where the user enters the portal's URI paths, install location, security choice,
 * administrator credentials and the credentials used for automatic login. Every text change and
 * the auto-login toggle go through handleEvent. handleEvent keeps the login fields in step with
 * the administrator fields and then re-runs validatePage, which reports the first problem on the
 * wizard's message line. The caller must run initPage after construction to fill in the defaults.
 * The getters expose the current widget values to the fragment that saves them.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Composite that lets the user enter the portal server settings.
 */
public class PortalSettingsWizardComposite extends Composite implements Listener {

	
	/**
	 * The widgets are created in createControl and read directly by the public getters, so a
	 * getter is only usable once the constructor has finished.
	 */
	protected Text txtBaseURI;
	protected Text txtDefaultPage; 
	protected Text txtPersonalizedHomePage;
	protected Button chkSecurity;
	protected Text txtAdminId;
	protected Text txtAdminPassword;
	protected Button chkAutoLogin;
	protected Text txtLoginId;
	protected Text txtLoginPassword;
	protected Text txtInstallLocation;
	
	/**
	 * True while the login id and password should keep mirroring the administrator id and
	 * password. It is set back to true only by initPage and becomes false once the user edits a
	 * login field directly.
	 */
	private boolean copyAdmin;
	/**
	 * Set just before handleEvent copies an admin value into a login field. The login field's own
	 * Modify event then knows the change was a copy and leaves copyAdmin as it is.
	 */
	private boolean isCopyingAdmin;
	
	private IWizardHandle wizard;

	/**
	 * PortalSettingsWizardComposite constructor.
	 *
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param handle com.ibm.wtp.server.ui.wizard.IWizardHandle
	 */
	public PortalSettingsWizardComposite(Composite parent, IWizardHandle handle) {
		super(parent, SWT.NONE);
		this.wizard = handle;
		wizard.setTitle(Messages.getString("PortalSettingsComposite.0")); //$NON-NLS-1$
		wizard.setMessage(Messages.getString("PortalSettingsComposite.1"), IMessageProvider.NONE); //$NON-NLS-1$
		wizard.setImageDescriptor(ServerAttachV5Plugin.getInstance().getImageDescriptor("/wizban/portalservset_wiz"));

		// Validation runs here while every field is still empty, so the page first shows the
		// empty-base-URI error until initPage fills in the defaults.
		createControl();
		validatePage();
	}

	/**
	 * Create the controls in this composite.
	 */
	public void createControl() {

		org.eclipse.swt.layout.GridLayout gridLayout;
		org.eclipse.swt.widgets.Label lblTemp;
		org.eclipse.swt.layout.GridData gridData;
		org.eclipse.swt.widgets.Group grpTemp;
		
		setLayout(new GridLayout(1, false));

		// portal settings group
		grpTemp = new org.eclipse.swt.widgets.Group(this, SWT.NONE);
		grpTemp.setText(Messages.getString("PortalSettingsComposite.3")); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		grpTemp.setLayoutData(gridData);
		gridLayout = new GridLayout(2, false);
		grpTemp.setLayout(gridLayout);
			
		// base URI
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.4")); //$NON-NLS-1$
		txtBaseURI = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtBaseURI.setLayoutData(gridData);
	
		// Default Page
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.5")); //$NON-NLS-1$
		txtDefaultPage = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtDefaultPage.setLayoutData(gridData);

		// Personalized Home Page
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsWizardComposite.1")); //$NON-NLS-1$
		txtPersonalizedHomePage = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtPersonalizedHomePage.setLayoutData(gridData);

		// Install Location
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsWizardComposite.4")); //$NON-NLS-1$
		txtInstallLocation = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtInstallLocation.setLayoutData(gridData);
		
		// webshpere security checkbox
		lblTemp = new Label(grpTemp, SWT.NONE);
		// The empty label above fills the left cell of the two-column grid, so this text label
		// sits in the right cell. The checkbox below spans both columns on a row of its own.
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsWizardComposite.0")); //$NON-NLS-1$
		chkSecurity = new Button(grpTemp, SWT.CHECK);
		chkSecurity.setText(Messages.getString("PortalSettingsComposite.6")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		chkSecurity.setLayoutData(gridData);
		
		// portal administrator group
		grpTemp = new org.eclipse.swt.widgets.Group(this, SWT.NONE);
		grpTemp.setText(Messages.getString("PortalSettingsComposite.7")); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		grpTemp.setLayoutData(gridData);
		gridLayout = new GridLayout(2, false);
		grpTemp.setLayout(gridLayout);
		
		// administrator id
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.8")); //$NON-NLS-1$
		txtAdminId = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtAdminId.setLayoutData(gridData);
	
		// administrator password
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.9")); //$NON-NLS-1$
		txtAdminPassword = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtAdminPassword.setLayoutData(gridData);
		// Echo characters mask the password as it is typed.
		txtAdminPassword.setEchoChar('*');
		
		// Auto login
		chkAutoLogin = new Button(this, SWT.CHECK);
		chkAutoLogin.setText(Messages.getString("PortalSettingsComposite.10")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 1;
		chkAutoLogin.setLayoutData(gridData);
		
		// login id password group
		grpTemp = new org.eclipse.swt.widgets.Group(this, SWT.NONE);
		grpTemp.setText(Messages.getString("PortalSettingsComposite.11")); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		grpTemp.setLayoutData(gridData);
		gridLayout = new GridLayout(2, false);
		grpTemp.setLayout(gridLayout);
		
		// login id
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.12")); //$NON-NLS-1$
		txtLoginId = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtLoginId.setLayoutData(gridData);
	
		// login password
		lblTemp = new Label(grpTemp, SWT.NONE);
		lblTemp.setText(Messages.getString("PortalSettingsComposite.13")); //$NON-NLS-1$
		txtLoginPassword = new Text(grpTemp, SWT.BORDER | SWT.SINGLE);
		gridData = new org.eclipse.swt.layout.GridData(GridData.FILL_HORIZONTAL);
		txtLoginPassword.setLayoutData(gridData);
		txtLoginPassword.setEchoChar('*');

		
		// Only these fields and the auto-login checkbox trigger handleEvent. Toggling the security
		// checkbox does not re-run validation.
		txtBaseURI.addListener(SWT.Modify, this);
		txtDefaultPage.addListener(SWT.Modify, this);
		txtPersonalizedHomePage.addListener(SWT.Modify, this);
		txtInstallLocation.addListener(SWT.Modify, this);
		txtAdminId.addListener(SWT.Modify, this);
		txtAdminPassword.addListener(SWT.Modify, this);
		txtLoginId.addListener(SWT.Modify, this);
		txtLoginPassword.addListener(SWT.Modify, this);
		chkAutoLogin.addListener(SWT.Selection, this);
		
		WorkbenchHelp.setHelp(this, "com.ibm.etools.portal.serverattach.v5.portalsettingsFrag");
		
	}

	/**
	 * Fills in the defaults and turns mirroring back on. Each setText fires Modify, so setting the
	 * admin id and password to "wpsadmin" also copies them into the login fields through
	 * handleEvent, and the page is re-validated.
	 */
	public void initPage(){
	    copyAdmin = true;
	    isCopyingAdmin = false;

	    txtBaseURI.setText("/wps");
	    txtDefaultPage.setText("/portal");
	    txtPersonalizedHomePage.setText("/myportal");
	    txtInstallLocation.setText("");
	    chkSecurity.setSelection(false);
	    txtAdminId.setText("wpsadmin");
	    txtAdminPassword.setText("wpsadmin");
	    // Setting the selection in code sends no Selection event, so the login fields are enabled
	    // explicitly to match the checked box.
	    chkAutoLogin.setSelection(true);
	    txtLoginId.setEnabled(true);
	    txtLoginPassword.setEnabled(true);
	    
    
	}
	
	/**
	 * Validate fields and return whether page is complete
	 * @return
	 */
	protected boolean validatePage() {

		// check incoming params
		if (getBaseURI().equals("")) { //$NON-NLS-1$
			// Checks run in a fixed order and stop at the first failure: empty base URI, default
			// page, personalized page, admin id, admin password, then the three path patterns.
			// Only that first error is shown.
			wizard.setMessage(Messages.getString("PortalSettingsComposite.19"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if (getDefaultPage().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.21"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if (getPersonalizedHomePage().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsWizardComposite.2"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}		
		if (getAdminId().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.23"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if (getAdminPassword().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsComposite.25"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		
		// We should differentiate page root from default page, default page cannot
		// be "/"

		if (!getBaseURI().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			// The path pattern needs a leading slash, then word characters, spaces, hyphens or
			// slashes, and must end in a character that is not a space. "/wps" matches, while "/"
			// fails because nothing follows the slash and "/my page " fails because of the
			// trailing space.
			wizard.setMessage(Messages.getString("PortalSettingsComposite.27"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if (!getDefaultPage().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			wizard.setMessage(Messages.getString("PortalSettingsComposite.29"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		if (!getPersonalizedHomePage().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			wizard.setMessage(Messages.getString("PortalSettingsWizardComposite.3"), IMessageProvider.ERROR); //$NON-NLS-1$
			return false;
		}
		
		// An empty install location does not block the page: it shows a warning but still returns
		// true.
		if (getInstallLocation().equals("")) { //$NON-NLS-1$
			wizard.setMessage(Messages.getString("PortalSettingsWizardComposite.5"), IMessageProvider.WARNING); //$NON-NLS-1$
			return true;
		}
		
		wizard.setMessage(Messages.getString("PortalSettingsComposite.30"), IMessageProvider.NONE); //$NON-NLS-1$
		return true;
	}

	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	public void handleEvent(Event event) {
	    // While mirroring is on, an admin edit sets isCopyingAdmin before writing the login field.
	    // That setText fires the login field's Modify event synchronously, re-entering this
	    // method. The nested call sees the flag, keeps copyAdmin true and clears the flag.
	    if (event.widget == txtAdminId) {
	        if (copyAdmin) { 
	            isCopyingAdmin = true;
	            txtLoginId.setText(getAdminId());
	        }
	    	
	    } else if (event.widget == txtAdminPassword) {
	        if (copyAdmin) {
	            isCopyingAdmin = true;
	        	txtLoginPassword.setText(getAdminPassword());
	        }
	    } else if (event.widget == txtLoginId) {
	        // A login edit with no copy in progress came from the user, so mirroring stops for
	        // good. For example, after typing into the login id, later admin id changes are no
	        // longer copied.
	        if (isCopyingAdmin == false) {
	        	copyAdmin = false;
	        }
	        isCopyingAdmin = false;
	    } else if (event.widget == txtLoginPassword){
	        if (isCopyingAdmin == false) {
	        	copyAdmin = false;
	        }
	        isCopyingAdmin = false;
	    } else if (event.widget == chkAutoLogin){
	    	// Unchecking auto-login only disables the login fields. Their text is kept and is
	    	// still returned by the getters.
	    	txtLoginId.setEnabled(chkAutoLogin.getSelection());
	    	txtLoginPassword.setEnabled(chkAutoLogin.getSelection());
	    }
	 
		// validate page on any event
		validatePage();
		
	}

	/**
	 * Each getter reads the widget's current value, so it reflects whatever is on screen at the
	 * moment it is called.
	 */
	public String getBaseURI() {
		return txtBaseURI.getText();
	}

	public String getDefaultPage() {
		return txtDefaultPage.getText();
	}

	public String getPersonalizedHomePage() {
		return txtPersonalizedHomePage.getText();
	}
	
	public String getInstallLocation() {
		return txtInstallLocation.getText();
	}

	public boolean getWebSphereSecurity() {
		return chkSecurity.getSelection();
	}
	
	public String getAdminId() {
		return txtAdminId.getText();
	}

	public String getAdminPassword() {
		return txtAdminPassword.getText();
	}

	public boolean getAutoLogin() {
		return chkAutoLogin.getSelection();
	}

	public String getLoginId() {
		return txtLoginId.getText();
	}

	public String getLoginPassword() {
		return txtLoginPassword.getText();
	}
}
