/*
 * Tests the easy new-connection wizard in a real dialog. An empty host name must block Finish, and
 * a named host must let it finish. Finishing must create a host whose alias is the host name,
 * listed among the IBM i hosts of the system registry.
 */
package com.ibm.etools.iseries.rse.ui.view.objtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.ui.SystemPreferencesManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The easy new-connection wizard: a host name completes the page; finishing defines an IBM i connection of that name. */
public class NewIbmiEasyConnectionWizardTest {

	@Test
	public void finishDefinesTheConnection() {
		SystemPreferencesManager.setVerifyConnection(false); // no host name lookup
		Shell shell = new Shell(Display.getDefault());
		try {
			NewIbmiEasyConnectionWizard wizard = new NewIbmiEasyConnectionWizard();
			WizardDialog dialog = new WizardDialog(shell, wizard);
			// JFace's create builds the dialog's window and the wizard's pages without opening it,
			// so the page controls exist before the host name is set.
			dialog.create();
			wizard.setHostName("");
			assertFalse(wizard.canFinish());
			wizard.setHostName("prod400.example.com");
			assertTrue(wizard.canFinish());
			// performFinish must report success and leave the created host reachable through
			// getCreatedHost.
			assertTrue(wizard.performFinish());
			assertEquals("prod400.example.com", wizard.getCreatedHost().getAliasName());
			// The IBM i system type is looked up by its id so the registry can be asked for the
			// host names of that type only.
			IRSESystemType ibmi = RSECorePlugin.getTheCoreRegistry().getSystemTypeById(IRSESystemType.SYSTEMTYPE_ISERIES_ID);
			assertTrue(Arrays.asList(RSECorePlugin.getTheSystemRegistry().getHostNames(ibmi)).contains("prod400.example.com"));
		} finally {
			// Disposing the parent shell also disposes the dialog's shell created inside it.
			shell.dispose();
		}
	}
}
