package com.ibm.etools.qev.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.text.Document;
import org.junit.Test;

import com.ibm.etools.qev.actions.javascript.ActionScript001;
import com.ibm.etools.qev.actions.javascript.JavascriptCommentActionDetector;

/** A Quick Edit script action: fills its variable into the template, wraps it in action comments, and removes itself again. */
public class ScriptActionTest {

	/** Debug (which the action traces through) reads the plug-in's bundle: give the plug-in one outside the platform. */
	public static void startPlugin() throws Exception {
		if (com.ibm.etools.qev.QEVPlugin.getDefault() != null)
			return;
		final org.osgi.framework.Bundle bundle = (org.osgi.framework.Bundle) java.lang.reflect.Proxy.newProxyInstance(
				ScriptActionTest.class.getClassLoader(), new Class[] { org.osgi.framework.Bundle.class },
				(p, m, a) -> m.getName().equals("getSymbolicName") ? "com.ibm.etools.qev" : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		org.osgi.framework.BundleContext context = (org.osgi.framework.BundleContext) java.lang.reflect.Proxy.newProxyInstance(
				ScriptActionTest.class.getClassLoader(), new Class[] { org.osgi.framework.BundleContext.class },
				(p, m, a) -> m.getName().equals("getBundle") ? bundle : null);
		new com.ibm.etools.qev.QEVPlugin().start(context);
	}

	@Test
	public void insertsFilledTemplateBetweenMarkersThenRemovesIt() throws Exception {
		startPlugin();
		ActionScript001 action = new ActionScript001();
		String var = (String) action.getVariableNames().get(0);
		action.setContentString("alert('${" + var + "}');");
		action.setVariableValue(var, "hi");
		Document doc = new Document("x();\n");
		action.setDocument(doc);
		action.insert(0, new JavascriptCommentActionDetector());
		String text = doc.get();
		assertTrue(text, text.contains("alert('hi');"));
		assertTrue(text, text.indexOf("com.ibm.sed.jseditor.script001") < text.indexOf("alert"));
		assertTrue(text, text.lastIndexOf("com.ibm.sed.jseditor.script001") > text.indexOf("alert"));
		assertTrue(action.isInsideAction(text.indexOf("alert"), 1));
		action.remove();
		assertTrue(action.isDeleted());
		assertEquals("x();", doc.get().trim()); // the end marker's line break stays
	}
}
