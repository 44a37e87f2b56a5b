/*
 * Hosts the JDBC provider wizard in one of two modes, chosen by constructor. Without DatabaseInfo
 * it is titled for adding a provider and shows the select page followed by JDBCProviderWizardPage,
 * which the select page feeds through initializeTemplate. With DatabaseInfo it shows only
 * JDBCProviderWizardPage built from that info. Finishing does no work itself; the caller reads the
 * result through getDatabaseInfo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;

public class JDBCProviderWizard extends Wizard {
	protected JDBCProviderSelectWizardPage page;
	protected JDBCProviderWizardPage page2;
	protected List jdbcProviders;

	protected DatabaseInfo databaseInfo;

	private com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper jdbcProviderHelper;

	public JDBCProviderWizard(List jdbcProviders, com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper curJdbcProviderHelper) {
		super();

		this.jdbcProviders = jdbcProviders;
		this.jdbcProviderHelper = curJdbcProviderHelper;

		setWindowTitle(WebSpherePluginV51.getResourceStr("L-AddJDBCProviderWizardTitle"));
		// Previous and Next are shown even in the single-page mode.
		setForcePreviousAndNextButtons(true);

	}

	public JDBCProviderWizard(List jdbcProviders, DatabaseInfo databaseInfo, com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper curJdbcProviderHelper) {
		super();

		this.jdbcProviders = jdbcProviders;
		this.databaseInfo = databaseInfo;
		this.jdbcProviderHelper = curJdbcProviderHelper;

		setWindowTitle(WebSpherePluginV51.getResourceStr("L-JDBCProviderWizardTitle"));
		setForcePreviousAndNextButtons(true);
	}

	public void addPages() {
		// page stays null in this mode, so only page2 exists afterwards.
		if (databaseInfo != null) {
			page2 = new JDBCProviderWizardPage(jdbcProviders, databaseInfo, jdbcProviderHelper);
		} else {
			page2 = new JDBCProviderWizardPage(jdbcProviders, jdbcProviderHelper);
			page = new JDBCProviderSelectWizardPage(page2, jdbcProviderHelper);
			addPage(page);
		}
		addPage(page2);
	}

	public DatabaseInfo getDatabaseInfo() {
		// Valid only after addPages has run, since page2 is created there.
		return page2.getDatabaseInfo();
	}
	/*
	 * (non-Javadoc)
	 * Method declared on IWizard.
	 */
	public boolean performFinish() {
		return true;
	}
}
