/*
 * Sets up a GeneralModuleMigrationWizardPage for application client projects. The constructor sets
 * the title and description from resource-handler strings and the image from a plugin. The
 * overridden methods supply the page's configuration list, a JPA migration property key and a
 * fixed context id string.
 */
package com.ibm.etools.j2ee.migration.ui.internal.actions;

import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

import java.util.Collections;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Page to migrate the Application Clients
 */
public class ClientMigrationWizardPage extends GeneralModuleMigrationWizardPage {
	public ClientMigrationWizardPage(String pageName, IDataModel config) {
		super(pageName, config);
		setTitle(J2EEMigrationUIResourceHandler.Application_Client_Projects_);
		setDescription(J2EEMigrationUIResourceHandler.Select_The_Application_Client_Projects_);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.jst.j2ee.ui","appclientmigwiz") ); //$NON-NLS-1$ //$NON-NLS-2$
		
	}
	
	/**
	 * Returns an empty immutable list when composedConfig is null; otherwise it casts the value
	 * stored under the app-client children key to List.
	 */
	protected List getConfigs(){
		return composedConfig == null ? Collections.EMPTY_LIST : (List) composedConfig.getProperty("IComposedMigrationConfigProperties.getAppClientChildren"); 
	}
	
	protected String getJPAMigrationPropertyType(){
		return "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_APP_CLIENTS";
	}
	
	protected String getContextId() {
		return "com.ibm.etools.j2ee.migration.ui.migr1300"; //$NON-NLS-1$
	}

}
