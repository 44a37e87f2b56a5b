package com.ibm.etools.model2.diagram.struts.internal.providers.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.diagram.model.internal.commands.CreateNodeItemCommand;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;

import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.junit.Test;

/** The data compartment's provider looks after its form bean items only. */
public class StrutsDataNodeItemProviderTest {

	private static <T> T proxy(Class<T> type, String method, Object value) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
				(p, m, a) -> m.getName().equals(method) ? value : m.getName().equals("hashCode") ? 1 : null));
	}

	private static void addItem(Compartment compartment, String type) throws Exception {
		new CreateNodeItemCommand(new CreateElementRequest(compartment, proxy(IElementType.class, "getId", type)), true)
				.execute(null, null);
	}

	@Test
	public void modelChildrenAreTheFormBeanItems() throws Exception {
		EList<NodeItem> items = new BasicEList<NodeItem>();
		Compartment compartment = proxy(Compartment.class, "getItems", items);
		addItem(compartment, "com.ibm.etools.model2.diagram.struts.FormBeanItem");
		addItem(compartment, "com.ibm.etools.model2.diagram.struts.LocalForwardItem");

		List<NodeItem> children = new StrutsDataNodeItemProvider().getModelChildren(compartment);
		assertEquals(2, items.size());
		assertEquals(1, children.size());
		assertSame(items.get(0), children.get(0));
		assertSame(compartment, children.get(0).getParent());
	}
}
