package com.ibm.etools.sfm.ui.preferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.lang.reflect.Proxy;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.junit.Test;

/** The page shows the stored "show file extensions" option and Restore Defaults + OK writes the default back. */
public class PerspectivePageTest {
	@Test
	public void restoreDefaultsAndOkResetTheStoredOption() {
		final PreferenceStore store = new PreferenceStore();
		store.setValue("showFileExtensions", true);
		new MsgsPlugin(); // the label texts come from the messages plug-in
		new neoPlugin() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}

			@Override
			public IWorkbench getWorkbench() {
				return (IWorkbench) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWorkbench.class },
						(p, m, a) -> Proxy.newProxyInstance(getClass().getClassLoader(),
								new Class[] { IWorkbenchHelpSystem.class }, (p2, m2, a2) -> null));
			}
		};
		Shell shell = new Shell(Display.getDefault());
		try {
			PerspectivePage page = new PerspectivePage();
			page.createControl(shell);
			page.performOk(); // the loaded value is written back unchanged
			assertTrue(store.getBoolean("showFileExtensions"));
			page.performDefaults();
			page.performOk();
			assertFalse(store.getBoolean("showFileExtensions"));
		} finally {
			shell.dispose();
		}
	}
}
