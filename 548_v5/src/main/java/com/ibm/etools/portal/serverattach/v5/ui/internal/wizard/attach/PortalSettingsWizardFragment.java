/*
 * Wizard step that shows the portal settings page and, on leaving it, copies every value from that
 * page into the WPSInfo held by the server configuration working copy. The task model must hold a
 * "server-configuration" entry whose delegate is a WP5AttachServerConfigurationWorkingCopy before
 * exit runs.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.attach;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard fragment that lets the user enter the portal server settings.
 */
public class PortalSettingsWizardFragment extends WizardFragment {
	
	PortalSettingsWizardComposite comp;
	
	/**
	 * Create a new portal settings wizard fragment.
	 */
	public PortalSettingsWizardFragment() {
		// do nothing
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite, com.ibm.wtp.server.ui.wizard.IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		// initPage must follow the constructor, because the constructor only builds the widgets
		// and leaves them empty.
		comp = new PortalSettingsWizardComposite(parent, handle);
		comp.initPage();
		return comp;
	}

	public boolean hasComposite() {
		return true;
	}

	/**
	 * @see com.ibm.wtp.server.ui.wizard.WizardFragment#exit()
	 */
	public void exit() {
		// The entry is cast without checks, so exit depends on it being present and having the
		// expected delegate type. If not, the cast or the call on wc fails at run time.
		IServerConfiguration wc = (IServerConfiguration) getTaskModel().getObject("server-configuration");

		WP5AttachServerConfigurationWorkingCopy config = (WP5AttachServerConfigurationWorkingCopy) wc.getDelegate();
		WPSInfo wpsInfo = config.getWpsInfo();
		
		// Values are copied exactly as entered, without trimming. exit does not re-check them, so
		// the values are saved even if the page last reported an error.
		wpsInfo.setPortalBaseURI(comp.getBaseURI());
		wpsInfo.setPortalHomePage(comp.getDefaultPage());      
		wpsInfo.setPortalPersonalizedHomePage(comp.getPersonalizedHomePage());
		wpsInfo.setPortalInstallLocation(comp.getInstallLocation());
		wpsInfo.setIsUseWebSphereSecurity(comp.getWebSphereSecurity());
		wpsInfo.setAdminId(comp.getAdminId());
		wpsInfo.setAdminPassword(comp.getAdminPassword());
		wpsInfo.setIsUseAutomaticLogin(comp.getAutoLogin());
		// The login id and password from the automatic-login group are stored as the debugger id
		// and password.
		wpsInfo.setDebuggerId(comp.getLoginId());
		wpsInfo.setDebuggerPassword(comp.getLoginPassword());
		
	}
}
