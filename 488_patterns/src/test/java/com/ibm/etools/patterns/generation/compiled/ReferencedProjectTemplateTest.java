package com.ibm.etools.patterns.generation.compiled;

import static org.junit.Assert.*;

import com.ibm.etools.patterns.api.PatternStateModifier;
import com.ibm.etools.patterns.api.impl.PackagePatternImpl;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jet.BufferedJET2Writer;
import org.eclipse.jet.JET2Context;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Runs the packaging template of a referenced project: it moves the pattern state of the package
 * pattern (read from the captured model) to the project the template's XPath context names.
 */
public class ReferencedProjectTemplateTest {

	@Test
	public void templateMovesThePatternStateToTheCurrentProject() throws Exception {
		Document dom = ParamsXsdTemplateTest.model("/capture-model.xml");
		Resource resource = new CaptureResourceFactoryImpl().createResource(URI.createURI("http://www.ibm.com/patterns/capture"));
		resource.load(getClass().getResourceAsStream("/capture-model.xml"), Collections.EMPTY_MAP);
		JET2Context context = new JET2Context(dom);
		PackagePatternImpl packagePattern = new PackagePatternImpl(context, (DocumentRoot) resource.getContents().get(0));
		context.setVariable("patternModel", packagePattern);
		PatternStateModifier state = (PatternStateModifier) packagePattern.getPatternState();
		state.onChangePattern(packagePattern.getPatternModel().getPlugin("com.example.patterns").getPattern("orders"));
		context.setVariable("currentReferencedProject", dom.getElementsByTagName("referencedProject").item(0));

		new _jet_project_1().generate(context, new BufferedJET2Writer());

		assertEquals("Order flows", state.getReferencedProject().getDisplayName());
		assertTrue(context.getLogMessages().toString(), context.getLogMessages().toString().contains("Id [flows]"));
	}
}
