/*
 * Checks that DeleteRuleDialog lists each navigation rule by its from-view. It also checks that
 * Select All followed by the default button closes the dialog with OK and returns every rule in
 * list order. The find helper searches the widget tree depth first for the first control of a
 * given type, optionally matching a button's text.
 */
package com.ibm.etools.model2.faces.dialogs.deleteRule;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.model2.faces.index.collection.NavigationRule;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class DeleteRuleDialogTest {

	/**
	 * With null text any control of the type matches; with text given, the child is cast to
	 * Button, so only Button is searched by text.
	 */
	private static Control find(Composite c, Class<?> type, String text) {
		for (Control child : c.getChildren()) {
			if (type.isInstance(child) && (text == null || text.equals(((Button) child).getText()))) return child;
			if (child instanceof Composite) {
				Control f = find((Composite) child, type, text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@Test
	public void listsRulesByFromViewAndSelectAllChoosesAll() {
		Shell shell = new Shell(Display.getDefault());
		try {
			NavigationRule a = new NavigationRule("/a.jsp", null, "ok", "/b.jsp"), b = new NavigationRule("/c.jsp", null, "no", "/d.jsp");
			DeleteRuleDialog d = new DeleteRuleDialog(shell);
			d.setNavigationRules(new ArrayList(Arrays.asList(a, b)));
			// A non-blocking open returns at once, so the test can drive the live dialog
			// afterwards.
			d.setBlockOnOpen(false);
			d.open();
			List list = (List) find(d.getShell(), List.class, null);
			// The list shows each rule's first constructor argument, in the order the rules were
			// set.
			assertEquals(Arrays.asList("/a.jsp", "/c.jsp"), Arrays.asList(list.getItems()));
			// Firing a selection event runs the button's listeners as a click would.
			find(d.getShell(), Button.class, "Select All").notifyListeners(SWT.Selection, null);
			d.getShell().getDefaultButton().notifyListeners(SWT.Selection, null);
			assertEquals(Window.OK, d.getReturnCode());
			// The selected rules come back as the same objects, in list order.
			assertEquals(Arrays.asList(a, b), d.getSelectedItems());
		} finally {
			shell.dispose();
		}
	}
}
