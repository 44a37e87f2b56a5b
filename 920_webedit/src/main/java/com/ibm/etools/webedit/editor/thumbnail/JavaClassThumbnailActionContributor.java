/*
 * Supplies thumbnail-view actions for Java class files: the context menu offers insertion as
 * applet or as bean, plus an insert-link action, each built on the active editor's file action
 * target. Nothing is added when the file or the target is null.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public class JavaClassThumbnailActionContributor extends PageDesignerThumbnailActionContributor {

	public void contributeContextMenuFor(IMenuManager menu, FileInfo file) {
		if (file == null) {
			return;
		}

		IFileActionTarget target = getFileActionTarget();
		if (target == null) {
			return;
		}

		// 3: insert as applet, 4: insert as bean
		menu.add(new ThumbnailInsertJavaClassAction(ResourceHandler.Insert_as_Applet_UI_, file, target, 3));
		menu.add(new ThumbnailInsertJavaClassAction(ResourceHandler.Insert_as_Bean_UI_, file, target, 4));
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

		// Unlike the image and HTML contributors, the applet action is returned as the default
		// without any caret check.
		return new ThumbnailInsertJavaClassAction("", file, target, 3); //$NON-NLS-1$
	}
}
