package com.ibm.etools.webfacing.messagetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Test;

/**
 * The message tool wizard: it starts with the project page only, the second page is appended once
 * and then replaced (not added again) when the user picks another project, and Finish follows the
 * shared LinkingModule flag.
 */
public class MessageToolWizardTest {

	static class Page extends WizardPage {
		Page(String name) { super(name); }
		public void createControl(Composite parent) { }
	}

	@After
	public void tearDown() throws Exception {
		MessageToolTexts.uninstall();
	}

	@Test
	public void secondPageIsReplacedNotAdded() throws Exception {
		MessageToolTexts.install();
		Display.getDefault(); // the wizard class registers its page image in the display's registry
		MessageToolWizard wizard = new MessageToolWizard();
		wizard.addPages();
		assertEquals(1, wizard.getPageCount());
		IWizardPage first = wizard.getStartingPage();
		assertTrue(first instanceof SelectProjectPage);
		assertEquals("Select a WebFacing project", first.getTitle());
		assertSame(wizard, LinkingModule.getMessageToolWizard());
		assertFalse(wizard.needsPreviousAndNextButtons());

		Page a = new Page("a"), b = new Page("b");
		wizard.setSecondPage(a);
		wizard.setSecondPage(b);
		assertEquals(2, wizard.getPageCount());
		assertSame(b, wizard.getNextPage(first));
		assertSame(first, wizard.getPreviousPage(b));
		assertNull(wizard.getPreviousPage(first));
		assertSame(wizard, b.getWizard());

		LinkingModule.finishAllowed(false);
		assertFalse(wizard.canFinish());
		LinkingModule.finishAllowed(true);
		assertTrue(wizard.canFinish());
	}
}
