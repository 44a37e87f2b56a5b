/*
 * Builds real notation diagrams whose child nodes carry the given type ids. It checks that the
 * advice blocks creation with UnexecutableCommand once a Struts global node exists, and adds
 * nothing (null) when none does.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.nodes;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.junit.Test;

/** The advice allows one Struts global node per diagram. */
public class StrutsGlobalAdviceTest {

	/**
	 * Each argument becomes one child node with that type, inserted in argument order.
	 */
	private static Diagram diagram(String... nodeTypes) {
		Diagram d = NotationFactory.eINSTANCE.createDiagram();
		for (String type : nodeTypes) {
			Node n = NotationFactory.eINSTANCE.createNode();
			n.setType(type);
			d.insertChild(n);
		}
		return d;
	}

	@Test
	public void secondGlobalNodeIsRefused() {
		// The global node is second here, so the check must scan all children, not just the first.
		Diagram d = diagram("com.ibm.etools.model2.diagram.struts.StrutsActionNode",
				"com.ibm.etools.model2.diagram.struts.StrutsGlobalNode");
		assertSame(UnexecutableCommand.INSTANCE,
				new StrutsGlobalAdvice().getBeforeEditCommand(new CreateElementRequest(d, null)));
	}

	@Test
	public void diagramWithoutGlobalNodeAddsNothing() {
		Diagram d = diagram("com.ibm.etools.model2.diagram.struts.StrutsActionNode",
				"com.ibm.etools.model2.diagram.struts.StrutsActionNode");
		assertNull(new StrutsGlobalAdvice().getBeforeEditCommand(new CreateElementRequest(d, null)));
	}
}
