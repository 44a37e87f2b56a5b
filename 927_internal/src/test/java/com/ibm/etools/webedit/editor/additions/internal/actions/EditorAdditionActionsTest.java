package com.ibm.etools.webedit.editor.additions.internal.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.junit.Test;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/** Page Designer's Preferences... and Run on Server editor actions: when they are enabled and shown. */
public class EditorAdditionActionsTest {

	private static HTMLEditDomain domain(final int pageType) {
		return (HTMLEditDomain) Proxy.newProxyInstance(HTMLEditDomain.class.getClassLoader(),
				new Class[] { HTMLEditDomain.class }, (p, m, a) -> {
					if (m.getName().equals("getActivePageType"))
						return pageType;
					return null;
				});
	}

	private static IExtendedSimpleEditor editor(final HTMLEditDomain domain) {
		final IEditorPart part = (IEditorPart) Proxy.newProxyInstance(IEditorPart.class.getClassLoader(),
				new Class[] { IEditorPart.class }, (p, m, a) -> {
					if (m.getName().equals("getAdapter") && a[0] == HTMLEditDomain.class)
						return domain;
					return null;
				});
		return (IExtendedSimpleEditor) Proxy.newProxyInstance(IExtendedSimpleEditor.class.getClassLoader(),
				new Class[] { IExtendedSimpleEditor.class }, (p, m, a) -> {
					if (m.getName().equals("getEditorPart"))
						return part;
					return null;
				});
	}

	@Test
	public void preferencesOnlyOnTheDesignPage() {
		PreferenceActionMainMenu main = new PreferenceActionMainMenu();
		// no editor yet: disabled, and running it does nothing
		main.update();
		assertFalse(main.isEnabled());
		main.run();

		main.setActiveExtendedEditor(editor(domain(0)));
		main.update();
		assertTrue(main.isEnabled());

		// the harmless mistake: the source page is active (page type 1)
		main.setActiveExtendedEditor(editor(domain(1)));
		main.update();
		assertFalse(main.isEnabled());
	}

	@Test
	public void contextMenuEntryFollowsThePage() {
		PreferenceActionCtxMenu ctx = new PreferenceActionCtxMenu();
		assertTrue(ctx.isVisible());
		ctx.setActiveExtendedEditor(editor(domain(0)));
		assertTrue(ctx.isVisible());
		ctx.setActiveExtendedEditor(editor(domain(1)));
		assertFalse(ctx.isVisible());
		// update() enables the shared main-menu action, not this one: the entry is hidden instead
		ctx.update();
	}

	@Test
	public void runOnServerNeedsAnEditor() {
		RunOnServerAction ros = new RunOnServerAction();
		assertEquals("com.ibm.etools.webedit.editor.additions.internal.runonserver", ros.getId());
		assertEquals(ros.getText(), ros.getToolTipText());
		ros.update();
		assertFalse(ros.isEnabled());
		ros.run(); // no editor: nothing happens
		// an editor whose input is not a file
		ros.setActiveExtendedEditor(editor(domain(0)));
		ros.update();
		assertTrue(ros.isEnabled());
		ros.run();
	}
}
