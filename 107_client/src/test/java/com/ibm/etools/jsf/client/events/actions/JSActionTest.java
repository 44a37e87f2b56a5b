/*
 * Inserts the client components' Quick Edit actions into a one-line JavaScript document and checks
 * the handler calls they write. A stub bundle and bundle context start QEVPlugin once per class
 * outside a running platform. Each test then sets the action's variables, inserts at offset 0 and
 * reads back the document text.
 */
package com.ibm.etools.jsf.client.events.actions;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.jface.text.Document;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.etools.qev.QEVPlugin;
import com.ibm.etools.qev.actions.javascript.JavascriptCommentActionDetector;

/** The client components' Quick Edit actions fill their variables into their handler call, between action comments. */
public class JSActionTest {

	/** The actions trace through the Quick Edit plug-in: give it a bundle outside the platform. */
	@BeforeClass
	public static void startQuickEditPlugin() throws Exception {
		// If a default plug-in instance already exists, it is kept and not started again.
		if (QEVPlugin.getDefault() != null)
			return;
		// The bundle proxy answers its symbolic name, false to every boolean method and null to
		// all others.
		final Bundle bundle = (Bundle) Proxy.newProxyInstance(JSActionTest.class.getClassLoader(), new Class[] { Bundle.class },
				(p, m, a) -> m.getName().equals("getSymbolicName") ? "com.ibm.etools.qev" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		BundleContext context = (BundleContext) Proxy.newProxyInstance(JSActionTest.class.getClassLoader(), new Class[] { BundleContext.class },
				(p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
		new QEVPlugin().start(context);
	}

	private static String insert(JSAction action) {
		Document doc = new Document("x();\n");
		action.setDocument(doc);
		// Inserts at offset 0, before the existing x(); line, with a detector that locates action
		// comments in JavaScript.
		action.insert(0, new JavascriptCommentActionDetector());
		return doc.get();
	}

	@Test
	public void selectAndActivateFillsFunctionTargetAndReference() {
		JSActivateAction action = new JSActivateAction();
		action.setFuncName("show");
		action.setTargetId("panel1");
		action.setReferenceName(".tab");
		String text = insert(action);
		assertTrue(text, text.contains("SelectAndActivateEventHandler(thisEvent, show(panel1).tab;"));
		// The action's comment marker is written before the handler call, so it appears earlier in
		// the text.
		assertTrue(text, text.indexOf("action.odc.selectandactivate") < text.indexOf("SelectAndActivate"));
		// Asks about one character at the handler call's offset, which must fall inside the
		// inserted action.
		assertTrue(action.isInsideAction(text.indexOf("SelectAndActivate"), 1));
	}

	@Test
	public void selectAndSetFillsPropertyValueAndAttribute() {
		JSSetAction action = new JSSetAction();
		action.setVariableValue("var.odc.set.propname", "color");
		action.setVariableValue("var.odc.set.valueref", "#{bean.c}");
		action.setVariableValue("var.odc.set.attrname", ".style");
		String text = insert(action);
		// The three values fill the call in order: the property name, then the value reference
		// inside findEObjectByVBL, then the attribute name appended after that call.
		assertTrue(text, text.contains("SelectAndSetEventHandler(thisEvent, [[color, findEObjectByVBL(#{bean.c}).style]]);"));
		// The document's original line survives the insertion.
		assertTrue(text, text.contains("x();"));
	}
}
