/*
 * Tests the rename dialog, whose OK button is enabled only when no file of the typed name exists
 * in its container. Also tests how a link's scheme maps to an external link kind. The rename test
 * opens a real dialog without blocking, types names into its first text field and reads the OK
 * button state.
 */
package com.ibm.etools.siteedit.site.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The site designer's dialogs: file rename (OK only for a free name) and the external link kinds. */
public class SiteDialogsTest {

	/** A folder holding the given file names (only getFile/exists are asked). */
	private static IContainer folder(final Set names) {
		// Every call on the container is taken as getFile with an IPath argument. The returned
		// file proxy answers exists by looking the path text up in names, and gives null for other
		// methods.
		return (IContainer) Proxy.newProxyInstance(SiteDialogsTest.class.getClassLoader(), new Class[] { IContainer.class },
				(p, m, a) -> {
					final String name = ((IPath) a[0]).toString();
					return Proxy.newProxyInstance(SiteDialogsTest.class.getClassLoader(), new Class[] { IFile.class },
							(p2, m2, a2) -> "exists".equals(m2.getName()) ? Boolean.valueOf(names.contains(name)) : null);
				});
	}

	/**
	 * Depth-first search that returns the first Text widget under the control, or null if there is
	 * none.
	 */
	private static Text text(Control c) {
		if (c instanceof Text) return (Text) c;
		if (c instanceof org.eclipse.swt.widgets.Composite)
			for (Control k : ((org.eclipse.swt.widgets.Composite) c).getChildren()) {
				Text t = text(k);
				if (t != null) return t;
			}
		return null;
	}

	private static class OpenRename extends RenameDialog {
		OpenRename(Shell shell) {
			super(shell);
			// A non-blocking open lets the test type into the dialog and close it itself.
			setBlockOnOpen(false);
		}

		boolean okEnabled() {
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
	}

	@Test
	public void renameAllowsOnlyFreeName() {
		Shell shell = new Shell(Display.getDefault());
		OpenRename d = new OpenRename(shell);
		d.setContainer(folder(Collections.singleton("index.html")));
		d.open();
		try {
			Text t = text(d.getShell());
			t.setText("index.html");
			// "index.html" already exists in the folder, so OK stays disabled; "about.html" is
			// free, so OK is enabled.
			assertFalse(d.okEnabled());
			t.setText("about.html");
			assertTrue(d.okEnabled());
		} finally {
			d.close();
			shell.dispose();
		}
	}

	@Test
	public void externalLinkKindsByScheme() {
		// A null link counts as HTTP.
		assertEquals(ExternalLinkPageDialog.HREFTYPE_HTTP, ExternalLinkPageDialog.getProtocolType(null));
		assertEquals(ExternalLinkPageDialog.HREFTYPE_FTP, ExternalLinkPageDialog.getProtocolType("ftp://host/x"));
		assertEquals(ExternalLinkPageDialog.HREFTYPE_MAILTO, ExternalLinkPageDialog.getProtocolType("mailto:a@b"));
		assertEquals(ExternalLinkPageDialog.HREFTYPE_OTHERS, ExternalLinkPageDialog.getProtocolType("HTTP://x"));
	}
}
