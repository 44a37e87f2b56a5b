/*
 * Builds WsExtDirsUI against a WsExtDirsServerInstance and checks that its table shows each
 * entry's path and follows later inserts. It also checks that EditorManager hands out one
 * CommandManager per resource until that resource is released. Classpath entries and the resource
 * are proxies, so no workspace is needed.
 */
package com.ibm.etools.websphere.tools.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

import com.ibm.etools.websphere.tools.WsExtDirsServerInstance;

/** The ws.ext.dirs editor section and the editors' shared command managers. */
public class EditorSectionsTest {

	/**
	 * getPath answers the given path and getEntryKind answers library; equals and hashCode work by
	 * identity, and every other method answers null.
	 */
	private static IClasspathEntry lib(String path) {
		return (IClasspathEntry) Proxy.newProxyInstance(EditorSectionsTest.class.getClassLoader(), new Class[] {IClasspathEntry.class},
			(proxy, m, args) -> m.getName().equals("getPath") ? new Path(path) : m.getName().equals("getEntryKind") ? IClasspathEntry.CPE_LIBRARY
				: m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : null);
	}

	@Test
	public void wsExtDirsTableFollowsTheInstance() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		java.lang.reflect.Field icons = Class.forName("com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources").getDeclaredField("imageRegistry");
		icons.setAccessible(true);
		// Same icon setup as the dialog tests: an empty registry, plus a plug-in instance if none
		// exists.
		icons.set(null, new ImageRegistry());
		if (com.ibm.etools.websphere.tools.WebSpherePlugin.getInstance() == null)
			new com.ibm.etools.websphere.tools.WebSpherePlugin() { // the table's icons come from the plug-in's registry
				protected ImageRegistry createImageRegistry() {
					return new ImageRegistry();
				}
			};
		try {
			WsExtDirsServerInstance inst = new WsExtDirsServerInstance() {
			};
			inst.addWsExtDirsEntry(lib("/opt/a.jar"));
			WsExtDirsUI ui = new WsExtDirsUI(shell, "ctx");
			// The instance is set before the controls are built, so the new table starts with the
			// one existing entry.
			ui.setWsExtDirsInstance(inst);
			ui.createWsExtDirsUI(shell, null);
			Table table = ui.wsExtDirsTable;
			assertEquals(1, table.getItemCount());
			assertEquals("/opt/a.jar", table.getItem(0).getText());
			// Inserting at 0 after the UI exists shows up as the table's first row, with no
			// refresh call in between.
			inst.addWsExtDirsEntry(0, lib("/opt/b"));
			assertEquals(2, table.getItemCount());
			assertEquals("/opt/b", table.getItem(0).getText());
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void commandManagerIsSharedUntilReleased() {
		// A resource proxy that is equal only to itself, used as the key for the manager.
		IResource res = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IResource.class},
			(proxy, m, args) -> m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : null);
		CommandManager first = EditorManager.getCommandManager(true, res);
		// While the manager is held, the same resource gets the same manager back.
		assertSame(first, EditorManager.getCommandManager(true, res));
		EditorManager.releaseCommandManager(res);
		assertNotSame(first, EditorManager.getCommandManager(true, res));
		// Releasing again at the end leaves no manager held for this resource.
		EditorManager.releaseCommandManager(res);
	}
}
