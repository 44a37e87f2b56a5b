/*
 * Drives SelectWebPageDialog without a workspace. It opens the dialog without blocking, feeds
 * selection events straight to selectionChanged, and checks that the OK button and getSelectedFile
 * follow what is selected. The selected objects are dynamic proxies, not real resources. It also
 * checks that CheatSheetUtil reports no portlet component for a null project.
 */
package com.ibm.etools.portlet.cheatsheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The cheat sheet's select dialogs accept a file (web page / Java) or a project, and enable OK only then. */
public class SelectDialogsTest {

	/**
	 * Every method of the proxy returns null except equals, which compares by identity. Two
	 * proxies are therefore distinct objects, yet each one equals itself.
	 */
	private static <T> T proxy(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(SelectDialogsTest.class.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> "equals".equals(m.getName()) ? p == a[0] : null));
	}

	/** The web page dialog with a tree that shows no workspace (no workspace runs in the test). */
	static class WebPage extends SelectWebPageDialog {
		TreeViewer tree;
		WebPage(Shell s) {
			super(s);
			// Without this, open() would block in the event loop and the test would never reach
			// its assertions.
			setBlockOnOpen(false);
		}
		/**
		 * The tree is replaced by one with no content provider, so no workspace is read; the field
		 * is kept so select can name it as the event source.
		 */
		protected TreeViewer createTreeViewer(Composite parent) {
			return tree = new TreeViewer(parent);
		}
		boolean okEnabled() {
			return getButton(IDialogConstants.OK_ID).isEnabled();
		}
		void select(Object o) {
			selectionChanged(new SelectionChangedEvent(tree, new StructuredSelection(o)));
		}
	}

	@Test
	public void webPageDialogTakesFilesOnly() {
		Shell shell = new Shell(Display.getDefault());
		WebPage d = new WebPage(shell);
		try {
			d.open();
			IFile file = proxy(IFile.class);
			d.select(file);
			assertTrue(d.okEnabled());
			assertSame(file, d.getSelectedFile());
			// Selecting a project must disable OK again and drop the file chosen before.
			d.select(proxy(IProject.class));
			assertFalse(d.okEnabled());
			assertNull(d.getSelectedFile());
		} finally {
			d.close();
			shell.dispose();
		}
	}

	@Test
	public void noProjectMeansNoPortletComponent() {
		assertFalse(CheatSheetUtil.hasPortletComponent(null));
	}
}
