/*
 * Adds an Import CSS action for a thumbnail file, both as the only context-menu entry and as the
 * default action. The action is bound to the CSS action target found in the active editor.
 */
package com.ibm.etools.webedit.css.thumbnail;

import com.ibm.etools.webedit.css.nls.ResourceHandler;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class CSSThumbnailActionContributor extends StyleThumbnailActionContributor {
	/*
	 * @see IThumbnailActionContributor#contributeContextMenuFor(IMenuManager, FileInfo)
	 */
	public void contributeContextMenuFor(IMenuManager menu, FileInfo fileInfo) {
		if (fileInfo == null) return;
		
		// The target is null unless the active editor is a CSS multi-pane editor with a selection.
		// The action is then enabled even if the selection spans several rules, because it does
		// not need a declaration.
		CSSActionTarget target = getActionTarget();
		if (target == null) return;

		// Insert as Import CSS action
		menu.add(new ThumbnailInsertCSSAction(ResourceHandler._UI_Import_CSS_1, fileInfo, target));
	}
	/*
	 * @see IThumbnailActionContributor#getDefaultActionFor(FileInfo)
	 */
	public IAction getDefaultActionFor(FileInfo fileInfo) {
		if (fileInfo == null) return null;

		CSSActionTarget target = getActionTarget();
		if (target == null) return null;

		// Returning null when there is no file or target gives no default action at all, rather
		// than a disabled one.
		return new ThumbnailInsertCSSAction(ResourceHandler._UI_Import_CSS_1, fileInfo, target);
	}
}
