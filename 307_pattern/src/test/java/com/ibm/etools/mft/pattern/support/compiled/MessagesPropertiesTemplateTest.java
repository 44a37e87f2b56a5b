package com.ibm.etools.mft.pattern.support.compiled;

import static org.junit.Assert.*;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2TemplateLoader;
import org.eclipse.jet.JET2Writer;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Runs the compiled messages.properties template of a pattern plug-in on a pattern model of its own,
 * through the JET engine stand-in.
 */
public class MessagesPropertiesTemplateTest {

	private static Document model() throws Exception {
		InputStream in = MessagesPropertiesTemplateTest.class.getResourceAsStream("/pattern-model.xml");
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	private static JET2Context context() throws Exception {
		Document model = model();
		JET2Context context = new JET2Context(model);
		context.setVariable("currentPattern", model.getDocumentElement());
		context.setVariable("patternKey", "orders");
		context.setVariable("parameterTable", Boolean.FALSE);
		// The group and parameter configuration templates it includes set up packaging state
		// (from the package pattern model, not loaded here); here they write nothing.
		context.setTemplateLoader(new JET2TemplateLoader() {
			public JET2Template getTemplate(String path) {
				return path.startsWith("templates/generator/configuration/") ? new JET2Template() {
					public void generate(JET2Context c, JET2Writer out) {
					}
				} : null;
			}
		});
		return context;
	}

	private static String generate(JET2Context context) {
		BufferedJET2Writer out = new BufferedJET2Writer();
		new _jet_messagesproperties().generate(context, out);
		if (Boolean.getBoolean("jet.print")) {
			System.out.println(out);
			System.out.println(context.getLogMessages());
		}
		return out.toString();
	}

	@Test
	public void writesKeysOfVisibleParametersEscaped() throws Exception {
		JET2Context context = context();
		String properties = generate(context);

		assertTrue(properties, properties.contains("orders_group_connection = Connection"));
		assertTrue(properties, properties.contains("queueManager = Queue manager"));
		assertTrue("non-ASCII escaped", properties.contains("Beschreibung (Gr\\u00f6\\u00dfe)"));
		assertTrue("backslash escaped", properties.contains("description_default = C:\\\\orders"));
		assertFalse("hidden parameter", properties.contains("internalKey"));
		assertTrue(properties, properties.contains("WebSphere MQ"));
		assertTrue(context.getLogMessages().toString(), context.getLogMessages().isEmpty());
	}

	@Test
	public void translatedParameterWithoutDefaultGetsNoDefaultKey() throws Exception {
		String properties = generate(context());

		assertTrue(properties, properties.contains("queueManager_watermark = <QM1>"));
		assertFalse(properties, properties.contains("queueManager_default"));
	}
}
