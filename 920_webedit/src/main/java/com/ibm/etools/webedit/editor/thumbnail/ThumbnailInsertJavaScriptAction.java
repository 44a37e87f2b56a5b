/*
 * Inserts the thumbnail's file as JavaScript through the target, passing its OS path and the
 * constructor's type; enablement uses the free layout caret check and canInsertFile.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

public class ThumbnailInsertJavaScriptAction extends PageDesignerThumbnailAction {
	/**
	 * Only handed to insertJavaScript, never read by canPerform.
	 */
	private int type;

	public ThumbnailInsertJavaScriptAction(String text, FileInfo file, IFileActionTarget target, int type) {
		super(text, file, target);
		this.type = type;
	}

	protected boolean canPerform() {
		
		if(isFreeLayoutMode() && !isCaretVisible())
			return false;
		
		return target.canInsertFile(file.getLocation().toOSString());
	}

	public void run() {
		target.insertJavaScript(file.getLocation().toOSString(), type);
	}

}
