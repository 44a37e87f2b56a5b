/*
 * Opens AddCustomConverterDlg without blocking, against a stub edit domain. The stub's selection
 * is a caret inside an h:inputText that already holds a my:convertMoney converter. The test fills
 * the dialog's text fields with prefix, tag name and attributes, then presses OK. The stub records
 * every command passed to execCommand, so the test can check that one compound command ran and, by
 * reflection, that it holds three steps.
 */
package com.ibm.etools.jsf.support.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

/** The custom converter dialog: OK replaces a converter of the same tag on the focused component, in one command. */
public class AddCustomConverterDlgTest {

	/**
	 * Walks the control tree depth first, parent before children, collecting Text widgets in that
	 * order; the test relies on this order to tell the prefix, name and attribute fields apart.
	 */
	private static void texts(Control c, List<Text> out) {
		if (c instanceof Text)
			out.add((Text) c);
		if (c instanceof Composite)
			for (Control k : ((Composite) c).getChildren())
				texts(k, out);
	}

	@Test
	public void okReplacesTheExistingConverter() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element input = (Element) doc.appendChild(doc.createElement("h:inputText"));
		input.appendChild(doc.createElementNS("urn:my", "my:convertMoney"));
		final Range range = ((DocumentRange) doc).createRange();
		range.setStart(input, 0);
		final HTMLSelectionMediator selection = (HTMLSelectionMediator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HTMLSelectionMediator.class },
				(p, m, a) -> "getRange".equals(m.getName()) ? range : "getFocusedNode".equals(m.getName()) ? input : null);
		final List<Object> executed = new ArrayList<Object>();
		HTMLEditDomain domain = (HTMLEditDomain) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HTMLEditDomain.class }, (p, m, a) -> {
					if ("getSelectionMediator".equals(m.getName()))
						return selection;
					// execCommand only records its first argument and does not run it, so the DOM
					// is left as built and only the command's shape is checked.
					if ("execCommand".equals(m.getName()))
						executed.add(a[0]);
					return null;
				});

		Shell shell = new Shell();
		try {
			AddCustomConverterDlg dlg = new AddCustomConverterDlg(shell);
			dlg.setDomain(domain);
			// With blocking off, open returns at once and the test can drive the widgets on the
			// same thread.
			dlg.setBlockOnOpen(false);
			dlg.open();
			List<Text> fields = new ArrayList<Text>();
			texts(dlg.getShell(), fields);
			fields.get(0).setText("my");
			fields.get(1).setText("convertMoney");
			fields.get(2).setText("currency=\"EUR\"");
			dlg.okPressed();
			assertNull(dlg.getShell()); // closed
			assertEquals(1, executed.size());
			// setAccessible lets the test read JsfCompoundCommand's declared command field
			// whatever its access.
			Field f = JsfCompoundCommand.class.getDeclaredField("command");
			f.setAccessible(true);
			// remove the old converter, insert the new one, restore the caret
			assertEquals(3, ((CompoundHTMLCommand) f.get(executed.get(0))).getSize());
		} finally {
			shell.dispose();
		}
	}
}
