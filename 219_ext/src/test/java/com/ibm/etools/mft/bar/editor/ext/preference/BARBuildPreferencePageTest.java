package com.ibm.etools.mft.bar.editor.ext.preference;

import static org.junit.Assert.*;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.mft.bar.editor.ext.BARUIExtPlugin;

/** The BAR preference page writes the build-now switch and the creation location on OK. */
public class BARBuildPreferencePageTest {

	@Test
	public void okStoresBuildNowAndCreationLocation() {
		final PreferenceStore store = new PreferenceStore();
		new BARUIExtPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		new BARPreferenceInitializer().initializeDefaultPreferences();
		Shell shell = new Shell();
		try {
			BARBuildPreferencePage page = new BARBuildPreferencePage();
			PreferenceStore pageStore = new PreferenceStore();
			page.setPreferenceStore(pageStore);
			page.createContents(shell);
			assertTrue(page.fdefaultProjectName.getEnabled());
			page.fCheckboxBuildNow.setSelection(true);
			page.fdefaultProject.setSelection(false);
			page.fselectedContainer.setSelection(true);
			assertTrue(page.performOk());
			assertEquals("always", pageStore.getString(BARBuildPreferencePage.BAR_PREFERENCE_KEY_BUILDNOW)); //$NON-NLS-1$
			assertFalse(BARPreferenceInitializer.isDefaultProjectTheCreationLocation());
		} finally {
			shell.dispose();
		}
	}
}
