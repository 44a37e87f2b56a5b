/*
 * Checks that the action bar contributor gets the preferences action from the active editor's
 * ActionRegistry adapter. It adds the action to the menu and, after a separator, to the tool bar.
 * When the active editor has no registry, it adds nothing.
 */
package com.ibm.etools.siteedit.style.editor.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;

import com.ibm.etools.gef.ui.actions.ActionRegistry;

/** The style editor's action bars show the editor's preferences action (from its action registry). */
public class StyleActionBarContributorTest {

	/**
	 * This builds a proxy editor whose getAdapter(ActionRegistry.class) returns the given
	 * registry, which may be null. Every other call returns null.
	 */
	private static IEditorPart editor(final ActionRegistry registry) {
		return (IEditorPart) Proxy.newProxyInstance(IEditorPart.class.getClassLoader(), new Class[]{IEditorPart.class},
			(proxy, m, args) -> "getAdapter".equals(m.getName()) && args[0] == ActionRegistry.class ? registry : null);
	}

	@Test
	public void preferencesActionGoesToMenuAndToolbar() {
		ActionRegistry registry = new ActionRegistry();
		Action prefs = new Action("Preferences") {};
		// The id comes from ActionConstants.PREFERENCES, so it matches whatever id the contributor
		// looks up in the registry.
		prefs.setId(ActionConstants.PREFERENCES);
		registry.registerAction(prefs);
		StyleActionBarContributor contributor = new StyleActionBarContributor();
		contributor.setActiveEditor(editor(registry));
		MenuManager menu = new MenuManager();
		contributor.contributeToMenu(menu);
		assertSame(prefs, ((ActionContributionItem) menu.getItems()[0]).getAction());
		ToolBarManager toolbar = new ToolBarManager();
		contributor.contributeToToolBar(toolbar);
		assertEquals(2, toolbar.getItems().length); // a separator, then the action

		// With a null registry the new tool bar must stay empty, so the separator is left out as
		// well as the action.
		contributor.setActiveEditor(editor(null));
		ToolBarManager none = new ToolBarManager();
		contributor.contributeToToolBar(none);
		assertEquals(0, none.getItems().length);
	}
}
