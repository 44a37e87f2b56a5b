package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.junit.Test;
import org.xml.sax.InputSource;

/** The expected content types of a binary element are kept as a comma list in its xmlmime attribute. */
public class UpdateBinaryContentTypeCommandTest {

	@Test
	public void addsDeletesAndUndoesContentTypes() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		XSDSchema schema = XSDSchemaImpl.createSchema(factory.newDocumentBuilder().parse(new InputSource(new StringReader(
				"<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='http://x/'>" //$NON-NLS-1$
						+ "<xsd:element name='photo' type='xsd:base64Binary'/></xsd:schema>"))).getDocumentElement()); //$NON-NLS-1$
		XSDElementDeclaration photo = (XSDElementDeclaration) schema.getElementDeclarations().get(0);

		new UpdateBinaryContentTypeCommand(photo, "image/png", UpdateBinaryContentTypeCommand.ACTION_ADD).execute(); //$NON-NLS-1$
		UpdateBinaryContentTypeCommand jpeg = new UpdateBinaryContentTypeCommand(photo, "image/jpeg", UpdateBinaryContentTypeCommand.ACTION_ADD); //$NON-NLS-1$
		jpeg.execute();
		assertEquals("image/png,image/jpeg", AttachmentUtility.getAttachmentContentTypeAttribute(photo).getValue()); //$NON-NLS-1$
		jpeg.undo();
		assertEquals("image/png", AttachmentUtility.getAttachmentContentTypeAttribute(photo).getValue()); //$NON-NLS-1$
		new UpdateBinaryContentTypeCommand(photo, "image/gif", UpdateBinaryContentTypeCommand.ACTION_ADD).execute(); //$NON-NLS-1$
		new UpdateBinaryContentTypeCommand(photo, "image/png", UpdateBinaryContentTypeCommand.ACTION_DELETE).execute(); //$NON-NLS-1$
		assertEquals("image/gif", AttachmentUtility.getAttachmentContentTypeAttribute(photo).getValue()); //$NON-NLS-1$
	}
}
