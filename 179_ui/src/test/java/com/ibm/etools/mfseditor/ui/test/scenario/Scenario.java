package com.ibm.etools.mfseditor.ui.test.scenario;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.ui.editors.MfsEditor;
import com.ibm.etools.mfseditor.ui.palette.MfsModelCreationFactory;
import com.ibm.etools.tui.ui.TuiUiFunctions;

/**
 * What a user of the MFS editor meets, written down line by line: the editor the workbench opens for an
 * .mfs file, the editor's palette, what the palette's entries make (and a name it does not know), and the
 * licence request the editor makes when it is opened.
 */
public class Scenario {

	static final String EDITOR_ID = "com.ibm.etools.mfseditor.ui.editors.MfsEditor"; //$NON-NLS-1$

	public static String run() {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : new Display();
		StringBuilder out = new StringBuilder();
		try {
			String editor = null;
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editors")) //$NON-NLS-1$
				if (String.valueOf(e.getAttribute("extensions")).contains("mfs")) //$NON-NLS-1$ //$NON-NLS-2$
					editor = e.getAttribute("id"); //$NON-NLS-1$
			out.append("editor for PAY.mfs: ").append(editor).append('\n'); //$NON-NLS-1$
			out.append("palette for the editor: ") //$NON-NLS-1$
					.append(TuiUiFunctions.getExtension(EDITOR_ID, "com.ibm.etools.tui.ui.palette") != null).append('\n'); //$NON-NLS-1$
			MfsModelCreationFactory factory = new MfsModelCreationFactory();
			for (String name : new String[] { "inputField", "labelField", "textBox" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Object made = factory.getNewObject(name);
				out.append(name).append(": "); //$NON-NLS-1$
				if (made instanceof MfsDeviceFieldAdapter) {
					MFSDeviceField f = (MFSDeviceField) ((MfsDeviceFieldAdapter) made).getModel();
					out.append("MfsDeviceFieldAdapter protected=").append(f.getAttributes() != null && f.getAttributes().isProtected()); //$NON-NLS-1$
				} else {
					out.append(made == null ? "null" : made.getClass().getSimpleName()); //$NON-NLS-1$
				}
				out.append('\n');
			}
			try {
				new MfsEditor().init(null, null);
				out.append("open the editor: opened\n"); //$NON-NLS-1$
			} catch (PartInitException e) {
				out.append("open the editor: refused by the licence check\n"); //$NON-NLS-1$
				System.out.println("licence refusal: " + e.getMessage()); //$NON-NLS-1$
			}
		} catch (Throwable t) {
			t.printStackTrace();
			out.append("failed: ").append(t).append('\n'); //$NON-NLS-1$
		} finally {
			try {
				display.dispose();
			} catch (RuntimeException e) {
				// runnables queued for the workbench window, which this platform does not open
			}
		}
		return out.toString();
	}
}
