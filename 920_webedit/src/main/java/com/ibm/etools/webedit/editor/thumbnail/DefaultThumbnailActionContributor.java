/*
 * Supplies thumbnail-view actions for a file: an insert-into-page and an insert-link item for the
 * context menu, and an insert-link action as the default, where the other contributors shown
 * default to insert-into-page. Nothing is contributed when the file is null or the active editor
 * yields no file action target.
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

public class DefaultThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		menu.add(new ThumbnailInsertIntoPageAction(ResourceHandler.Insert_into_Page_UI_, file, target));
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

		// Without a caret the caller gets null and so no default action.
		if (hasCaret())
			return new ThumbnailInsertLinkIntoPageAction("", file, target); //$NON-NLS-1$
		else
			return null;
	}

	/**
	 * Same check as isCaretVisible in PageDesignerThumbnailAction: a non-null range from the
	 * active edit domain's selection mediator.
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
