/*
 * Runs the wizard action through an anonymous subclass. Its wizard has a single label page, and
 * performFinish always returns true. The test checks that setUp sees the dialog first and that the
 * outcome reported afterwards is okPressed, not cancelPressed.
 */
package com.ibm.etools.siteedit.cheatsheet.actions;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.junit.Test;

/** The cheat sheet wizard action opens the wizard in a dialog, lets setUp see it first, and reports how it closed. */
public class AbstractWizardInvocationActionTest {

	@Test
	public void opensTheWizardAndReportsTheOutcome() {
		final Display display = Display.getDefault();
		final StringBuilder log = new StringBuilder();
		new AbstractWizardInvocationAction() {
			protected IWizard createWizard() {
				Wizard w = new Wizard() {
					public boolean performFinish() { return true; }
				};
				w.addPage(new WizardPage("p") {
					public void createControl(Composite parent) { setControl(new Label(parent, 0)); }
				});
				return w;
			}
			protected void setUp(IWizard wizard, final WizardDialog dialog) {
				log.append("setUp ");
				// The close is queued with asyncExec, so it runs from the display's event loop
				// after setUp has returned.
				display.asyncExec(() -> dialog.close());
			}
			protected void okPressed(IWizard wizard) { log.append("ok"); }
			protected void cancelPressed(IWizard wizard) { log.append("cancel"); }
		}.run();
		// The log must read "setUp ok": setUp is called once, before okPressed, and cancelPressed
		// is never called.
		assertEquals("setUp ok", log.toString());
	}
}
