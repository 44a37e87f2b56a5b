/*
 * Checks that a migration page given a data model but no user choice writes false for the
 * migrate-files property when it passes its state to the config. A JDK dynamic proxy implements
 * IDataModel and records each setBooleanProperty call by property name.
 */
package com.ibm.etools.tiles.facet;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** Leaving the Tiles migration page without an answer records "do not migrate" in the facet's data model. */
public class MigrationFacetSelectPageTest {

	@Test
	public void noChoiceMeansNoMigration() {
		final Map<String, Object> set = new HashMap<String, Object>();
		IDataModel model = (IDataModel) Proxy.newProxyInstance(IDataModel.class.getClassLoader(), new Class[] { IDataModel.class }, (p, m, a) -> {
			// Only setBooleanProperty calls are recorded, keyed by the property name with the
			// boolean passed as the value.
			if (m.getName().equals("setBooleanProperty"))
				set.put((String) a[0], a[1]);
			return null;
		});
		MigrationFacetSelectPage page = new MigrationFacetSelectPage();
		page.setConfig(model);
		page.transferStateToConfig();
		assertEquals(Boolean.FALSE, set.get(ITilesFacetInstallDataModelProperties.MIGRATE_FILES));
	}
}
