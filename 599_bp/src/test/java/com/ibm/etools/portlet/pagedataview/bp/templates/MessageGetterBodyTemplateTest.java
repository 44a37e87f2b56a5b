package com.ibm.etools.portlet.pagedataview.bp.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.ibm.etools.portlet.pagedataview.bp.wizard.TreeNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

/** The message getter body: session lookup, then top-level parts read-or-created on root, nested parts created on their parent. */
public class MessageGetterBodyTemplateTest {

	private static Object proxy(Class<?> type, java.lang.reflect.InvocationHandler h) {
		return Proxy.newProxyInstance(MessageGetterBodyTemplateTest.class.getClassLoader(), new Class[] { type }, h);
	}

	private static IPageDataNode part(final String name) {
		final IPageDataNode[] self = new IPageDataNode[1];
		final IBindingAttribute attr = (IBindingAttribute) proxy(IBindingAttribute.class, (p, m, a) -> {
			if (m.getName().equals("getName")) return name;
			if (m.getName().equals("isArrayType")) return Boolean.FALSE;
			return null;
		});
		self[0] = (IPageDataNode) proxy(IPageDataNode.class, (p, m, a) -> m.getName().equals("getAdapter") ? attr : null);
		return self[0];
	}

	private static WBITaskMessageGetterBodyInterface model(final boolean complex, final List parts) {
		return (WBITaskMessageGetterBodyInterface) proxy(WBITaskMessageGetterBodyInterface.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getTaskHelperClassName": return "TaskHelper";
			case "getMessageId": return "INPUT_MESSAGE";
			case "getMessageVariableName": return "inputMessage";
			case "isComplexMessageType": return complex;
			case "getOrderedMessageParts": return parts;
			default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
	}

	@Test
	public void nestedPartsAreCreatedOnTheirParentsDataObject() {
		TreeNode order = new TreeNode(null, part("order"));
		TreeNode address = new TreeNode(order, part("address"));
		String body = WBITaskMessageGetterBodyTemplate.create("\n").generate(model(true, Arrays.asList(order, address)));
		assertTrue(body.contains("inputMessage = getSessionScope().get(TaskHelper.INPUT_MESSAGE);"));
		assertTrue(body.contains("DataObject sdo0 = root.getDataObject(\"order\");"));
		assertTrue(body.contains("DataObject sdo1 = sdo0.createDataObject(\"address\");"));
		assertTrue(body.contains("sdo0.set(\"address\", sdo1);"));
		assertTrue(body.trim().endsWith("return inputMessage;"));
	}

	@Test
	public void simpleMessageOnlyLoadsFromSession() {
		String body = WBITaskMessageGetterBodyTemplate.create("\n").generate(model(false, Collections.emptyList()));
		assertTrue(body.contains("if (inputMessage == null) {"));
		assertFalse(body.contains("DataObject"));
	}
}
