/*
 * Runs the popup action against proxy part and site that hand out a real parent shell, and reads
 * the title of the dialog the action opens.
 */
package com.ibm.etools.mft.connector.ui.editor.popup.actions;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.junit.Test;

/** The popup action: run opens an information dialog over the active part's shell. */
public class IterativeDiscoveryTest {

	@Test
	public void runShowsInformationOverPartShell() {
		final Display display = Display.getDefault();
		final Shell parent = new Shell(display);
		final String[] title = new String[1];
		try {
			final IWorkbenchPartSite site = (IWorkbenchPartSite) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { IWorkbenchPartSite.class }, (p, m, a) -> "getShell".equals(m.getName()) ? parent : null);
			IWorkbenchPart part = (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { IWorkbenchPart.class }, (p, m, a) -> "getSite".equals(m.getName()) ? site : null);
			IterativeDiscovery action = new IterativeDiscovery();
			action.setActivePart(null, part);
			// The dialog blocks run until closed; this timer fires inside its event loop after 200
			// ms, records each child shell's title and closes it, letting run return. If no dialog
			// opened, the title stays null and the assert fails.
			display.timerExec(200, new Runnable() {
				public void run() {
					for (Shell s : parent.getShells()) {
						title[0] = s.getText();
						s.close();
					}
				}
			});
			action.run(null);
			assertEquals("Connector Discovery Editor", title[0]);
		} finally {
			parent.dispose();
		}
	}
}
