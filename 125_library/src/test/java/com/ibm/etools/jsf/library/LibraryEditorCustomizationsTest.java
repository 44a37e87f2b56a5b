/*
 * Checks hooks of the library definition editor against DOM trees built in memory and against
 * dialogs opened on a throwaway SWT shell. For the dialog tests, two dynamic proxies stand in for
 * an editor part, leading from part to site to shell, so the code under test finds a parent shell.
 * A display timer then finds the dialog parented to that shell, acts on it and closes it, which
 * lets the blocking call return so that its result can be asserted.
 */
package com.ibm.etools.jsf.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.library.internal.ui.editor.CanCreateBasedOnDropInfoTagTypeCustomization;
import com.ibm.etools.jsf.library.internal.ui.editor.DependentTaglibCreator;
import com.ibm.etools.jsf.library.internal.ui.editor.InternalizationHyperLink;
import com.ibm.etools.jsf.library.internal.ui.editor.PaletteVisibilityPossibleValuesProvider;

/** Library definition editor customizations: palette visibility values, tag creation rule, dependent taglib creation. */
public class LibraryEditorCustomizationsTest {
	@Test
	public void paletteVisibilityInFixedOrder() {
		// The provider's map is read through values() in iteration order, so this pins the order
		// visible, hidden, absent; the call gets only an empty string and nulls as context.
		assertEquals(Arrays.asList("visible", "hidden", "absent"),
				new ArrayList<Object>(new PaletteVisibilityPossibleValuesProvider().getPosibleValues("", null, null, null).values()));
	}

	@Test
	public void behaviorTagsCannotBeCreated() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("tag");
		Element drop = doc.createElement("drop-info");
		tag.appendChild(drop);
		// One drop-info element is reused, and only its tag-type attribute changes: behavior gives
		// false, uicomponent true.
		drop.setAttribute("tag-type", "behavior");
		assertFalse(new CanCreateBasedOnDropInfoTagTypeCustomization().canCreate(tag, null));
		drop.setAttribute("tag-type", "uicomponent");
		assertTrue(new CanCreateBasedOnDropInfoTagTypeCustomization().canCreate(tag, null));
	}

	@Test
	public void dependentTaglibTypedInDialog() throws Exception {
		// Gives the platform a default extension registry, made from a null strategy and two fresh
		// token objects, so registry lookups during the test have one to read.
		RegistryFactory.setDefaultRegistryProvider(() -> RegistryFactory.createRegistry(null, new Object(), new Object()));
		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		final IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorSite.class },
				(p, m, a) -> m.getName().equals("getShell") ? shell : null);
		IEditorPart part = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorPart.class },
				(p, m, a) -> m.getName().equals("getSite") ? site : null);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element taglib = doc.createElement("tag-library");
		taglib.setAttribute("taglib-uri", "http://self");
		Element deps = doc.createElement("dependencies");
		// The dependencies element sits under an intermediate x element inside the tag library and
		// already holds one uri entry.
		taglib.appendChild(doc.createElement("x")).appendChild(deps);
		deps.appendChild(doc.createElement("uri")).appendChild(doc.createTextNode("http://old"));
		// getDefaultValue below opens a dialog and blocks; this timer fires after 500 ms inside
		// that dialog's event loop. It acts only on a shell parented to the test shell whose list
		// is empty, types into the first Text found, fires Selection on each button labelled OK,
		// and closes the dialog if that did not dispose it.
		display.timerExec(500, () -> {
			for (Shell dialog : display.getShells())
				if (dialog.getParent() == shell && find(dialog, List.class).getItemCount() == 0) { // no product taglibs registered
					find(dialog, Text.class).setText("http://new");
					for (Control c : all(dialog))
						if (c instanceof Button && IDialogConstants.OK_LABEL.equals(((Button) c).getText()))
							((Button) c).notifyListeners(SWT.Selection, null);
					if (!dialog.isDisposed())
						dialog.close();
				}
		});
		// The result is the text typed into the dialog, not the uri entry already in the
		// dependencies element.
		assertEquals("http://new", new DependentTaglibCreator().getDefaultValue(deps, part));
		shell.dispose();
	}

	@Test
	public void internalizationLinkOpensDialogOnEditorShell() throws Exception {
		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		final IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorSite.class },
				(p, m, a) -> m.getName().equals("getShell") ? shell : null);
		IEditorPart part = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorPart.class },
				(p, m, a) -> m.getName().equals("getSite") ? site : null);
		// A one-element array lets the timer lambda record that a dialog appeared; here the timer
		// only closes it.
		final boolean[] opened = new boolean[1];
		display.timerExec(500, () -> {
			for (Shell dialog : display.getShells())
				if (dialog.getParent() == shell) {
					opened[0] = true;
					dialog.close();
				}
		});
		Element node = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("file");
		assertEquals(null, new InternalizationHyperLink().hyperlink(node, part)); // selects no node
		assertTrue(opened[0]);
		shell.dispose();
	}

	/**
	 * Returns the first control of the given type in the depth-first order that all gives, or null
	 * when none matches.
	 */
	private static <T> T find(Composite root, Class<T> type) {
		for (Control c : all(root))
			if (type.isInstance(c))
				return type.cast(c);
		return null;
	}

	/**
	 * Depth-first: each composite is listed before its own children, and the root itself is not
	 * included.
	 */
	private static java.util.List<Control> all(Composite root) {
		java.util.List<Control> out = new ArrayList<Control>();
		for (Control c : root.getChildren()) {
			out.add(c);
			if (c instanceof Composite)
				out.addAll(all((Composite) c));
		}
		return out;
	}
}
