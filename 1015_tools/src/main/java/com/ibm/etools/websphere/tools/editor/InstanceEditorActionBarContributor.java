package com.ibm.etools.websphere.tools.editor;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Action bar contributor for the server instance editor.
 */
public class InstanceEditorActionBarContributor extends MultiPageEditorActionBarContributor {
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * The active server instance editor.
	 */
	protected InstanceEditor editor;

	/**
	 * @see org.eclipse.ui.part.EditorActionBarContributor#init(org.eclipse.ui.IActionBars)
	 */
	public void init(IActionBars bars) {
		super.init(bars);
	}

	/**
	 * Sets the active top level editor associated with this action bar contributor.
	 * 
	 * @param part 
	 */
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		// Reactivating the same editor does nothing more; the super call above still runs every
		// time.
		if ((part != null) && part.equals(editor))
			return;

		if (part instanceof InstanceEditor) {
			editor = (InstanceEditor) part;
			// The command manager is fetched lazily the first time this editor becomes active,
			// which also triggers setCommandManager to push the instance into the pages.
			if (editor.getCommandManager() == null) {
				CommandManager cmdMgr =
					EditorManager.getCommandManager(false, editor.getResource());
				editor.setCommandManager(cmdMgr);
			}
			editor.getCommandManager().update();

			// Override undo/redo action handlers.
			getActionBars().setGlobalActionHandler("undo", editor.getUndoAction());
			// The global undo and redo handlers are routed to this editor's own actions, which run
			// through its command manager.
			getActionBars().setGlobalActionHandler("redo", editor.getRedoAction());

			getActionBars().updateActionBars();
		}
	}

	/**
	 * Sets the active page associated with this action bar contributor.
	 * 
	 * @param activeEditor 
	 */
	public void setActivePage(IEditorPart activeEditor) {
	}
}
