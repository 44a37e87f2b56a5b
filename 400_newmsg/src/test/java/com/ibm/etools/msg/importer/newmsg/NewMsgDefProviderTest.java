/*
 * Checks that the new message definition file provider creates two wizard pages and steps through
 * them in order, registers no file extensions, and does not finish for a null argument.
 */
package com.ibm.etools.msg.importer.newmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.junit.Test;

/** The "new message definition file" provider: file page, then namespace page, then the end. */
public class NewMsgDefProviderTest {

	@Test
	public void pagesRunFileThenNamespace() {
		NewMsgDefProvider provider = new NewMsgDefProvider();
		IWizardPage[] pages = provider.getWizardPages(StructuredSelection.EMPTY);
		assertEquals(2, pages.length);
		// Passing null asks for the first page, and the last page has no next page.
		assertSame(pages[0], provider.getNextPage(null));
		assertSame(pages[1], provider.getNextPage(pages[0]));
		assertNull(provider.getNextPage(pages[1]));
		assertEquals(0, provider.getRegisteredFileExtensions().length);
		assertFalse(provider.canFinish(null));
	}
}
