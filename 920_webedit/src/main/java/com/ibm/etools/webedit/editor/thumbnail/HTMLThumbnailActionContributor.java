/*
 * Supplies thumbnail-view actions for HTML files: an insert-file-into-page and an insert-link item
 * for the context menu, and an insert-into-page default action. Both methods give nothing,
 * returning early or returning null, when the file is null or the active editor adapts to no file
 * action target.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class HTMLThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		menu.add(new ThumbnailInsertIntoPageAction(ResourceHandler.Insert_File_into_Page_UI_, file, target));
		menu.add(new ThumbnailInsertLinkIntoPageAction(ResourceHandler.Insert_Link_into_Page_UI_, file, target));
	}

	public IAction getDefaultActionFor(FileInfo file) {
		if (file == null) {
			return null;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return null;
		}

		// The default action is offered only while the active edit domain has a selection range;
		// otherwise null.
		if (hasCaret())
			return new ThumbnailInsertIntoPageAction("", file, target); //$NON-NLS-1$
		else
			return null;
	}

	/**
	 * Repeats PageDesignerThumbnailAction.isCaretVisible: false when there is no active edit
	 * domain or mediator.
	 */
	private boolean hasCaret() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null && domain.getSelectionMediator() != null) {
			HTMLSelectionMediator mediator = domain.getSelectionMediator();
			if (mediator.getRange() != null)
				return true;
		}
		return false;
	}
}
