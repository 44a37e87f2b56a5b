/*
 * Supplies thumbnail-view actions for image files: the context menu gets insert-into-page,
 * insert-as-background-image and insert-link actions in that order, and the default action is
 * insert-into-page while a caret exists. When the file is null or the active editor has no file
 * action target, nothing is added and the default is null.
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

public class ImageThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		menu.add(new ThumbnailInsertIntoPageAction(ResourceHandler.Insert_into_Page_UI_, file, target));
		menu.add(new ThumbnailInsertAsBackgroundAction(ResourceHandler.Insert_as_Background_Image_UI_, file, target));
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

		// Without a selection range in the active edit domain there is no default action.
		if (hasCaret())
			return new ThumbnailInsertIntoPageAction("", file, target); //$NON-NLS-1$
		else
			return null;
	}

	/**
	 * True only when an active HTML edit domain's selection mediator returns a non-null range.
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
