/*
 * Three small checks of map property sections. ScopeSection accepts only xsd and mxsd files.
 * NamespaceSection keeps its text field neither editable nor enabled, even after
 * enableControls(true). MBJoinSection's "more" link is laid out against the description text.
 * Anonymous subclasses set the protected fields fNamespace and fComposite directly, so each
 * section is tested without building its full controls.
 */
package com.ibm.etools.mft.map.ui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.junit.Test;

public class MapPropertySectionsTest {
	/** Scope files of a message map are XML schemas only. */
	@Test
	public void scopeAcceptsOnlySchemas() {
		assertEquals(new HashSet<String>(Arrays.asList("xsd", "mxsd")), new ScopeSection().getAcceptableFileExtensions());
	}

	/** The namespace field stays read-only even when asked to enable it. */
	@Test
	public void namespaceNeverEditable() {
		final Shell shell = new Shell(Display.getDefault());
		try {
			// The initializer creates the field in the test shell before enableControls runs, so
			// the shell's first child is that same field.
			NamespaceSection section = new NamespaceSection() {
				{ fNamespace = new Text(shell, SWT.BORDER); }
			};
			section.enableControls(true);
			Text field = (Text) shell.getChildren()[0];
			assertFalse(field.getEditable());
			assertFalse(field.getEnabled());
		} finally {
			shell.dispose();
		}
	}

	/** The join section's "more" link is placed right after the description text. */
	@Test
	public void joinMoreLinkFollowsText() {
		final Shell shell = new Shell(Display.getDefault());
		TabbedPropertySheetWidgetFactory factory = new TabbedPropertySheetWidgetFactory();
		try {
			MBJoinSection section = new MBJoinSection() {
				{ fComposite = shell; }
			};
			FormText text = factory.createFormText(shell, false);
			Hyperlink link = section.createMoreLink(factory, shell, text);
			assertNotNull(link);
			// The link's FormData attaches its left edge to the FormText, which places the link
			// directly to the right of the description.
			assertEquals(text, ((FormData) link.getLayoutData()).left.control);
		} finally {
			// The widget factory is disposed along with the shell.
			factory.dispose();
			shell.dispose();
		}
	}
}
