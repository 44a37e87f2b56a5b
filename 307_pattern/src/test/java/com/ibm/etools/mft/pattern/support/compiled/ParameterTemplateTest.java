package com.ibm.etools.mft.pattern.support.compiled;

import static org.junit.Assert.*;

import com.ibm.etools.patterns.api.PatternStateModifier;
import com.ibm.etools.patterns.api.impl.PackagePatternImpl;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.io.InputStream;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Runs the packaging template of a parameter (Packaging.configureParameter): a parameter whose
 * schema type names a table of the pattern gets that table's node as $parameterTable.
 */
public class ParameterTemplateTest {

	private static JET2Context context(Document dom, String parameterId) throws Exception {
		Resource resource = new CaptureResourceFactoryImpl().createResource(URI.createURI("http://www.ibm.com/patterns/capture"));
		resource.load(ParameterTemplateTest.class.getResourceAsStream("/package-pattern.xml"), Collections.EMPTY_MAP);
		JET2Context context = new JET2Context(dom);
		PackagePatternImpl packagePattern = new PackagePatternImpl(context, (DocumentRoot) resource.getContents().get(0));
		context.setVariable("patternModel", packagePattern);
		((PatternStateModifier) packagePattern.getPatternState()).onChangePattern(
			packagePattern.getPatternModel().getPlugin("com.example.patterns").getPattern("orders"));
		context.setVariable("currentPattern", dom.getElementsByTagName("pattern").item(0));
		for (int i = 0; i < dom.getElementsByTagName("parameter").getLength(); i++) {
			org.w3c.dom.Element parameter = (org.w3c.dom.Element) dom.getElementsByTagName("parameter").item(i);
			if (parameter.getElementsByTagName("parameterId").item(0).getTextContent().equals(parameterId)) {
				context.setVariable("currentParameter", parameter);
			}
		}
		return context;
	}

	private static Document dom() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		InputStream in = ParameterTemplateTest.class.getResourceAsStream("/package-pattern.xml");
		try {
			return factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
	}

	@Test
	public void tableTypedParameterGetsItsTableNode() throws Exception {
		Document dom = dom();
		JET2Context context = context(dom, "routes");

		new _jet_parameter().generate(context, new BufferedJET2Writer());

		assertSame(dom.getElementsByTagName("patternTable").item(0), context.getVariable("parameterTable"));
		assertTrue(context.getLogMessages().toString(), context.getLogMessages().toString().contains("Parameter table located [RouteTable]"));
	}

}
