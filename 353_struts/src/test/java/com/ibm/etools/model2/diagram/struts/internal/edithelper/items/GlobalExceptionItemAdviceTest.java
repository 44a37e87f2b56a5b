/*
 * Checks which requests the global exception advice answers. A non-model create request gets the
 * create-global-exception resource command after the edit, and a non-model destroy request gets a
 * command labelled "Delete global exception" before it. A plain CreateElementRequest gets null at
 * both points.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalExceptionResourceCommand;

import java.lang.reflect.Proxy;

import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/** A global exception item is written to the config when added and removed from it when deleted. */
public class GlobalExceptionItemAdviceTest {

	private static <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? p == a[0] : null));
	}

	@Test
	public void createAndDestroyMapOntoConfigChanges() {
		GlobalExceptionItemAdvice advice = new GlobalExceptionItemAdvice();
		assertTrue(advice.getAfterEditCommand(new CreateNonModelElementRequest(proxy(MNode.class), null)) instanceof CreateGlobalExceptionResourceCommand);
		assertNull(advice.getAfterEditCommand(new CreateElementRequest(proxy(MNode.class), null)));
		assertEquals("Delete global exception",
				advice.getBeforeEditCommand(new DestroyNonModelElementRequest(proxy(NodeItem.class), false)).getLabel());
		assertNull(advice.getBeforeEditCommand(new CreateElementRequest(proxy(MNode.class), null)));
	}
}
