/*
 * Inserts the thumbnail's file as a sound through the target, passing its OS path and the
 * constructor's type; enablement uses the free layout caret check and canInsertFile.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertSoundAction extends PageDesignerThumbnailAction {
	/**
	 * Only handed to insertSound, never read by canPerform.
	 */
	private int type;

	public ThumbnailInsertSoundAction(String text, FileInfo file, IFileActionTarget target, int type) {
		super(text, file, target);
		this.type = type;
	}

	protected boolean canPerform() {
		
		if(isFreeLayoutMode() && !isCaretVisible())
			return false;
		
		return target.canInsertFile(file.getLocation().toOSString());
	}

	public void run() {
		target.insertSound(file.getLocation().toOSString(), type);
	}
}
