/*
 * Wizard that edits a portal server configuration on one page. The host calls setServerResource
 * with the configuration, which also fills its portal info with fixed admin and debugger logins,
 * the default base URI and home page, and marks it local. addPages builds the edit page around the
 * stored configuration, so setServerResource must come first or the page receives null.
 */
package com.ibm.etools.portal.server.tools.v5.wizard;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.v5.WPSDebugUtilV5;
import com.ibm.etools.portal.server.tools.v5.server.PortalServerConfiguration;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.IServerResourceWizard;
import com.ibm.etools.websphere.tools.AbstractActionWizard;
import com.ibm.etools.websphere.tools.EditConfigurationWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;

public class PortalUnitTestServerConfigurationWizard extends AbstractActionWizard implements
		IServerResourceWizard{

	//server configurations
	protected PortalServerConfiguration serverConfig;
	protected WPSInfo wpsInfo;

	public PortalUnitTestServerConfigurationWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		// The page-count guard keeps repeated addPages calls from adding a second edit page.
		if(getPageCount() == 0){
			addPage(new EditConfigurationWizardPage("wpsConfig0", serverConfig ));	 //$NON-NLS-1$
		}
	}

	/* (non-Javadoc)
	 * @see IWizard#setParent(IWizard)
	 */
	public void setParent(IWizard wizard) {
		super.setParent(wizard);
		String title = null;
		if( wizard != null )
			title = wizard.getWindowTitle();
		// Falls back to the plugin's localized title when there is no parent or its title is null
		// or empty.
		if(title == null || title.length()<=0){
			title = WPSDebugPlugin.getResourceStr("L-PortalServerConfigWizardTitle"); //$NON-NLS-1$
		}
		setWindowTitle(title);
	}

	public void setServerResource(IServerResource serverRes) {
		// Any other resource type is ignored, leaving serverConfig and wpsInfo unchanged.
		if (serverRes instanceof PortalServerConfiguration){
			serverConfig = (PortalServerConfiguration)serverRes; 
			wpsInfo = serverConfig.getWpsInfo();
			// Skipped when the configuration has no portal info; the configuration itself is still
			// stored.
			if( wpsInfo != null ){
				wpsInfo.setAdminId("wpsadmin"); //$NON-NLS-1$
				wpsInfo.setAdminPassword("wpsadmin"); //$NON-NLS-1$
				wpsInfo.setDebuggerId("wpsadmin"); //$NON-NLS-1$
				wpsInfo.setDebuggerPassword("wpsadmin"); //$NON-NLS-1$
				wpsInfo.setPortalBaseURI(WPSDebugUtilV5.getBaseURI());
				wpsInfo.setPortalHomePage(WPSDebugUtilV5.getDefaultPage());
				wpsInfo.setIsLocal(true);
			}
		}
	}
}
