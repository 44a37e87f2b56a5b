/*
 * Exposes the shared migration preference page under this package.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

public class MigrationPreferencePage extends com.ibm.etools.common.internal.migration.ui.MigrationPreferencePage {
	
}
