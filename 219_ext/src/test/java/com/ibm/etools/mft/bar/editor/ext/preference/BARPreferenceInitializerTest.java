/*
 * Puts an in-memory preference store behind the BAR UI plug-in, loads the initializer's defaults,
 * then checks them, turning the override warning off, and resetting the project name to its
 * default.
 */
package com.ibm.etools.mft.bar.editor.ext.preference;

import static org.junit.Assert.*;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

import com.ibm.etools.mft.bar.editor.ext.BARUIExtPlugin;

/** The BAR preference initializer's defaults and the warning switch read through the plug-in's store. */
public class BARPreferenceInitializerTest {

	@Test
	public void defaultsAndOverrideWarningSwitch() {
		final PreferenceStore store = new PreferenceStore();
		// The object is not kept; its getPreferenceStore hands out the in-memory store, where the
		// asserts below look for the defaults.
		new BARUIExtPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		new BARPreferenceInitializer().initializeDefaultPreferences();
		assertTrue(BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning());
		assertTrue(BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		assertFalse(BARPreferenceInitializer.isDefaultDndDeployStyle());
		BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("never");
		assertFalse(BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning());
		// Setting P1 first makes the reset observable: the name must come back to the store's
		// default instead of staying P1.
		BARPreferenceInitializer.setBarFileProjectName("P1");
		BARPreferenceInitializer.setBarFileProjectNameToDefault();
		assertEquals(store.getDefaultString(BARPreferenceInitializer.BAR_FILE_PROJECT_NAME), BARPreferenceInitializer.getBarFileProjectName());
	}
}
