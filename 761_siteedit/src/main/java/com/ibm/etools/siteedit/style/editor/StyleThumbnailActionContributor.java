/*
 * A thumbnail action contributor that adds no context menu items and offers no default action,
 * whatever the input.
 */
package com.ibm.etools.siteedit.style.editor;

import com.ibm.etools.webedit.editor.thumbnail.PageDesignerThumbnailActionContributor;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class StyleThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	// no context menu entries are contributed
	public void contributeContextMenuFor(IMenuManager menuManager, FileInfo info) {
		// Only returns early, so the menu is left unchanged on every path.
		if (info == null)
			return;
		if(getFileActionTarget() == null) return;
	}

	// no default action is provided
	public IAction getDefaultActionFor(FileInfo info) {
		// Each branch returns null, so callers never receive a default action.
		if (info == null)
			return null;
		if(getFileActionTarget() == null) return null;
		return null;
	}
}
