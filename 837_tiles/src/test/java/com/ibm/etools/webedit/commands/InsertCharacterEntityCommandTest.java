package com.ibm.etools.webedit.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.junit.Test;
import org.w3c.dom.Text;

/** The text an Insert Character Entity command inserts, from the HTML content model's entities. */
public class InsertCharacterEntityCommandTest {

	private final IDOMDocument doc = new DOMModelImpl().getDocument();

	@Test
	public void characterReferenceIsBuiltFromTheEntityValue() {
		Text text = new InsertCharacterEntityCommand("nbsp", false).getNodeForString(doc); //$NON-NLS-1$
		assertEquals("&#160;", ((IDOMNode) text).getValueSource()); //$NON-NLS-1$
		assertEquals("\u00a0", text.getData()); //$NON-NLS-1$
		text = new InsertCharacterEntityCommand("euro", false).getNodeForString(doc); //$NON-NLS-1$
		assertEquals("&#8364;", ((IDOMNode) text).getValueSource()); //$NON-NLS-1$
	}

	@Test
	public void unknownEntityInsertsNothing() {
		assertNull(new InsertCharacterEntityCommand("nosuch", true).getNodeForString(doc)); //$NON-NLS-1$
		assertNull(new InsertCharacterEntityCommand("", false).getNodeForString(doc)); //$NON-NLS-1$
	}
}
