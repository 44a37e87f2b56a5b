/*
 * Generates the schema text with the compiled template _jet_paramsxsd from a pattern model read
 * from the test classpath. model parses that resource into a namespace-aware DOM. generate binds
 * currentPattern to the DOM's root element and runs the template. The tests then check both the
 * output and the context's log messages.
 */
package com.ibm.etools.patterns.generation.compiled;

import static org.junit.Assert.*;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Runs the compiled params.xsd template of pattern authoring on a pattern model of its own, through
 * the JET engine stand-in (control tags evaluated with XPath over the DOM model).
 */
public class ParamsXsdTemplateTest {

	static Document model(String resource) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// The stream is closed in finally whether or not parsing succeeds.
		InputStream in = ParamsXsdTemplateTest.class.getResourceAsStream(resource);
		try {
			return factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	static String generate(Document model, JET2Context context) {
		context.setVariable("currentPattern", model.getDocumentElement());
		BufferedJET2Writer out = new BufferedJET2Writer();
		new _jet_paramsxsd().generate(context, out);
		// Setting the system property jet.print to true also prints the generated text to standard
		// out.
		if (Boolean.getBoolean("jet.print")) {
			System.out.println(out.toString());
		}
		return out.toString();
	}

	@Test
	public void writesListTypesAndOneElementPerVisibleParameter() throws Exception {
		JET2Context context = new JET2Context(model("/pattern-model.xml"));
		String xsd = generate((Document) context.getSource(), context);

		assertTrue(xsd, xsd.contains("targetNamespace=\"com.example.patterns.orders\""));
		assertTrue(xsd, xsd.contains("name=\"Port\""));
		assertTrue(xsd, xsd.contains("\"Transport\""));
		assertTrue(xsd, xsd.contains("\"MQ\"") && xsd.contains("\"HTTP\""));
		assertTrue(xsd, xsd.contains("name=\"transport\""));
		assertTrue(xsd, xsd.contains("name=\"description\""));
		assertFalse("hidden parameter", xsd.contains("internalKey"));
		assertTrue("a translated default is written as the literal default", xsd.contains("default=\"default\""));
		assertTrue(xsd, xsd.contains("default=\"MQ\""));
		assertTrue("no tag failed: " + context.getLogMessages(), context.getLogMessages().isEmpty());
	}

	@Test
	public void parameterWithoutDefaultGetsNoDefaultAttribute() throws Exception {
		JET2Context context = new JET2Context(model("/pattern-model.xml"));
		String xsd = generate((Document) context.getSource(), context);

		// indexOf returns -1 when the parameter is absent. Otherwise the substring runs from the
		// last '<' before the name to the next '>', isolating that element's start tag.
		int start = xsd.indexOf("name=\"queueManager\"");
		assertTrue(xsd, start > 0);
		String element = xsd.substring(xsd.lastIndexOf('<', start), xsd.indexOf('>', start) + 1);
		assertFalse(element, element.contains("default="));
	}

	@Test
	public void undefinedVariableIsLoggedAndTheTemplateGoesOn() throws Exception {
		// Unlike the other tests, this one skips generate, so currentPattern is never set. The
		// first logged message must be a c:get error, yet the template still closes the schema.
		JET2Context context = new JET2Context(model("/pattern-model.xml"));
		BufferedJET2Writer out = new BufferedJET2Writer();
		new _jet_paramsxsd().generate(context, out);

		assertTrue(out.toString(), out.toString().contains("</xsd:schema>"));
		assertTrue(context.getLogMessages().toString(),
				context.getLogMessages().get(0).toString().startsWith("ERROR: c:get (2:20): "));
	}
}
