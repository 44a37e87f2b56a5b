/*
 * Inserts the thumbnail's file into the page at its OS path; it is disabled in free layout mode
 * when no caret is shown, and otherwise left to the target's canInsertFile.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertIntoPageAction extends PageDesignerThumbnailAction {

	public ThumbnailInsertIntoPageAction(String text, FileInfo file, IFileActionTarget target) {
		super(text, file, target);
	}

	protected boolean canPerform() {
		
		if(isFreeLayoutMode() && !isCaretVisible())
			return false;
		
		return target.canInsertFile(file.getLocation().toOSString());
	}

	public void run() {
		target.insertFile(file.getLocation().toOSString());
	}

}
