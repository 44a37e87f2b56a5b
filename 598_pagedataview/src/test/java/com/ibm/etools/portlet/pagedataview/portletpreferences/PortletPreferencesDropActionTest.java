package com.ibm.etools.portlet.pagedataview.portletpreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * A portlet preferences drop on a page that declares the portlet client model: the base drop inserts the
 * preferences reference at the caret, then the dropped-on text input loses its old value.
 */
public class PortletPreferencesDropActionTest {

	private static Object proxy(Class[] types, final IDOMDocument page, final int caret) {
		return Proxy.newProxyInstance(PortletPreferencesDropActionTest.class.getClassLoader(), types, (p, m, args) -> {
			switch (m.getName()) {
			case "getSelection": return new TextSelection(caret, 0);
			case "getSelectionProvider": return proxy(new Class[] { ISelectionProvider.class }, page, caret);
			case "getDocumentProvider": return proxy(new Class[] { IDocumentProvider.class }, page, caret);
			case "getDocument": return page.getStructuredDocument();
			case "getRange": // the caret is in the page's text input
				Range range = ((DocumentRange) page).createRange();
				range.setStart(page.getElementsByTagName("input").item(0), 0);
				range.setEnd(page.getElementsByTagName("input").item(0), 0);
				return range;
			default:
				Class r = m.getReturnType();
				return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
			}
		});
	}

	/** A drop of data over widget (SWT's drop events are built by SWT from its package-private DNDEvent). */
	private static DropTargetEvent drop(Object data, Widget widget) throws Exception {
		Constructor dnd = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor(); //$NON-NLS-1$
		dnd.setAccessible(true);
		Event dndEvent = (Event) dnd.newInstance();
		dndEvent.widget = widget;
		Constructor c = DropTargetEvent.class.getConstructors()[0];
		DropTargetEvent event = (DropTargetEvent) c.newInstance(dndEvent);
		event.data = data;
		return event;
	}

	/**
	 * Outside OSGi, the SSE Logger (read on every model change) cannot ask the platform for its debug flag; it reads it
	 * once, here, from a framework context that has no properties (not in debug mode).
	 */
	@BeforeClass
	public static void loadSseLoggerOutsideThePlatform() throws Exception {
		Field context = PlatformActivator.class.getDeclaredField("context"); //$NON-NLS-1$
		context.setAccessible(true);
		if (context.get(null) != null)
			return;
		context.set(null, Proxy.newProxyInstance(BundleContext.class.getClassLoader(), new Class[] { BundleContext.class }, (p, m, args) -> null));
		try {
			Class.forName("org.eclipse.wst.sse.core.internal.Logger", true, DOMModelImpl.class.getClassLoader()); //$NON-NLS-1$
		} finally {
			context.set(null, null);
		}
	}

	@Test
	public void dropInsertsTheReferenceAndClearsTheInputValue() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null); //$NON-NLS-1$ //$NON-NLS-2$
		Shell shell = new Shell(Display.getDefault());
		String source = "<html><jsp:directive.taglib uri=\"http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portlet-client-model\" prefix=\"portlet-client-model\"/>" //$NON-NLS-1$
				+ "<body><input type=\"text\" value=\"old\"/></body></html>"; //$NON-NLS-1$
		BasicStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		text.set(source);
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(text);
		IDOMDocument page = model.getDocument();
		IEditorPart editor = (IEditorPart) proxy(new Class[] { ITextEditor.class, IExtendedVisualEditor.class }, page, source.indexOf("<input")); //$NON-NLS-1$

		PageDataModel pageData = new PageDataModel(null);
		PortletPreferencesPageDataNode preferences = new PortletPreferencesPageDataNode(pageData, pageData.getRoot());

		try {
			assertTrue(new PortletPreferencesDropAction().doDropAction(drop(new IPageDataNode[] { preferences }, shell), editor, new DropActionConfig(), (short) 1));
		} finally {
			shell.dispose();
		}
		IDocument after = text;
		assertTrue(after.get().contains("<body>renderRequest.getPreferences()<input")); //$NON-NLS-1$
		Element input = (Element) page.getElementsByTagName("input").item(0); //$NON-NLS-1$
		assertFalse(input.hasAttribute("value")); //$NON-NLS-1$
		assertEquals("text", input.getAttribute("type")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
