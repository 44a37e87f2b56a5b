/*
 * Checks the style designer's menus. The tool bar declares exactly the preferences action id. The
 * context menu provider puts the registry's preferences action first while it is enabled, and adds
 * nothing at all once it is disabled.
 */
package com.ibm.etools.siteedit.style.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;

import com.ibm.etools.gef.ui.actions.ActionRegistry;

/** The style designer's tool bar ids and context menu (its preferences action, shown only while enabled). */
public class StyleEditorMenusTest {

	@Test
	public void toolBarDeclaresThePreferencesAction() {
		// The anonymous subclass exposes the inherited toolbarActions field through ids(). The
		// whole list is compared, so any extra id fails the test.
		assertEquals(Collections.singletonList("edit.preferences"), new StyleActionBarContributor() {
			Object ids() {
				return toolbarActions;
			}
		}.ids());
	}

	@Test
	public void contextMenuHoldsThePreferencesActionOnlyWhenEnabled() {
		final ActionRegistry registry = new ActionRegistry();
		Action prefs = new Action("Preferences") {};
		prefs.setId("edit.preferences");
		registry.registerAction(prefs);
		// The proxy editor answers getAdapter(ActionRegistry.class) with the registry and every
		// other call with null. The provider can therefore reach the action only through the
		// registry.
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(IEditorPart.class.getClassLoader(),
			new Class[] {IEditorPart.class},
			(proxy, m, args) -> "getAdapter".equals(m.getName()) && args[0] == ActionRegistry.class ? registry : null);
		StyleContextMenuProvider provider = new StyleContextMenuProvider(editor);

		MenuManager menu = new MenuManager();
		provider.buildContextMenu(menu, null);
		assertSame(prefs, ((ActionContributionItem) menu.getItems()[0]).getAction());

		// The same provider builds a fresh menu. Zero items are expected, so not even a separator
		// may be added while the action is disabled.
		prefs.setEnabled(false);
		MenuManager none = new MenuManager();
		provider.buildContextMenu(none, null);
		assertEquals(0, none.getItems().length);
	}
}
