/*
 * Hosts the data source selection page and the resource properties page, then exposes their
 * results. addPages builds the properties page first because the selection page takes it as the
 * target of its nested wizard. performFinish only returns true, so callers read the chosen type,
 * the info objects and the properties through the getters once the wizard has closed. Those
 * getters delegate to the pages and need addPages to have run.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;

/**
 * JDBC Provider wizard with the provider selection page and the data source
 * resource properties page.
 */
public class DataSourceTemplateWizard extends Wizard {
	protected DataSourceSelectWizardPage page = null;

	protected ResourcePropertiesWizardPage resourcesPage = null;

	protected JDBCProvider provider = null;

	protected List names = null;

	protected List jndiNames = null;

	protected DataSourceInfo dataSourceInfo = null;

	private String[] jaasAuthenticationAliases = null;

	protected boolean isExpressServer = false;

	private JDBCProviderHelper jdbcProviderHelper = null;
  
	public DataSourceTemplateWizard(JDBCProvider provider, List names, List jndiNames, String curJaasAuthenicationAliases[], boolean curIsExpressServer, JDBCProviderHelper curJdbcProviderHelper) {
        this.provider = provider;
		this.names = names;
		this.jndiNames = jndiNames;
		this.jaasAuthenticationAliases = curJaasAuthenicationAliases;
		isExpressServer = curIsExpressServer;
		setWindowTitle(WebSpherePluginV51
				.getResourceStr("L-AddDataSourceWizardTitle")); //$NON-NLS-1$
		// Shows Back and Next even though the pages the user moves through come from nested
		// wizards.
		setForcePreviousAndNextButtons(true);
		this.jdbcProviderHelper = curJdbcProviderHelper;
	}

	public void addPages() {
		resourcesPage = new ResourcePropertiesWizardPage();
		page = new DataSourceSelectWizardPage(provider, names, jndiNames,
        		resourcesPage, jaasAuthenticationAliases, isExpressServer, jdbcProviderHelper);
		addPage(page);
		// Registering the properties page as well gives it this wizard as its container.
		addPage(resourcesPage);
	}

	/**
	 * Nothing is saved here; results stay in the pages until the getters are called.
	 */
	public boolean performFinish() {
		return true;
	}

	public boolean isV5DataSource() {
		return page.isV5DataSource();
	}
	
	public DataSourceInfo getDataSourceInfo() {
		return page.getDataSourceInfo();
	}

	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return page.getWAS40DataSourceInfo();
	}
	
	/**
	 * Returns whatever the properties page holds, which was last replaced by the selection page's
	 * most recent type or provider change.
	 */
	public ResourcePropertyInfo[] getResourcePropertyInfos() {
		return resourcesPage.getResourcePropertyInfos();
	}
}
