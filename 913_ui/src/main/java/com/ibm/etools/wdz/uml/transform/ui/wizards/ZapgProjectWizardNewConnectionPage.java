/*
 * Restricts this JDBC connection page's product choices to the versions the registry lists for
 * ZapgProjectWizardConnectionDialogPage.PRODUCT_FILTER, and, once the page has been shown, hands
 * its connection to the ZapgDBWizard configuration whenever it is hidden.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.rdb.connection.internal.ui.wizards.shared.DatabaseProductVersion;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.shared.NewCWJDBCPage;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinitionRegistry;

public class ZapgProjectWizardNewConnectionPage extends NewCWJDBCPage {

	/**
	 * Set on the first show, so a hide that comes before the page was ever shown does not push a
	 * connection into the configuration.
	 */
	boolean	visited	= false;

	public ZapgProjectWizardNewConnectionPage(String name) {
		super(name);
		customizeProductSet();
	}

	protected void customizeProductSet() {
		String productId = ZapgProjectWizardConnectionDialogPage.PRODUCT_FILTER;
		DatabaseDefinitionRegistry dbReg = RDBCorePlugin.getDefault()
				.getDatabaseDefinitionRegistry();
		// Each version name is resolved to its definition and wrapped with its product and
		// version, and no versions gives an empty array.
		Iterator it = dbReg.getVersions(productId);
		List defs = new ArrayList();
		while (it.hasNext()) {
			DatabaseDefinition dbDef = dbReg.getDefinition(productId,
					(String) it.next());
			DatabaseProductVersion dbVer = new DatabaseProductVersion(dbDef
					.getProduct(), dbDef.getVersion());
			defs.add(dbVer);
		}
		// An exception while building or applying the array is printed and not rethrown, so
		// construction still completes.
		try {
			DatabaseProductVersion[] defArry = new DatabaseProductVersion[defs
					.size()];
			for (int i = 0; i < defs.size(); i++) {
				defArry[i] = (DatabaseProductVersion) defs.get(i);
			}
			setAllowedProductVersions(defArry);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setVisible(boolean visible) {

		super.setVisible(visible);
		if (visible) {
			visited = true;
		} else if (visited) {
			((ZapgDBWizard) getWizard()).getConfiguration()
					.setDatabaseConnection(getConnection());
			
			// init is called only when the next page is a table page, and only after the
			// connection has been stored above.
			if (getNextPage() instanceof ZapgProjectWizardTablePage ){
				((ZapgProjectWizardTablePage)getNextPage()).init();
			}
		}
	}
}
