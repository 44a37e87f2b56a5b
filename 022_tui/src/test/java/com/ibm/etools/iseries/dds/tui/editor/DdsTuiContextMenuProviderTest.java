/*
 * Checks DdsTuiContextMenuProvider's menu for two selections. An ordinary edit part gets
 * Properties and then Undo, while the screen's presentation model part gets an empty menu. The
 * viewer, action registry and provider are subclassed so that selection and actions come from
 * local lists and maps, and the alignment submenu is skipped.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.ActionFactory;
import org.junit.Test;

import com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction;
import com.ibm.etools.iseries.dds.tui.editparts.DdsPresentationModelEditPart;

/** The DDS design page's context menu: Properties above Undo, and no menu for the whole screen. */
public class DdsTuiContextMenuProviderTest {

	/**
	 * A bare graphical edit part with an empty figure and no edit policies, and not a presentation
	 * model part.
	 */
	static class Part extends AbstractGraphicalEditPart {
		protected org.eclipse.draw2d.IFigure createFigure() { return new org.eclipse.draw2d.Figure(); }
		protected void createEditPolicies() { }
	}

	@Test
	public void propertiesComesFirstAndTheScreenItselfGetsNoMenu() {
		// Creates or fetches the default SWT Display before the viewer and menus are built.
		org.eclipse.swt.widgets.Display.getDefault();
		final List<Object> selected = new ArrayList<Object>();
		// The viewer reports the test's list as its selection, so changing the list changes which
		// part the provider builds the menu for.
		GraphicalViewerImpl viewer = new GraphicalViewerImpl() {
			public List getSelectedEditParts() { return selected; }
		};
		final java.util.Map<Object, Object> actions0 = new java.util.HashMap<Object, Object>();
		// GEF 3.2's registerAction calls the old JFace Assert, so the registry is read from a map
		ActionRegistry registry = new ActionRegistry() {
			public org.eclipse.jface.action.IAction getAction(Object key) { return (org.eclipse.jface.action.IAction) actions0.get(key); }
		};
		Action undo = new Action("Undo") { };
		undo.setId(ActionFactory.UNDO.getId());
		Action properties = new Action("Properties") { };
		properties.setId(DdsPropertiesAction.ID);
		actions0.put(undo.getId(), undo);
		actions0.put(properties.getId(), properties);
		// the alignment submenu needs a running design page's resource bundle; it is left out here
		DdsTuiContextMenuProvider provider = new DdsTuiContextMenuProvider(viewer, registry) {
			protected void buildAlignmentMenu(org.eclipse.jface.action.IMenuManager manager) { }
		};

		selected.add(new Part());
		MenuManager menu = new MenuManager();
		provider.buildContextMenu(menu);
		// Only action items are counted; any other contribution items are skipped before the order
		// is checked.
		List<Object> actions = new ArrayList<Object>();
		for (IContributionItem item : menu.getItems())
			if (item instanceof ActionContributionItem)
				actions.add(((ActionContributionItem) item).getAction());
		assertSame(properties, actions.get(0));
		assertSame(undo, actions.get(1));

		// With the whole-screen presentation model part selected, the provider adds no items at
		// all.
		selected.set(0, new DdsPresentationModelEditPart());
		MenuManager none = new MenuManager();
		provider.buildContextMenu(none);
		assertEquals(0, none.getItems().length);
	}
}
