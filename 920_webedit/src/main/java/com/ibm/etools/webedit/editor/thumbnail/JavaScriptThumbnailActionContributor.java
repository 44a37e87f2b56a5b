/*
 * Supplies thumbnail-view actions for script files: four ThumbnailInsertJavaScriptAction items
 * that differ only in label and type code, all bound to the active editor's file action target.
 * When the file or that target is null, nothing is added and no default action is returned.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class JavaScriptThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		// 5: into page, 6: into head, 7: link into page, 8: link into head
		menu.add(new ThumbnailInsertJavaScriptAction(ResourceHandler.Insert_into_Page_UI_, file, target, 5));
		menu.add(new ThumbnailInsertJavaScriptAction(ResourceHandler.Insert_in_Head_UI_, file, target, 6));
		menu.add(new ThumbnailInsertJavaScriptAction(ResourceHandler.Insert_Link_into_Page_UI_, file, target, 7));
		menu.add(new ThumbnailInsertJavaScriptAction(ResourceHandler.Insert_Link_into_Head_UI_, file, target, 8));
	}

	public IAction getDefaultActionFor(FileInfo file) {
		if (file == null) {
			return null;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return null;
		}

		// The default is type 5, insertion into the page, returned with no caret check.
		return new ThumbnailInsertJavaScriptAction("", file, target, 5); //$NON-NLS-1$
	}
}
