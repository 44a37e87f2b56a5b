/*
 * Checks that the browse source action delegate sets the enabled state of the menu action it is
 * given on each selection change, according to whether the selected module has a source container.
 */
package com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.iseries.app.model.bin.BinFactory;
import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.systems.app.model.src.SrcFactory;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** The diagram's Open/Browse source menu actions are enabled only for elements that know their source. */
public class OpenSourceActionTest {

	@Test
	public void disabledForModuleWithoutSourceEnabledOnceItHasOne() {
		// A plain action with no behaviour of its own; only its enabled flag is read.
		Action action = new Action() { };
		ILEBoundModule module = BinFactory.eINSTANCE.createILEBoundModule();
		OpenSourceAction open = new BrowseSourceAction();
		open.selectionChanged(action, new StructuredSelection(module));
		assertFalse(action.isEnabled());

		// Any source container enables the action, even an empty one with no location; the same
		// delegate re-evaluates on the second selectionChanged.
		module.setSourceContainer(SrcFactory.eINSTANCE.createSourceContainer());
		open.selectionChanged(action, new StructuredSelection(module));
		assertTrue(action.isEnabled());
	}
}
