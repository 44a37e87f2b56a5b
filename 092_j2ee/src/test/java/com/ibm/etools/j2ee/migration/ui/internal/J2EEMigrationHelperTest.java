package com.ibm.etools.j2ee.migration.ui.internal;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.j2ee.migration.internal.J2EEMigrationHelper;

import org.junit.Test;

public class J2EEMigrationHelperTest {

	@Test
	public void j2eeLevelMapsToModuleSpecVersion() {
		assertEquals("2.1", J2EEMigrationHelper.getModuleVersion("jst.ejb", "1.4"));
		assertEquals("2.3", J2EEMigrationHelper.getModuleVersion("jst.web", "1.3"));
		assertEquals("1.5", J2EEMigrationHelper.getModuleVersion("jst.connector", "1.4"));
		assertEquals("1.4", J2EEMigrationHelper.getModuleVersion("jst.appclient", "1.4"));
		assertEquals("5.0", J2EEMigrationHelper.getModuleVersion("jst.web", "5.0"));
	}
}
