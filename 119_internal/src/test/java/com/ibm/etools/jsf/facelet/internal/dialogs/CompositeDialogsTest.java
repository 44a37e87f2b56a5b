/*
 * Creates an EditCompositeAttributeDialog on a composite:implementation element without a
 * workbench, then scans its shell. The scan counts every button and every label whose text is the
 * cannot-configure message. The test expects the Configure title, one such label and one button in
 * the whole shell.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.facelet.internal.dialogs.attribute.EditCompositeAttributeDialog;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;

/** Composite component dialogs that can be shown without a workbench. */
public class CompositeDialogsTest {

	/**
	 * Static so the recursive scan can add to them; the test resets both to zero before scanning.
	 */
	private static int buttons, labels;

	/**
	 * Recurses into every composite and counts all Buttons, but only Labels whose text equals the
	 * given text exactly.
	 */
	private static void scan(Composite c, String text) {
		for (Control child : c.getChildren()) {
			if (child instanceof Button) buttons++;
			if (child instanceof Label && text.equals(((Label) child).getText())) labels++;
			if (child instanceof Composite) scan((Composite) child, text);
		}
	}

	@Test
	public void implementationElementCannotBeConfigured() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element impl = doc.createElementNS("http://java.sun.com/jsf/composite", "composite:implementation"); //$NON-NLS-1$ //$NON-NLS-2$
		doc.appendChild(impl);
		// create builds the dialog's shell and controls without opening it, so the tree can be
		// scanned; close releases the shell afterwards.
		EditCompositeAttributeDialog dialog = new EditCompositeAttributeDialog(new Shell(Display.getDefault()), null, doc, impl, false);
		dialog.create();
		buttons = labels = 0;
		scan(dialog.getShell(), Messages.CompositeAttributeConfigureDialog_CannotConfigure);
		assertEquals(Messages.CompositeAttributeConfigureDialog_Configure, dialog.getShell().getText());
		assertEquals(1, labels);
		// Exactly one button in the whole dialog.
		assertEquals(1, buttons);
		dialog.close();
	}

}
