package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;

/**
 * An editor action that takes over a workbench global action (cut, copy, undo ...) while a map
 * editor is active.
 */
public interface IGlobalAction {

	/**
	 * @return the menu path of the workbench item this action takes over, e.g. "edit/cut"; the
	 *         contributor copies the missing label, images and definition id from that item
	 */
	String getMenuPath();

	/**
	 * @return whether the action belongs in the context menu of the given viewer
	 */
	boolean onContextMenu(IMappingViewer viewer);
}
