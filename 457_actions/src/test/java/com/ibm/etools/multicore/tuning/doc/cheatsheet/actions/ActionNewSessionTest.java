package com.ibm.etools.multicore.tuning.doc.cheatsheet.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The cheat sheet's "new session" action opens 466_tuning's session wizard in the active workbench window.
 */
public class ActionNewSessionTest {

	/** The action opens its dialog on the active workbench window: without a running workbench it cannot. */
	@Test
	public void runNeedsTheWorkbenchWindow() {
		try {
			new ActionNewSession().run();
			fail("opened a dialog without a workbench");
		} catch (IllegalStateException e) {
			assertEquals("Workbench has not been created yet.", e.getMessage());
		}
	}

	/** The wizard the action opens is the tuning session wizard, titled as a new session. */
	@Test
	public void theWizardItOpens() {
		Display.getDefault();
		NewSessionWizard wizard = new NewSessionWizard();
		assertEquals(Messages.NL_NewSessionWizard_newSession, wizard.getWindowTitle());
	}
}
