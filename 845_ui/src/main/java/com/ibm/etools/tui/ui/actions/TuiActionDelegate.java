package com.ibm.etools.tui.ui.actions;

import com.ibm.etools.tui.ui.editors.ITuiEditor;

import java.util.Iterator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * The base of the TUI editors' action delegates: keeps the selection and the editor the action works
 * on (the one it was contributed to, else the active editor).
 */
public abstract class TuiActionDelegate implements IActionDelegate2, IEditorActionDelegate {

	private ISelection selection;
	private IEditorPart activeEditor;

	public void init(IAction action) {
	}

	public void dispose() {
	}

	public void runWithEvent(IAction action, Event event) {
		run(action);
	}

	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.activeEditor = targetEditor;
	}

	protected ISelection getSelection() {
		return selection;
	}

	protected void setSelection(ISelection selection) {
		this.selection = selection;
	}

	/** The editor the action works on: the one it was given, else the workbench's active editor. */
	protected IEditorPart getActiveEditorPart() {
		if (activeEditor != null)
			return activeEditor;
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		return page == null ? null : page.getActiveEditor();
	}

	/** The active editor as a TUI editor, or null when it is none. */
	protected ITuiEditor getActiveTuiEditor() {
		IEditorPart part = getActiveEditorPart();
		if (part instanceof ITuiEditor)
			return (ITuiEditor) part;
		return part == null ? null : (ITuiEditor) part.getAdapter(ITuiEditor.class);
	}

	/**
	 * The most specific class all the selected elements are instances of; null for an empty
	 * selection.
	 */
	public static Class getTypeOfSelection(IStructuredSelection selection) {
		Class type = null;
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o == null)
				continue;
			if (type == null) {
				type = o.getClass();
			} else {
				while (!type.isInstance(o))
					type = type.getSuperclass();
			}
		}
		return type;
	}
}
