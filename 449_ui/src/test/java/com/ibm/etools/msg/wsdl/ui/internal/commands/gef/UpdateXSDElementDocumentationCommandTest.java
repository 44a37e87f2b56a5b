package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.wbit.model.utils.xsd.XSDUtils;

/** Editing an element's documentation, and undoing it back to the old text. */
public class UpdateXSDElementDocumentationCommandTest {

	@Test
	public void setsAndRestoresDocumentation() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		XSDFeature order = (XSDFeature) XSDSchemaImpl.createSchema(factory.newDocumentBuilder().parse(new InputSource(new StringReader(
				"<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='http://x/'>" //$NON-NLS-1$
						+ "<xsd:element name='order' type='xsd:string'/></xsd:schema>"))).getDocumentElement()) //$NON-NLS-1$
				.getElementDeclarations().get(0);

		UpdateXSDElementDocumentationCommand command = new UpdateXSDElementDocumentationCommand("An order", order); //$NON-NLS-1$
		command.execute();
		assertEquals("An order", XSDUtils.getDocumentation(order)); //$NON-NLS-1$
		command.undo();
		assertEquals("", XSDUtils.getDocumentation(order)); //$NON-NLS-1$
	}
}
