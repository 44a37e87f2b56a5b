/*
 * Builds the IBM i page of the new-connection wizard against a stub subsystem configuration and
 * inspects its direct children. The page must hold exactly three read-only Text controls, and the
 * first and third must match their resource strings. It must also finish successfully without
 * asking for verification and apply nothing to the subsystem.
 */
package com.ibm.etools.iseries.rse.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** The new-connection wizard's IBM i page: three read-only explanations, nothing applied to the subsystem. */
public class IBMiNewConnectionWizardPageTest {

	@Test
	public void pageExplainsAndAppliesNothing() {
		// The proxy returns the object subsystem's id for getId and null for anything else; the
		// page's name is checked against that id below.
		ISubSystemConfiguration config = (ISubSystemConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ISubSystemConfiguration.class }, (p, m, a) -> m.getName().equals("getId") ? "com.ibm.etools.iseries.subsystems.qsys.objects" : null);
		Shell shell = new Shell(Display.getDefault());
		try {
			IBMiNewConnectionWizard wizard = new IBMiNewConnectionWizard();
			IBMiNewConnectionWizardPage page = new IBMiNewConnectionWizardPage(wizard, config);
			Composite c = (Composite) page.createContents(shell);
			List<String> texts = new ArrayList<String>();
			// Only direct children of the page's composite are scanned, in creation order, so
			// texts.get(0) is the first Text created.
			for (Control child : c.getChildren())
				if (child instanceof Text) {
					texts.add(((Text) child).getText());
					assertFalse(((Text) child).getEditable());
				}
			// Exactly three Text controls; the second one's content is not checked.
			assertEquals(3, texts.size());
			assertEquals(IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE1, texts.get(0));
			assertEquals(IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE3A, texts.get(2));
			assertEquals("com.ibm.etools.iseries.subsystems.qsys.objects", page.getName());
			// performFinish succeeds while getDoVerify is false and applyValues, given null,
			// reports that nothing was applied.
			assertTrue(page.performFinish());
			assertFalse(page.getDoVerify());
			assertFalse(page.applyValues(null));
		} finally {
			shell.dispose();
		}
	}
}
