/*
 * Supplies thumbnail-view actions for CSS files to the page editor. Both methods return early,
 * contributing nothing, when the file is null or the base class finds no file action target in the
 * active editor. Otherwise the context menu gets an insert-into-page action under the create-link
 * label plus an insert-link action, and the default action is an insert-into-page action offered
 * only while a caret exists.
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

public class CSSThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		menu.add(new ThumbnailInsertIntoPageAction(ResourceHandler.Create_CSS_Link_UI_, file, target));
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

		if (hasCaret())
			return new ThumbnailInsertIntoPageAction("", file, target); //$NON-NLS-1$
		else
			return null;
	}

	/**
	 * True only when there is an active HTML edit domain whose selection mediator reports a
	 * non-null range.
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
