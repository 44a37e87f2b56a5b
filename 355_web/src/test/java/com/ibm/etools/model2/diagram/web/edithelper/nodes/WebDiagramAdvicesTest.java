/*
 * Builds a create request on a new notation diagram and checks that the web diagram advice and the
 * welcome node advice both return a null edit command.
 */
package com.ibm.etools.model2.diagram.web.edithelper.nodes;

import static org.junit.Assert.assertNull;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.junit.Test;

/** The web diagram and welcome node advices let edits pass through without an extra command. */
public class WebDiagramAdvicesTest {

	/**
	 * A new diagram and request are built on each call, so the before and after checks never share
	 * a request.
	 */
	private static CreateElementRequest request() {
		return new CreateElementRequest(NotationFactory.eINSTANCE.createDiagram(), null);
	}

	@Test
	public void webDiagramAdviceAddsNoCommand() {
		WebDiagramAdvice advice = new WebDiagramAdvice();
		assertNull(advice.getBeforeEditCommand(request()));
		assertNull(advice.getAfterEditCommand(request()));
	}

	@Test
	public void welcomeNodeAdviceAddsNoCommand() {
		assertNull(new WelcomeNodeAdvice().getBeforeEditCommand(request()));
	}
}
