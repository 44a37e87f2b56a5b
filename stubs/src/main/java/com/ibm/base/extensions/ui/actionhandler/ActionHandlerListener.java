package com.ibm.base.extensions.ui.actionhandler;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Stand-in for the maker's base extensions action handler (com.ibm.base.extensions.ui.actionhandler), not
 * available: connects a part to the workbench's global Cut, Copy, Paste and Select All actions, which act
 * on the text field that has the focus.
 */
public class ActionHandlerListener {

	public static void connectPart(IWorkbenchPart part) {
		if (!(part instanceof IEditorPart) || ((IEditorPart) part).getEditorSite() == null)
			return;
		IActionBars bars = ((IEditorPart) part).getEditorSite().getActionBars();
		if (bars == null)
			return;
		bars.setGlobalActionHandler(ActionFactory.CUT.getId(), new TextAction(0));
		bars.setGlobalActionHandler(ActionFactory.COPY.getId(), new TextAction(1));
		bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), new TextAction(2));
		bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), new TextAction(3));
		bars.updateActionBars();
	}

	static class TextAction extends Action {
		private final int kind;

		TextAction(int kind) {
			this.kind = kind;
		}

		public void run() {
			Control c = Display.getCurrent() == null ? null : Display.getCurrent().getFocusControl();
			if (!(c instanceof Text))
				return;
			Text t = (Text) c;
			switch (kind) {
			case 0: t.cut(); break;
			case 1: t.copy(); break;
			case 2: t.paste(); break;
			default: t.selectAll();
			}
		}
	}
}
