/*
 * Checks that each item advice on an action node answers only a non-model create request. Such a
 * request yields the matching config-writing command: static forward, static include or action
 * input. A request with no node, or a plain CreateElementRequest, yields null. The form bean
 * advice's command label is also checked to carry the created type's display name.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticIncludeResourceCommand;

import java.lang.reflect.Proxy;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/** Adding a static forward/include or form bean item to an action node writes it to the config; other requests add nothing. */
public class StaticItemAdviceTest {

	private static MNode node() {
		return (MNode) Proxy.newProxyInstance(MNode.class.getClassLoader(), new Class[] { MNode.class },
				(p, m, a) -> m.getName().equals("hashCode") ? 1 : null);
	}

	@Test
	public void staticForwardItemCreatesTheConfigEntry() {
		StaticForwardItemAdvice advice = new StaticForwardItemAdvice();
		assertTrue(advice.getAfterEditCommand(new CreateNonModelElementRequest(node(), null)) instanceof CreateStaticForwardResourceCommand);
		// A request with no container node must not produce a command.
		assertNull(advice.getAfterEditCommand(new CreateNonModelElementRequest(null, null)));
		assertNull(advice.getAfterEditCommand(new CreateElementRequest(node(), null)));
	}

	@Test
	public void staticIncludeItemCreatesTheConfigEntry() {
		StaticIncludeItemAdvice advice = new StaticIncludeItemAdvice();
		assertTrue(advice.getAfterEditCommand(new CreateNonModelElementRequest(node(), null)) instanceof CreateStaticIncludeResourceCommand);
		assertNull(advice.getAfterEditCommand(new CreateNonModelElementRequest(null, null)));
	}

	@Test
	public void formBeanItemCommandNamesTheCreatedType() {
		IElementType type = (IElementType) Proxy.newProxyInstance(IElementType.class.getClassLoader(),
				new Class[] { IElementType.class }, (p, m, a) -> m.getName().equals("getDisplayName") ? "Form bean" : null);
		// The expected label shows the display name filled into the create-form-bean message:
		// "Create form bean for" followed by "Form bean".
		assertEquals("Create form bean for Form bean",
				new FormBeanItemAdvice().getAfterEditCommand(new CreateNonModelElementRequest(node(), type)).getLabel());
	}

	@Test
	public void actionInputItemCreatesTheInput() {
		ActionInputItemAdvice advice = new ActionInputItemAdvice();
		assertTrue(advice.getAfterEditCommand(new CreateNonModelElementRequest(node(), null)) instanceof CreateActionInputResourceCommand);
		assertNull(advice.getAfterEditCommand(new CreateNonModelElementRequest(null, null)));
		// A plain element creation is not an item creation, so the advice adds nothing.
		assertNull(advice.getAfterEditCommand(new CreateElementRequest(node(), null)));
	}
}
