package com.ibm.etools.msg.generator.xsd;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;
import org.junit.Test;

/**
 * The schema rewriting steps of the XSD generation job (XGenSchemaWizard runs XGenSchemaOperation):
 * locations of the message definition files' imports/includes become .xsd names, and the
 * WMQI 2.1 compatibility files are dropped from the generated schema.
 */
public class XGenSchemaOperationTest {

	/** The operation's constructors need the running generator plug-in; these steps use no state. */
	private static XGenSchemaOperation operation() throws Exception {
		Class unsafe = Class.forName("sun.misc.Unsafe");
		Field f = unsafe.getDeclaredField("theUnsafe");
		f.setAccessible(true);
		return (XGenSchemaOperation) unsafe.getMethod("allocateInstance", Class.class).invoke(f.get(null), XGenSchemaOperation.class);
	}

	private static XSDSchema schema(String[] includes, String[] imports) {
		XSDFactory factory = XSDFactory.eINSTANCE;
		XSDSchema schema = factory.createXSDSchema();
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		for (int i = 0; i < includes.length; i++) {
			XSDInclude include = factory.createXSDInclude();
			include.setSchemaLocation(includes[i]);
			schema.getContents().add(include);
		}
		for (int i = 0; i < imports.length; i++) {
			XSDImport imp = factory.createXSDImport();
			imp.setNamespace("http://example.org/ns" + i);
			imp.setSchemaLocation(imports[i]);
			schema.getContents().add(imp);
		}
		schema.updateElement();
		return schema;
	}

	private static List locations(XSDSchema schema) {
		List result = new ArrayList();
		for (Object o : schema.getContents()) {
			if (o instanceof XSDInclude) result.add("include " + ((XSDInclude) o).getSchemaLocation());
			if (o instanceof XSDImport) result.add("import " + ((XSDImport) o).getSchemaLocation());
		}
		return result;
	}

	@Test
	public void fileExtensionBecomesXsd() throws Exception {
		XGenSchemaOperation op = operation();
		assertEquals("x/Types.xsd", op.changeFileExtensionToXSD("x/Types.mxsd"));
		assertEquals("Types.xsd", op.changeFileExtensionToXSD("Types"));
		XSDSchema schema = schema(new String[] {"common/Base.mxsd"}, new String[] {"../other/Order.mxsd"});
		op.updateFileExtensionInSchemaLocation(schema);
		assertEquals("[include common/Base.xsd, import ../other/Order.xsd]", locations(schema).toString());
	}

	@Test
	public void wmqi21FilesAreRemoved() throws Exception {
		XGenSchemaOperation op = operation();
		// a harmless mistake: "wmqi21.mxsd" without the leading dot is an ordinary file name and stays
		XSDSchema schema = schema(new String[] {"a/.wmqi21.mxsd", "a/wmqi21.mxsd"},
				new String[] {".wmqi21.xsd", "b/Order.mxsd"});
		op.removeWMQI21FileImportAndInclude(schema);
		assertEquals("[include a/wmqi21.mxsd, import b/Order.mxsd]", locations(schema).toString());
	}
}
