/*
 * Has NeoOperationsDomainModel create an XSD schema for a fresh definition and checks the
 * namespace and the xsd1 prefix it registers. It then writes the definition with WSDL4J and reads
 * it back to confirm that the first types element is that schema.
 */
package com.ibm.etools.sfm.external.editors;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;

import javax.wsdl.Definition;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.factory.WSDLFactory;

import org.eclipse.xsd.XSDSchema;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;

/** The operations editor's model: the schema it creates goes into the definition's types and is written out. */
public class NeoOperationsDomainModelTest {
	@Test
	public void createdSchemaIsTheDefinitionsTypes() throws Exception {
		DefinitionImpl def = (DefinitionImpl) new WSDLFactoryImpl().newDefinition();
		// Only the wsdl prefix is declared up front; the xsd1 prefix checked below has to be added
		// by createXSDSchema.
		def.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/");
		XSDSchema schema = new NeoOperationsDomainModel(null).createXSDSchema(def, "urn:ops");

		assertEquals("urn:ops", schema.getTargetNamespace());
		assertEquals("urn:ops", def.getNamespace("xsd1"));
		StringWriter out = new StringWriter();
		WSDLFactory.newInstance().newWSDLWriter().writeWSDL(def, out);
		Definition back = WSDLFactory.newInstance().newWSDLReader().readWSDL(null,
				new InputSource(new StringReader(out.toString())));
		// Round-tripping through the writer shows the schema reached the serialized types, not
		// only the in-memory model.
		Schema written = (Schema) back.getTypes().getExtensibilityElements().get(0);
		assertEquals("urn:ops", written.getElement().getAttribute("targetNamespace"));
	}
}
