/*
 * Inserts the thumbnail's file as a page background using its OS path; in free layout mode it
 * stays disabled unless a caret is visible, otherwise the target's canInsertFile decides.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertAsBackgroundAction extends PageDesignerThumbnailAction {

	public ThumbnailInsertAsBackgroundAction(String text, FileInfo file, IFileActionTarget target) {
		super(text, file, target);
	}

	protected boolean canPerform() {
		
		if(isFreeLayoutMode() && !isCaretVisible())
			return false;

		return target.canInsertFile(file.getLocation().toOSString());
	}

	public void run() {
		target.insertAsBackground(file.getLocation().toOSString());
	}

}
