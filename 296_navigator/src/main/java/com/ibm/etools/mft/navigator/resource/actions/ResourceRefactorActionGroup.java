package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;

/**
 * The navigator's copy, paste, move, rename and delete actions: the global handlers, the context
 * menu entries, the Delete key and the F2 key. The selection comes from the group's context.
 */
public class ResourceRefactorActionGroup extends ActionGroup {

	private final Clipboard clipboard;
	private final ResourcePasteAction pasteAction;
	private final ResourceCopyAction copyAction;
	private final ResourceMoveAction moveAction;
	private final ResourceRenameAction renameAction;
	private final ResourceDeleteAction deleteAction;

	public ResourceRefactorActionGroup(Shell shell) {
		clipboard = new Clipboard(shell.getDisplay());
		pasteAction = new ResourcePasteAction(shell, clipboard);
		copyAction = new ResourceCopyAction(shell, clipboard, pasteAction);
		moveAction = new ResourceMoveAction(shell);
		renameAction = new ResourceRenameAction(shell);
		deleteAction = new ResourceDeleteAction(shell);
	}

	public void dispose() {
		clipboard.dispose();
		super.dispose();
	}

	public void fillActionBars(IActionBars actionBars) {
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), copyAction);
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), pasteAction);
		actionBars.setGlobalActionHandler(ActionFactory.MOVE.getId(), moveAction);
		actionBars.setGlobalActionHandler(ActionFactory.RENAME.getId(), renameAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
	}

	public void fillContextMenu(IMenuManager menu) {
		update(selection());
		menu.add(copyAction);
		menu.add(pasteAction);
		menu.add(moveAction);
		menu.add(renameAction);
		menu.add(deleteAction);
	}

	/** Delete deletes the selection, F2 renames it. */
	public void handleKeyPressed(KeyEvent e) {
		if (e.character == SWT.DEL && e.stateMask == 0) {
			if (deleteAction.isEnabled()) {
				deleteAction.run();
			}
		} else if (e.keyCode == SWT.F2 && e.stateMask == 0 && renameAction.isEnabled()) {
			renameAction.run();
		}
	}

	public void updateActionBars() {
		update(selection());
	}

	private IStructuredSelection selection() {
		return getContext() == null ? null : (IStructuredSelection) getContext().getSelection();
	}

	private void update(IStructuredSelection selection) {
		if (selection == null) {
			return;
		}
		copyAction.selectionChanged(selection);
		pasteAction.selectionChanged(selection);
		moveAction.selectionChanged(selection);
		renameAction.selectionChanged(selection);
		deleteAction.selectionChanged(selection);
	}
}
