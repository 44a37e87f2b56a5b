/*
 * Supplies the portal settings page and, on leaving it, copies the entered values into the server
 * and server-configuration working copies held in the task model. The task model's context entry
 * drives both the page's validation rules and whether the page starts out complete.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.wizard.deploy;

import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.serverattach.v5.internal.WP5DeployServerConfigurationWorkingCopy;
import com.ibm.etools.portal.serverattach.v5.internal.WP5DeployServerWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;
import com.ibm.wtp.server.ui.wizard.WizardFragment;

import org.eclipse.swt.widgets.Composite;

/**
 * WPS server attach wizard fragment for entering the portal settings.
 */
public class PortalSettingsWizardFragment extends WizardFragment 
{

	/**
	 * Set by createComposite; exit reads it, so the page must have been created before exit runs.
	 */
	protected PortalSettingsWizardComposite comp;
	
	public Composite createComposite(Composite parent, IWizardHandle handle) {
		comp = new PortalSettingsWizardComposite(parent,handle);		
		// The context goes in before initPage so the validations fired by initPage's setText calls
		// already use the context's rules.
		comp.setContext((String)getTaskModel().getObject("context")); //$NON-NLS-1$
		comp.initPage();		
		return comp;
	}

	public void exit(){
		IServer server = (IServer)getTaskModel().getObject("server"); //$NON-NLS-1$

		if (server != null && ((Object) server.getDelegate()) instanceof WP5DeployServerWorkingCopy) {
			int httpPort = comp.getHttpPort();
			((WP5DeployServerWorkingCopy) ((Object) server.getDelegate())).setHttpPort(httpPort);
		}
		
		
		IServerConfiguration serverConfig = (IServerConfiguration)getTaskModel().getObject("server-configuration"); //$NON-NLS-1$
		// With no configuration, another delegate type or a null WPSInfo the settings are not
		// stored, yet the page is still marked complete.
		if (serverConfig != null && serverConfig.getDelegate() instanceof WP5DeployServerConfigurationWorkingCopy){
		    WPSInfo info = ((WP5DeployServerConfigurationWorkingCopy)serverConfig.getDelegate()).getWpsInfo();
		    if(info!=null) {
				info.setPortalBaseURI(comp.getBaseURI());
		        info.setAdminId(comp.getAdminId());
		        info.setAdminPassword(comp.getAdminPassword());
		        info.setPortalHomePage(comp.getDefaultPage());
		        info.setPortalPersonalizedHomePage(comp.getPersonalizedHomePage());
		        info.setPortalInstallLocation(comp.getInstallLocation());
		    }
		}
		setComplete(true);
	}

	public boolean hasComposite(){
		// Outside the three portal contexts the page counts as complete from the start.
		setComplete(!isPortalWizard());
		return true;
	}

	public void enter() {
		String ct = (String)getTaskModel().getObject("context"); //$NON-NLS-1$
		if (ct != null) {
			// Entering the page in the export context marks it complete, though hasComposite left
			// it incomplete.
			if (ct.equals("exportportal")) { //$NON-NLS-1$
				setComplete(true);
			}
		}
	}
	
	protected boolean isPortalWizard() {
		String ct = (String)getTaskModel().getObject("context"); //$NON-NLS-1$
		if (ct != null) {
			return ct.equals("deployportal") || ct.equals("importportal") || ct.equals("exportportal"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return false;
		
	}
}
