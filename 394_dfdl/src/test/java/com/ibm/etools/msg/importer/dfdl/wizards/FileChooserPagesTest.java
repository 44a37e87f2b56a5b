package com.ibm.etools.msg.importer.dfdl.wizards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/** The DTD and XML source pages of the message model wizard: their titles and the files they offer. */
public class FileChooserPagesTest {

	@Test
	public void pagesOfferTheirOwnFileKinds() {
		Display.getDefault();
		DTDFileChooserPage dtd = new DTDFileChooserPage("dtd", StructuredSelection.EMPTY, false); //$NON-NLS-1$
		assertEquals(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_title, dtd.getTitle());
		assertArrayEquals(new String[] { "dtd" }, dtd.getFilterExtensions()); //$NON-NLS-1$
		assertArrayEquals(new String[] { "*.dtd" }, dtd.getFileDialogFileFilters()); //$NON-NLS-1$

		XMLFileChooserPage xml = new XMLFileChooserPage("xml", StructuredSelection.EMPTY, false); //$NON-NLS-1$
		assertEquals(GenMsgModelMessages.GenMsgModel_WizardPage_XMLtoXSD_title, xml.getTitle());
		assertArrayEquals(new String[] { "xml" }, xml.getFilterExtensions()); //$NON-NLS-1$
		assertTrue(xml.supportsOverwriteFile());
	}
}
