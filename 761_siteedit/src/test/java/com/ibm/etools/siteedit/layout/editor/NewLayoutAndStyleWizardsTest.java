/*
 * Checks the extension, titles and description of the first page of each wizard. The pages are
 * created in addPages.
 */
package com.ibm.etools.siteedit.layout.editor;

import static org.junit.Assert.assertEquals;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.junit.Test;

import com.ibm.etools.siteedit.style.util.NewStyleCreationWizard;

/** The new layout / style file wizards (registered in plugin.xml) make .layout / .style files. */
public class NewLayoutAndStyleWizardsTest {

	@Test
	public void layoutWizardPageMakesLayoutFiles() {
		Display.getDefault(); // a wizard's image registry needs the display
		NewLayoutCreationWizard w = new NewLayoutCreationWizard();
		// Pages exist only after addPages, so getPages()[0] would fail without this call.
		w.addPages();
		WizardNewFileCreationPage page = (WizardNewFileCreationPage) w.getPages()[0];
		// getFileExtension returns the extension without its dot.
		assertEquals("layout", page.getFileExtension());
		assertEquals("Create a Layout File", page.getTitle());
		// The wizard's window title matches its page title.
		assertEquals("Create a Layout File", w.getWindowTitle());
	}

	@Test
	public void styleWizardPageMakesStyleFiles() {
		Display.getDefault();
		NewStyleCreationWizard w = new NewStyleCreationWizard();
		w.addPages();
		WizardNewFileCreationPage page = (WizardNewFileCreationPage) w.getPages()[0];
		assertEquals("style", page.getFileExtension());
		assertEquals("Specify a name and location for the new style file.", page.getDescription());
	}
}
