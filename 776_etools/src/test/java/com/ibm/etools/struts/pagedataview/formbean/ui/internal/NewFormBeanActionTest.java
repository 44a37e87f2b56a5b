package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.etools.struts.jspeditor.vct.HeadlessStrutsPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/** Page Designer's "New Form Bean" is offered in a page editor; a page with no workspace file opens no wizard. */
public class NewFormBeanActionTest {

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Object... answers) {
		return (T) Proxy.newProxyInstance(NewFormBeanActionTest.class.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			for (int i = 0; i < answers.length; i += 2)
				if (m.getName().equals(answers[i]))
					return answers[i + 1];
			return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	@Test
	public void offeredInAPageEditorAndQuietWithoutAFile() throws Exception {
		// the action's icon comes from the plug-in's bundle: a started plug-in object over the test's classes folder
		Display.getDefault();
		HeadlessStrutsPlugin plugin = new HeadlessStrutsPlugin();
		Bundle bundle = proxy(Bundle.class, "getEntry", NewFormBeanActionTest.class.getResource("/"), "getSymbolicName", "com.ibm.etools.struts");
		plugin.start(proxy(BundleContext.class, "getBundle", bundle));
		NewFormBeanAction action = new NewFormBeanAction();
		action.update();
		assertFalse("no editor", action.isEnabled());

		IDOMModel model = proxy(IDOMModel.class, "getBaseLocation", null);
		IDOMDocument doc = proxy(IDOMDocument.class, "getModel", model);
		IDOMModel active = proxy(IDOMModel.class, "getDocument", doc);
		HTMLEditDomain domain = proxy(HTMLEditDomain.class, "getActiveModel", active);
		IEditorPart part = proxy(IEditorPart.class, "getAdapter", domain);
		action.setActiveExtendedEditor(proxy(IExtendedSimpleEditor.class, "getEditorPart", part));
		assertTrue("in a page editor", action.isEnabled());
		action.run(); // no file behind the page: returns before any wizard is made
	}
}
