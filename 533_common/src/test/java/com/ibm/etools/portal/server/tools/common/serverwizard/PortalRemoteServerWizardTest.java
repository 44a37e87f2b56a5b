package com.ibm.etools.portal.server.tools.common.serverwizard;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The remote portal server wizard takes its title from the parent wizard, or its own when the parent has none. */
public class PortalRemoteServerWizardTest {

	private static Wizard parentTitled(String title) {
		Wizard parent = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		parent.setWindowTitle(title);
		return parent;
	}

	@Test
	public void takesTheParentTitleOrFallsBackToItsOwn() {
		// a wizard's image registry needs the display
		Display.getDefault();
		PortalRemoteServerWizard wizard = new PortalRemoteServerWizard();
		wizard.setParent(parentTitled("New Server"));
		assertEquals("New Server", wizard.getWindowTitle());

		// no message bundle is loaded outside the workbench, so the title is the key itself
		wizard.setParent(parentTitled(""));
		assertEquals("L-CreateRemoteInstanceWizardTitle", wizard.getWindowTitle());
	}
}
