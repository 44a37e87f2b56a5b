package com.ibm.etools.patterns.generation.actions;

import static org.junit.Assert.*;

import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.impl.PatternModelImpl;
import com.ibm.etools.patterns.generation.utils.Model;
import com.ibm.patterns.capture.DocumentRoot;
import com.ibm.patterns.capture.util.CaptureResourceFactoryImpl;

import java.io.File;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jet.JET2Context;
import org.junit.Test;

/**
 * Saves a captured pattern model with the final workspace action and reads it back through the
 * pattern API.
 */
public class SavePatternModelWorkspaceActionTest {

	@Test
	public void savedModelLoadsBackWithItsPatternAndTargets() throws Exception {
		Resource resource = new CaptureResourceFactoryImpl().createResource(URI.createURI("http://www.ibm.com/patterns/capture"));
		resource.load(getClass().getResourceAsStream("/capture-model.xml"), Collections.EMPTY_MAP);
		JET2Context context = new JET2Context(resource.getContents().get(0));
		File file = File.createTempFile("pattern", ".xml");
		file.deleteOnExit();

		new SavePatternModelWorkspaceAction(context, file.getAbsolutePath()).performAction(null);

		assertFalse(context.getLogMessages().toString(), context.getLogMessages().toString().contains("ERROR"));
		Resource saved = new CaptureResourceFactoryImpl().createResource(URI.createFileURI(file.getAbsolutePath()));
		saved.load(Collections.EMPTY_MAP);
		PatternModel model = new PatternModelImpl((DocumentRoot) saved.getContents().get(0));
		assertEquals("2.0", model.getVersion());
		assertEquals("transport", Model.getPattern(model, "orders").getParameterForTarget("Transport").getParameterId());
		assertNull(Model.getPattern(model, "invoices"));
	}
}
