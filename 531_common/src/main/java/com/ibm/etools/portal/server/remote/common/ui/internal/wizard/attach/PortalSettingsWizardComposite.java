/*
 * Builds the wizard page where the portal URIs, install location, security option, and
 * administrator and debugger credentials of an attach server are entered. The constructor resolves
 * the server's WP5AttachServer adapter and its WPSInfo, fills every control from that WPSInfo and
 * validates once. After that, each modify or selection event on a listened control runs
 * handleEvent. handleEvent writes all control values back into the same WPSInfo object and
 * revalidates, leaving an error, warning or plain message on the wizard.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.remote.common.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.server.remote.common.internal.WP5AttachServer;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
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

public class PortalSettingsWizardComposite extends Composite implements Listener {
	
	
	public PortalSettingsWizardComposite(Composite parent, IWizardHandle wizard, IServerWorkingCopy server) {
		super(parent, SWT.NONE);

		this.wizard = wizard;
		
		wizard.setTitle(Messages.PortalSettingsComposite_0);
		wizard.setMessage(Messages.PortalSettingsComposite_1, IMessageProvider.NONE);
		ImageDescriptor wizban = ServerAttachV5Plugin.getInstance().getImageDescriptor("wizban/portalservset_wiz");
		wizard.setImageDescriptor(wizban);
		
		// The adapter class is looked up by name once and kept in a static field shared by all
		// instances; a failed lookup surfaces as NoClassDefFoundError.
		Class clz = wp5AttachServerClass;
		if (clz==null)
		{
			try {
				clz = Class.forName("com.ibm.etools.portal.server.remote.common.internal.WP5AttachServer");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			wp5AttachServerClass = clz;
		}
		// The adapter and its WPSInfo must be non-null, because createControl reads every initial
		// value from wpsInfo.
		wpServer = (WP5AttachServer) server.getAdapter(clz);
		wpsInfo = wpServer.getWpsInfo();
		// Controls must exist before validatePage reads their text; passing true shows the first
		// message on the wizard.
		createControl();
		this.validatePage(true);
	}
	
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

	protected WP5AttachServer wpServer = null;
	protected WPSInfo wpsInfo = null;
	
	// Flags for the debugger wanting to be different from admin user 
	private boolean copyAdmin;
	/**
	 * Set while handleEvent copies an admin value into a login field, so the modify event fired by
	 * that copy does not clear copyAdmin.
	 */
	private boolean isCopyingAdmin;
	private IWizardHandle wizard;
	static Class wp5AttachServerClass = null;
	
	/**
	 * Stacks three groups in a single-column container: portal settings, administrator credentials
	 * and debugger login, with the automatic-login checkbox between the last two. Each group is a
	 * two-column grid of label and text pairs.
	 */
	public void createControl() {
		
		Composite container = this;
		
		GridLayout layout = new GridLayout(1, false);
		container.setLayout(layout);
		
		GridData grid;
		Label label;
		Group group;
		GridLayout groupLayout;
		
		group = new Group(container, SWT.NONE);
	    group.setText(Messages.PortalSettingsWizardComposite_2);
	    grid = new GridData(GridData.FILL_HORIZONTAL);
	    group.setLayoutData(grid);
	    groupLayout = new GridLayout(2, false);
	    group.setLayout(groupLayout);
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_1);
		
		txtBaseURI = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtBaseURI.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtBaseURI.setText(wpsInfo.getPortalBaseURI());
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_0);
		
		txtDefaultPage = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtDefaultPage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtDefaultPage.setText(wpsInfo.getPortalHomePage());
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_6);
		
		txtPersonalizedHomePage = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtPersonalizedHomePage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtPersonalizedHomePage.setText(wpsInfo.getPortalPersonalizedHomePage());
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_7);
		
		txtInstallLocation = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtInstallLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtInstallLocation.setText(wpsInfo.getPortalInstallLocation());
		
		
		// This empty label takes the first column, so the next label lands in the second and the
		// checkbox below gets its own row spanning both columns.
		label = new Label(group, SWT.NONE);
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_8);
		
		chkSecurity = new Button(group, SWT.CHECK);
		chkSecurity.setText(Messages.PortalSettingsWizardComposite_9);
		chkSecurity.setSelection(wpsInfo.getIsUseWebSphereSecurity());
		grid = new GridData();
		grid.horizontalSpan = 2;
		chkSecurity.setLayoutData(grid);
		
		group = new Group(container, SWT.NONE);
	    group.setText(Messages.PortalSettingsWizardComposite_10);
	    grid = new GridData(GridData.FILL_HORIZONTAL);
	    group.setLayoutData(grid);
	    groupLayout = new GridLayout(2, false);
	    group.setLayout(groupLayout);
	    label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_11);
		
		txtAdminId = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtAdminId.setText(wpsInfo.getAdminId());
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_12);
		
		txtAdminPassword = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtAdminPassword.setEchoChar('*');
		txtAdminPassword.setText(wpsInfo.getAdminPassword());
		
		
		// Placed in the outer container rather than a group, so it sits on its own row between the
		// administrator and debugger groups.
		chkAutoLogin = new Button(container, SWT.CHECK);
		chkAutoLogin.setText(Messages.PortalSettingsWizardComposite_13);
		grid = new GridData();
		grid.horizontalSpan = 1;
		chkAutoLogin.setLayoutData(grid);
		chkAutoLogin.setSelection(wpsInfo.getIsUseAutomaticLogin());
		
		group = new Group(container, SWT.NONE);
	    group.setText(Messages.PortalSettingsWizardComposite_14);
	    grid = new GridData(GridData.FILL_HORIZONTAL);
	    group.setLayoutData(grid);
	    groupLayout = new GridLayout(2, false);
	    group.setLayout(groupLayout);
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_15);
		
		txtLoginId = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtLoginId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtLoginId.setText(wpsInfo.getDebuggerId());
		
		label = new Label(group, SWT.NONE);
		label.setText(Messages.PortalSettingsWizardComposite_16);
		
		txtLoginPassword = new Text(group, SWT.BORDER | SWT.SINGLE);
		txtLoginPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtLoginPassword.setEchoChar('*');
		txtLoginPassword.setText(wpsInfo.getDebuggerPassword());

		// Listeners are added only after every control is filled, so the setText calls made during
		// setup fire no handleEvent. chkSecurity gets no listener, so its state reaches wpsInfo
		// only when another control's event runs updateWpsInfo.
		txtBaseURI.addListener(SWT.Modify, this);
		txtDefaultPage.addListener(SWT.Modify, this);
		txtPersonalizedHomePage.addListener(SWT.Modify, this);
		txtInstallLocation.addListener(SWT.Modify, this);
		txtAdminId.addListener(SWT.Modify, this);
		txtAdminPassword.addListener(SWT.Modify, this);
		txtLoginId.addListener(SWT.Modify, this);
		txtLoginPassword.addListener(SWT.Modify, this);
		chkAutoLogin.addListener(SWT.Selection, this);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.portal.server.remote.common.portalsettingsFrag");
	}
	
	/**
	 * Returns false at the first failed check, in this order: the five required fields must be
	 * non-empty, then the base URI, default page and personalized home page must match the path
	 * pattern. An empty install location still passes, but with a warning. With updateWizard false
	 * it only reports the result and leaves the wizard message alone.
	 */
	public boolean validatePage(boolean updateWizard) {
		if(txtBaseURI.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_17, IMessageProvider.ERROR);
			return false;
		}
		if(txtDefaultPage.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_18, IMessageProvider.ERROR);
			return false;
		}
		if(txtPersonalizedHomePage.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_19, IMessageProvider.ERROR);
			return false;
		}
		if(txtAdminId.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_20, IMessageProvider.ERROR);
			return false;
		}
		if(txtAdminPassword.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_21, IMessageProvider.ERROR);
			return false;
		}
		
		// The pattern needs a leading slash, then letters, digits, underscores, spaces, hyphens or
		// slashes, and a last character that is not a space. "/wps/portal" matches, while
		// "wps/portal", "/wps " and a lone "/" do not; the last fails because at least two
		// characters are required.
		if (!txtBaseURI.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if(updateWizard) wizard.setMessage(Messages.PortalSettingsComposite_27, IMessageProvider.ERROR);
			return false;			
		}
		else if (!txtDefaultPage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if(updateWizard) wizard.setMessage(Messages.PortalSettingsComposite_29, IMessageProvider.ERROR);
			return false;			
		}
		else if (!txtPersonalizedHomePage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if(updateWizard) wizard.setMessage(Messages.PortalSettingsWizardComposite_3, IMessageProvider.ERROR);
			return false;			
		}
		else if (txtInstallLocation.getText().equals("")){ //$NON-NLS-1$
			if(updateWizard)wizard.setMessage(Messages.PortalSettingsWizardComposite_5, IMessageProvider.WARNING);
			return true;			
		}
		if(updateWizard)wizard.setMessage(Messages.PortalSettingsComposite_30, IMessageProvider.NONE);
		return true;		
	}

	/**
	 * While copyAdmin is set, edits to the admin id and password are mirrored into the login
	 * fields. A user edit to either login field clears copyAdmin, but an edit caused by the
	 * mirroring does not, because isCopyingAdmin marks it and is reset right after. Toggling
	 * automatic login enables or disables both login fields. Whatever the source, all values are
	 * then saved and the page revalidated.
	 */
	public void handleEvent(Event e) {
		if(e.widget == txtAdminId) {
			if(copyAdmin) {
				isCopyingAdmin = true;
				txtLoginId.setText(txtAdminId.getText());
			}
		} else if(e.widget == txtAdminPassword) {
			if(copyAdmin) {
				isCopyingAdmin = true;
				txtLoginPassword.setText(txtAdminPassword.getText());
			}
		} else if(e.widget == txtLoginId) {
			if(!isCopyingAdmin)
				copyAdmin = false;
			isCopyingAdmin = false;
		} else if(e.widget == txtLoginPassword) {
			if(!isCopyingAdmin)
				copyAdmin = false;
			isCopyingAdmin = false;
		} else if(e.widget == chkAutoLogin) {
			txtLoginId.setEnabled(chkAutoLogin.getSelection());
			txtLoginPassword.setEnabled(chkAutoLogin.getSelection());
		}
		
		updateWpsInfo();
		validatePage(true);
	}
	/**
	 * Overwrites all ten wpsInfo values on every call, not only the one that changed, so the
	 * shared WPSInfo matches the whole page after any listened event.
	 */
	protected void updateWpsInfo(){
		wpsInfo.setPortalBaseURI(txtBaseURI.getText());
		wpsInfo.setPortalHomePage(txtDefaultPage.getText());
		wpsInfo.setPortalPersonalizedHomePage(txtPersonalizedHomePage.getText());
		wpsInfo.setIsUseWebSphereSecurity(chkSecurity.getSelection());
		wpsInfo.setAdminId(txtAdminId.getText());
		wpsInfo.setAdminPassword(txtAdminPassword.getText());
		wpsInfo.setIsUseAutomaticLogin(chkAutoLogin.getSelection());
		wpsInfo.setDebuggerId(txtLoginId.getText());
		wpsInfo.setDebuggerPassword(txtLoginPassword.getText());
		wpsInfo.setPortalInstallLocation(txtInstallLocation.getText());
	}
}
