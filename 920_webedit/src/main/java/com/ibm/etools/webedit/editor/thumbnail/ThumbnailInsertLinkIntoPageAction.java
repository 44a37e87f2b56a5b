/*
 * Inserts a link to the thumbnail's file into the page. Unlike the insert actions, it is enabled
 * when a caret is visible in any mode, or in free layout mode when exactly one layout cell or
 * layout table is selected. The target's canLinkFile then has the final say.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.iwt.thumbnail.FileInfo;

import org.w3c.dom.NodeList;

public class ThumbnailInsertLinkIntoPageAction extends PageDesignerThumbnailAction {

	public ThumbnailInsertLinkIntoPageAction(String text, FileInfo file, IFileActionTarget target) {
		super(text, file, target);
	}

	protected boolean canPerform() {
		
		if (!canInsertLinkIntoPage())
			return false;

		return target.canLinkFile(file.getLocation().toOSString());
	}

	public void run() {
		// Uses the file's OS path, the same string canLinkFile checked.
		target.insertLinkToFile(file.getLocation().toOSString());
	}
	
	/**
	 * Checks the caret first, so outside free layout mode a visible caret is the only way to
	 * enable the action.
	 */
	private boolean canInsertLinkIntoPage() {
		if(isCaretVisible())
			return true;
		
		// in free layout mode a single selected layout cell or table also accepts a link
		IFreeLayoutSupportUtilAdapter freeLayout = getFreeLayoutAdapter();
		if(freeLayout != null && freeLayout.isFreeLayoutMode()) {
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if(domain != null && domain.getSelectionMediator() != null) {
				HTMLSelectionMediator mediator = domain.getSelectionMediator();
				NodeList nl = mediator.getNodeList();
				if(nl != null && nl.getLength() == 1) {
					if(freeLayout.isLayoutCell(nl.item(0)) || freeLayout.isLayoutTable(nl.item(0)))
						return true;
				}
			}
		}
		
		return false;
	}

}
