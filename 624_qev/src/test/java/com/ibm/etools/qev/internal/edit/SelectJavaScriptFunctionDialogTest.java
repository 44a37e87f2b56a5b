/*
 * Parses a small page into a structured document and DOM model, attaches the events adapter, and
 * then calls the background half of the Select Function dialog's tree loader directly, collecting
 * what it delivers. The page holds a variable and one function, so exactly one function, with its
 * parameter text, must come back.
 */
package com.ibm.etools.qev.internal.edit;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.qev.actions.ScriptActionTest;
import com.ibm.etools.qev.model.adapters.EventsDocumentAdapter;

/** The Select Function dialog lists the page's script functions with their parameters. */
public class SelectJavaScriptFunctionDialogTest {

	@Test
	public void listsThePageFunctions() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		// Starts the plug-in outside the platform with the same helper that ScriptActionTest uses.
		ScriptActionTest.startPlugin();
		BasicStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		// The script holds a var statement and one function; only the function may be listed.
		text.set("<html><head><script>\nvar count = 0;\nfunction validate(form, field) {\n  return field;\n}\n</script></head><body/></html>");
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(text);
		IDOMDocument doc = model.getDocument();
		// Registers the Quick Edit events adapter on the parsed document before the dialog reads
		// it.
		doc.addAdapter(new EventsDocumentAdapter(doc));
		// equals holds only for the same proxy, and hashCode is fixed at 1, which keeps the two
		// consistent. Boolean calls answer false and the rest answer null.
		IFile page = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getName") ? "index.html" : m.getName().equals("hashCode") ? Integer.valueOf(1)
						: m.getName().equals("equals") ? Boolean.valueOf(p == a[0]) : m.getReturnType() == boolean.class ? Boolean.FALSE : null);

		final java.util.List<Object> found = new java.util.ArrayList<Object>();
		// Records everything the loader delivers, whether it arrives as one element or a batch, in
		// arrival order.
		org.eclipse.ui.progress.IElementCollector collector = new org.eclipse.ui.progress.IElementCollector() {
			public void add(Object element, org.eclipse.core.runtime.IProgressMonitor monitor) { found.add(element); }
			public void add(Object[] elements, org.eclipse.core.runtime.IProgressMonitor monitor) { found.addAll(java.util.Arrays.asList(elements)); }
			public void done() { }
		};
		Shell shell = new Shell(display);
		try {
			SelectJavaScriptFunctionDialog dialog = new SelectJavaScriptFunctionDialog(shell, page, doc, null);
			// the dialog's tree is filled in the background by this adapter (its UI half needs a running workbench)
			dialog.new JavaScriptFunctionDeferredAdapter(page, null, page, doc).fetchDeferredChildren(page, collector, null);
			assertEquals(1, found.size());
			JavaScriptFunction f = (JavaScriptFunction) found.get(0);
			assertEquals("validate", f.getName());
			// The parameters come back as the source text between the parentheses, separator and
			// space included.
			assertEquals("form, field", f.getParams());
		} finally {
			shell.dispose();
		}
	}
}
