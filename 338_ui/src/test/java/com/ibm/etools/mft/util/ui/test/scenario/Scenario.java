/*
 * Sets up three broker projects in the workspace, reports what NewWizardUtils finds for them, then
 * drives the container choice dialog and returns everything it saw as one string. Flows only has
 * the broker nature, Orders is an application that references Flows, and Common is a library. The
 * dialog opens without blocking so its widgets can be read. They are walked in tree order, one
 * radio button is selected, and the dialog's choice is read after it closes. Any Throwable stops
 * the run, and its stack trace is appended after whatever output was already written.
 */
package com.ibm.etools.mft.util.ui.test.scenario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.wizards.IWizardDescriptor;

import com.ibm.etools.mft.util.ui.wizards.ChooseNewContainerDialog;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;

/** What a user of the new-artefact wizards meets, written down line by line. */
public class Scenario {

	static final String MB = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
	static final String APP = "com.ibm.etools.msgbroker.tooling.applicationNature"; //$NON-NLS-1$
	static final String LIB = "com.ibm.etools.msgbroker.tooling.libraryNature"; //$NON-NLS-1$

	public static String run() {
		StringBuilder out = new StringBuilder();
		try {
			IWorkspace ws = ResourcesPlugin.getWorkspace();
			// Order matters: Flows must exist before Orders can list it as a referenced project.
			IProject flows = project(ws, "Flows", new IProject[0], MB); //$NON-NLS-1$
			project(ws, "Orders", new IProject[] { flows }, MB, APP); //$NON-NLS-1$
			project(ws, "Common", new IProject[0], MB, LIB); //$NON-NLS-1$
			out.append("applications and libraries ").append(Arrays.asList(NewWizardUtils.getAppLibs())).append('\n'); //$NON-NLS-1$
			out.append("libraries ").append(names(NewWizardUtils.getLibProjects())).append('\n'); //$NON-NLS-1$
			out.append("broker projects ").append(names(NewWizardUtils.getAllMBAppLibProjects().toArray(new IProject[0]))).append('\n'); //$NON-NLS-1$
			out.append("logical container of Flows ").append(NewWizardUtils.getLogicalContainer("Flows").getName()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("physical container of Orders ").append(NewWizardUtils.getPhysicalContainer("Orders", false).getName()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			// StringBuilder.append(Object) prints a null result as "null", so this line never
			// needs a getName call.
			out.append("physical container of \"\" ").append(NewWizardUtils.getPhysicalContainer("", false)).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			out.append("open no wizard ").append(NewWizardUtils.openWizard((IWizardDescriptor) null, null)).append('\n'); //$NON-NLS-1$

			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ChooseNewContainerDialog dialog = new ChooseNewContainerDialog(shell);
			dialog.setAvailableOptions(false, true, true);
			// With blocking off, JFace's open returns at once, leaving the dialog's widgets live
			// for reading and changing below.
			dialog.setBlockOnOpen(false);
			dialog.open();
			List<Control> controls = new ArrayList<Control>();
			// Collects the dialog shell and every descendant depth-first, parent before children,
			// so the output follows the layout order.
			controls(dialog.getShell(), controls);
			out.append("dialog \"").append(dialog.getShell().getText()).append('"'); //$NON-NLS-1$
			Button mb = null;
			for (Control c : controls) {
				if (c instanceof Label && ((Label) c).getText().length() > 0)
					out.append(" | ").append(((Label) c).getText()); //$NON-NLS-1$
				// Only radio-style buttons match; push buttons such as OK or Cancel fall through.
				if (c instanceof Button && (c.getStyle() & org.eclipse.swt.SWT.RADIO) != 0) {
					Button b = (Button) c;
					out.append(" | (").append(b.getSelection() ? "x" : " ").append(") ").append(b.getText()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					// Mnemonic '&' is stripped before comparing, so a text like "&Message..."
					// still matches.
					if (b.getText().replace("&", "").startsWith("Message")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						mb = b;
					else
						b.setSelection(false);
				}
			}
			out.append('\n');
			// If no radio text starts with "Message", mb stays null, and the exception ends up in
			// the catch below.
			mb.setSelection(true);
			dialog.close();
			out.append("chosen ").append(dialog.getSelection() == NewWizardUtils.IS_CREATING_MB_PROJ ? "Message Broker project" : String.valueOf(dialog.getSelection())).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
			// Disposing the parent shell also disposes any child shells still open.
			shell.dispose();
		}
		catch (Throwable t) {
			java.io.StringWriter w = new java.io.StringWriter();
			// The trace goes into the returned text instead of propagating, so the caller always
			// gets a string.
			t.printStackTrace(new java.io.PrintWriter(w));
			out.append("failed: ").append(w); //$NON-NLS-1$
		}
		return out.toString();
	}

	/**
	 * Creation fails if a project of that name already exists. The project must be open before its
	 * description can be read, and changes to the description only take effect through
	 * setDescription.
	 */
	private static IProject project(IWorkspace ws, String name, IProject[] refs, String... natures) throws Exception {
		IProject p = ws.getRoot().getProject(name);
		p.create(null);
		p.open(null);
		IProjectDescription d = p.getDescription();
		d.setNatureIds(natures);
		d.setReferencedProjects(refs);
		p.setDescription(d, null);
		return p;
	}

	private static String names(IProject[] projects) {
		List<String> names = new ArrayList<String>();
		for (IProject p : projects)
			names.add(p.getName());
		// Sorting makes the output independent of the order in which the array came back.
		java.util.Collections.sort(names);
		return names.toString();
	}

	private static void controls(Control c, List<Control> found) {
		found.add(c);
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				controls(child, found);
	}
}
