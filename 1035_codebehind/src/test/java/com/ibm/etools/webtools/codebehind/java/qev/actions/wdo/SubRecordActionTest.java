/*
 * Drives FindSubRecordAction and CreateSubRecordAction outside the platform. Each test joins
 * template constants of the action, sets its variables, and inserts the result at offset 0 of a
 * small document; it then checks the generated Java lines. CreateSubRecordAction goes through the
 * same helper, which takes a FindSubRecordAction, and uses the same variable constants.
 */
package com.ibm.etools.webtools.codebehind.java.qev.actions.wdo;

import static org.junit.Assert.assertTrue;

import org.eclipse.jface.text.Document;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.qev.actions.jspjava.JspJavaCommentActionDetector;

/** The page code record actions: their templates, filled from their variables, insert the find / create code. */
public class SubRecordActionTest {

	/** The actions trace through the Quick Edit plug-in's Debug, which reads its bundle: start it outside the platform. */
	@BeforeClass
	public static void startQevPlugin() throws Exception {
		// Not started a second time when an earlier test or the platform has already started it.
		if (com.ibm.etools.qev.QEVPlugin.getDefault() != null)
			return;
		// This proxy Bundle answers getSymbolicName with the Quick Edit plug-in id, answers false
		// for any boolean method, and returns null for everything else.
		final org.osgi.framework.Bundle bundle = (org.osgi.framework.Bundle) java.lang.reflect.Proxy.newProxyInstance(
				SubRecordActionTest.class.getClassLoader(), new Class[] { org.osgi.framework.Bundle.class },
				(p, m, a) -> m.getName().equals("getSymbolicName") ? "com.ibm.etools.qev" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		// The proxy context only answers getBundle, with the proxy bundle, which is what start is
		// given to find its bundle.
		org.osgi.framework.BundleContext context = (org.osgi.framework.BundleContext) java.lang.reflect.Proxy.newProxyInstance(
				SubRecordActionTest.class.getClassLoader(), new Class[] { org.osgi.framework.BundleContext.class },
				(p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
		// Starting the plug-in by hand gives the tracing code a started plug-in to read.
		new com.ibm.etools.qev.QEVPlugin().start(context);
	}

	/**
	 * Sets the template before the variables, then gives every action the same five values. With
	 * record Customer, data variable order, type DataObject, path orders and session scope, the
	 * find templates expand to lines such as "DataObject orderParent = getCustomer();".
	 */
	private static String insert(FindSubRecordAction action, String template) {
		action.setContentString(template);
		action.setVariableValue(FindSubRecordAction.RECORDNAME, "Customer");
		action.setVariableValue(FindSubRecordAction.DATA_VAR_NAME, "order");
		action.setVariableValue(FindSubRecordAction.DATA_OBJECT, "DataObject");
		action.setVariableValue(FindSubRecordAction.PATH, "orders");
		action.setVariableValue(FindSubRecordAction.SCOPE_MAP, FindSubRecordAction.SESSION_SCOPE);
		// The document already holds "int x;\n" and the insert goes to offset 0, so the checks
		// test for containment rather than the exact text.
		Document doc = new Document("int x;\n");
		action.setDocument(doc);
		action.insert(0, new JspJavaCommentActionDetector());
		return doc.get();
	}

	@Test
	public void findSubRecordPutsTheFoundRecordInScope() {
		String text = insert(new FindSubRecordAction(), FindSubRecordAction.SINGLE_LEVEL_ROOT_TEMPLATE + "\n"
				+ FindSubRecordAction.LHS_TEMPLATE + FindSubRecordAction.RHS_TEMPLATE + FindSubRecordAction.FIND_SUBRECORD_SCOPE_TEMPLATE);
		assertTrue(text, text.contains("DataObject orderParent = getCustomer();"));
		assertTrue(text, text.contains("DataObject order = orderParent.getDataObject(\"orders\");"));
		assertTrue(text, text.contains("getSessionScope().put(\"order\", order);"));
		// The inserted text also carries the action's id.
		assertTrue(text, text.contains("wdo.findsub.record"));
	}

	@Test
	public void createSubRecordAddsTheNewRecordToItsFeature() {
		CreateSubRecordAction action = new CreateSubRecordAction();
		// FEATURE_NAME is set before the helper, which leaves it alone; lines becomes the list
		// that the new record is added to.
		action.setVariableValue(CreateSubRecordAction.FEATURE_NAME, "lines");
		// The JDBC multi-level root template reaches the parent through getRootDataObject and the
		// path orders, unlike the single-level find template, which uses the record getter
		// directly.
		String text = insert(action, CreateSubRecordAction.JDBC_MULTI_LEVEL_ROOT_TEMPLATE + CreateSubRecordAction.CHILD_LIST_TEMPLATE);
		assertTrue(text, text.contains("DataObject orderParent = getRootDataObject(getCustomer()).getDataObject(\"orders\");"));
		assertTrue(text, text.contains("orderParent.getList(\"lines\").add(order);"));
		assertTrue(text, text.contains("wdo.createsub.record"));
	}
}
