/*
 * Builds a bare DOM page (html with an empty head and an input element) plus proxies for the
 * event, its node and the file, then drives the New Function dialog. The name field must refuse a
 * name the page already has and an unbalanced parameter list. Once a valid name is accepted, OK
 * must put a script element holding the new function into the head. The dialog opens without
 * blocking, and its controls are found by walking the shell.
 */
package com.ibm.etools.qev.internal.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.junit.Assume;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.qev.model.impl.ITagEvent;

/** The Quick Edit "New Function" dialog: refuses a name the page already has, then adds the function to the page. */
public class AddFunctionDialogTest {

	/**
	 * Exposes the protected OK button so the test can check whether it is enabled and click it.
	 */
	static class Dialog extends AddFunctionDialog {
		Dialog(Shell shell, IFile file, ITagEvent event, String[] names) {
			super(shell, file, event, names);
		}
		Button ok() {
			return getButton(IDialogConstants.OK_ID);
		}
	}

	/**
	 * Collects every Text in depth-first order; the test reads the first as the file name field
	 * and the second as the function name field.
	 */
	private static void texts(Control c, List<Text> out) {
		if (c instanceof Text)
			out.add((Text) c);
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				texts(k, out);
	}

	/**
	 * setText alone is followed by a hand-sent SWT.KeyUp, so a listener bound to key release sees
	 * the new text and re-checks it.
	 */
	private static void type(Text t, String s) {
		t.setText(s);
		t.notifyListeners(SWT.KeyUp, new org.eclipse.swt.widgets.Event());
	}

	@Test
	public void refusesAnExistingNameThenAddsTheFunction() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element html = doc.createElement("html");
		doc.appendChild(html);
		html.appendChild(doc.createElement("head"));
		final Element button = doc.createElement("input");
		html.appendChild(button);

		// The node answers only getOwnerDocument, which returns the real DOM document, and
		// getNodeType, which says element; other calls give null.
		final IDOMNode node = (IDOMNode) Proxy.newProxyInstance(IDOMNode.class.getClassLoader(), new Class[] { IDOMNode.class },
				(p, m, a) -> m.getName().equals("getOwnerDocument") ? doc
						: m.getName().equals("getNodeType") ? Short.valueOf(Node.ELEMENT_NODE) : null);
		// The event answers its node, false for its boolean queries and null for everything else.
		ITagEvent event = (ITagEvent) Proxy.newProxyInstance(ITagEvent.class.getClassLoader(), new Class[] { ITagEvent.class },
				(p, m, a) -> m.getName().equals("getNode") ? node : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		// The file needs only a name, which the dialog shows in its first field.
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getName") ? "index.html" : null);

		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			// "validate" is the one function name passed in as already on the page.
			Dialog dialog = new Dialog(shell, file, event, new String[] { "validate" });
			dialog.setBlockOnOpen(false);
			dialog.open();
			List<Text> texts = new ArrayList<Text>();
			texts(dialog.getShell(), texts);
			assertEquals("index.html", texts.get(0).getText());
			Text name = texts.get(1);

			// the harmless mistake: a function of that name is already on the page
			type(name, "validate");
			assertFalse(dialog.ok().isEnabled());
			// an unbalanced parameter list is refused too
			type(name, "greet(a");
			assertFalse(dialog.ok().isEnabled());

			type(name, "greet");
			assertTrue(dialog.ok().isEnabled());
			// Fired by hand, as a click would be, to run the dialog's OK path.
			dialog.ok().notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());

			assertEquals("greet", dialog.getFunctionString());
			// The script element is searched for in the whole document and must have landed in the
			// head.
			Element script = (Element) doc.getElementsByTagName("script").item(0);
			assertEquals("head", script.getParentNode().getNodeName());
			String code = script.getTextContent();
			// The generated function takes thisObj and thisEvent and opens with a hint line, as
			// asserted here.
			assertTrue(code, code.startsWith("\nfunction greet(thisObj, thisEvent) {\n//Use 'thisObj' instead of 'this'\n"));
			assertTrue(code, code.endsWith("}\n"));
		} finally {
			shell.dispose();
		}
	}
}
