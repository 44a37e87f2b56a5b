/*
 * Sets up a private extension registry that contributes one mouse category with two events. It
 * opens the Filter dialog over a fresh filter, unchecks one event in the tree and presses OK, then
 * checks that only that event is hidden. The registry helper is shared with QEVViewTest, so it is
 * built once per run and reused.
 */
package com.ibm.etools.qev.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.qev.actions.ScriptActionTest;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;

/** The view's Filter dialog lists the registered event categories and hides the events left unchecked. */
public class FilterDialogTest {

	/**
	 * Plug-in XML for the registry: one "mouse" category holding onclick and onmouseover, plus the
	 * extension point they are contributed to, declared in the same contribution.
	 */
	static final String EVENTS = "<?xml version=\"1.0\"?><plugin><extension point=\"com.ibm.etools.qev.eventDefinition\">"
			+ "<category id=\"mouse\" name=\"Mouse\"><event id=\"onclick\" name=\"onclick\" displayName=\"onclick\"/>"
			+ "<event id=\"onmouseover\" name=\"onmouseover\" displayName=\"onmouseover\"/></category></extension>"
			+ "<extension-point id=\"eventDefinition\" name=\"e\"/></plugin>";

	/**
	 * The subclass lets the test fire the protected OK button's selection.
	 */
	static class Dialog extends FilterDialog {
		Dialog(Shell shell) { super(shell); }
		void ok() { getButton(IDialogConstants.OK_ID).notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event()); }
	}

	/** The Quick Edit registry outside the platform: an extension registry holding the mouse events above. */
	static synchronized void registry() throws Exception {
		ScriptActionTest.startPlugin();
		// Once a default registry exists it is reused; together with synchronized, this means the
		// contribution is added only once however many tests call here.
		if (RegistryFactory.getRegistry() != null)
			return;
		// The user token passed to createRegistry must be the one given to addContribution below,
		// which checks it against the registry's tokens.
		Object master = new Object(), user = new Object();
		final IExtensionRegistry reg = RegistryFactory.createRegistry(null, master, user);
		// A non-persistent contribution (false) under the plug-in's id, named plugin.xml, with no
		// translation bundle.
		reg.addContribution(new ByteArrayInputStream(EVENTS.getBytes("UTF-8")), ContributorFactorySimple.createContributor("com.ibm.etools.qev"),
				false, "plugin.xml", null, user);
		// From here on RegistryFactory.getRegistry returns this registry.
		RegistryFactory.setDefaultRegistryProvider(() -> reg);
	}

	@Test
	public void hidesTheUncheckedEvent() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Display display = Display.getDefault();
		registry();
		// Looked up before the dialog opens, so the same definition can be checked against the
		// filter afterwards.
		EventDefinition onclick = DefinitionsRegistry.getRegistry().getEvent("onclick");

		EventListFilter filter = new EventListFilter();
		Shell shell = new Shell(display);
		try {
			Dialog dialog = new Dialog(shell);
			dialog.setFilterState(filter);
			dialog.setBlockOnOpen(false);
			dialog.open();
			Tree tree = (Tree) find(dialog.getShell());
			// A fresh filter shows the single mouse category as checked.
			assertTrue(tree.getItemCount() == 1 && tree.getItem(0).getChecked());
			tree.getItem(0).setExpanded(true);
			org.eclipse.swt.widgets.TreeItem click = null;
			for (org.eclipse.swt.widgets.TreeItem item : tree.getItem(0).getItems())
				if (item.getText().equals("onclick"))
					click = item;
			// Unchecking onclick is the only change made before OK writes the tree's state into
			// the filter.
			click.setChecked(false);
			dialog.ok();
			assertTrue(filter.isHidden(onclick));
			assertFalse(filter.isHidden(DefinitionsRegistry.getRegistry().getEvent("onmouseover")));
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Depth-first search for the dialog's tree widget, returning null when there is none.
	 */
	private static org.eclipse.swt.widgets.Control find(org.eclipse.swt.widgets.Control c) {
		if (c instanceof Tree)
			return c;
		if (c instanceof org.eclipse.swt.widgets.Composite)
			for (org.eclipse.swt.widgets.Control k : ((org.eclipse.swt.widgets.Composite) c).getChildren()) {
				org.eclipse.swt.widgets.Control t = find(k);
				if (t != null)
					return t;
			}
		return null;
	}
}
