/*
 * Sets up a GeneralModuleMigrationWizardPage for connector projects. The constructor sets the
 * title and description from resource-handler strings and the image from a plugin. The overridden
 * methods return the connector child configurations, a fixed context id and the JPA migration
 * property key for connectors.
 */
package com.ibm.etools.j2ee.migration.ui.internal.actions;

import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

import java.util.Collections;
import java.util.List;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Page to migrate Connectors
 */
public class ConnectorMigrationWizardPage extends GeneralModuleMigrationWizardPage {
	public ConnectorMigrationWizardPage(String pageName, IDataModel config) {
		super(pageName, config);
		setTitle(J2EEMigrationUIResourceHandler.Connector_Projects_);
		setDescription(J2EEMigrationUIResourceHandler.Select_The_Connector_Projects_);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.jst.j2ee.ui","connectormigwiz") ); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Returns an empty immutable list when composedConfig is null; otherwise it casts the value
	 * stored under the connector children key to List.
	 */
	protected List getConfigs(){
		return composedConfig == null ? Collections.EMPTY_LIST : (List) composedConfig.getProperty("IComposedMigrationConfigProperties.getConnectorChildren"); 
	}
	
	protected String getContextId() {
		return "com.ibm.etools.j2ee.migration.ui.migr1400"; //$NON-NLS-1$
	}

	
	protected String getJPAMigrationPropertyType(){
		return "IComposedMigrationConfigProperties.JPA_MIGRATION_FOR_APP_CONNECTORS";
	}
	
}
