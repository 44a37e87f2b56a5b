/*
 * Wraps one data source editing page in a JFace wizard. The constructor used decides the page: the
 * first fills dataSourceInfo and the version 5 settings, and the second fills was40dataSourceInfo.
 * addPages reads those fields, so the choice is fixed once the wizard is built. Navigation can
 * continue to an outside page given through setNextPage. performFinish does no work, so callers
 * read the info objects back through the getters.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * This wizard displays the appropriate data source page depending on whether
 * the server is a WAS 4.0 or WAS 5.0 server.
 */
public class DataSourceWizard extends Wizard {
	protected List names, jndiNames;
	protected boolean isExpressServer = false;

	protected boolean create;
	protected DataSourceInfo dataSourceInfo;
	protected WAS40DataSourceInfo was40dataSourceInfo;
	protected IWizardPage nextPage;
	private String[] jaasAuthenticationAliases;
	private JDBCProviderHelper jdbcProviderHelper;

	public DataSourceWizard(List names, List jndiNames, DataSourceInfo dataSourceInfo, String[] curJaasAuthenticationAliases, boolean curIsExpressServer, boolean create, JDBCProviderHelper curJdbcProviderHelper) {
		this.names = names;
		this.jndiNames = jndiNames;
		this.dataSourceInfo = dataSourceInfo;
		this.jaasAuthenticationAliases = curJaasAuthenticationAliases;
		// Only this constructor sets the express flag and the aliases; with the other constructor
		// they stay false and null.
		this.isExpressServer = curIsExpressServer;
		this.create = create;
		this.jdbcProviderHelper = curJdbcProviderHelper;
		
		// Unlike the other constructor, this title does not depend on create.
		setWindowTitle(WebSpherePluginV51.getResourceStr("L-DataSourceWizardTitle"));
		
		// Keeps Back and Next shown although the wizard holds one page, so the user can move on to
		// nextPage.
		setForcePreviousAndNextButtons(true);
	}

	public DataSourceWizard(List names, List jndiNames, WAS40DataSourceInfo dataSourceInfo, boolean create, JDBCProviderHelper curJdbcProviderHelper) {
		this.names = names;
		this.jndiNames = jndiNames;
		this.was40dataSourceInfo = dataSourceInfo;
		this.create = create;
		this.jdbcProviderHelper = curJdbcProviderHelper;
		if (create)
			setWindowTitle(WebSpherePluginV51.getResourceStr("L-AddDataSourceWizardTitle"));
		else
			setWindowTitle(WebSpherePluginV51.getResourceStr("L-DataSourceWizardTitle"));
		 
		setForcePreviousAndNextButtons(true);
	}

	protected void setNextPage(IWizardPage page) {
		nextPage = page;
	}

	public void addPages(){
		// A non-null dataSourceInfo means the first constructor was used; otherwise the version 4
		// page receives was40dataSourceInfo.
		if (dataSourceInfo != null) {
			WizardPage page = new DataSourceV5WizardPage(names, jndiNames, dataSourceInfo, jaasAuthenticationAliases, isExpressServer, create, jdbcProviderHelper);
			addPage(page);
		} else {
			WizardPage page = new DataSourceV4WizardPage(
					names, jndiNames, was40dataSourceInfo, create);
			addPage(page);
		}
	}

	public IWizardPage getNextPage(IWizardPage page) { 
		// This local shadows the field; when the superclass finds no later page of its own, the
		// page from setNextPage is returned, which may be null.
		IWizardPage nextPage = super.getNextPage(page);
		if (nextPage == null)
			return this.nextPage;
		else
			return nextPage;
	}

	public boolean isV5DataSource() {
		if (dataSourceInfo != null)
			return true;
		return false;
	}

	public DataSourceInfo getDataSourceInfo() {
		return dataSourceInfo;
	}

	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return was40dataSourceInfo;
	}

	/**
	 * Accepts finish unconditionally and copies nothing.
	 */
	public boolean performFinish() {
		return true;
	}

}
