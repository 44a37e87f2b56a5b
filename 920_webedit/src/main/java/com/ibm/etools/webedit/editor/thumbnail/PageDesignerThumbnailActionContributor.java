/*
 * Base for thumbnail action contributors: each subclass asks getFileActionTarget for the active
 * editor's IFileActionTarget adapter before building actions, and isActive reports whether such an
 * adapter exists.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.thumbnail.ThumbnailActionResourceConstants;
import com.ibm.iwt.thumbnail.IThumbnailActionContributor;

import org.eclipse.ui.IEditorPart;

/**
 * Base/utility class for contributing Thumbnail actions.
 */
public abstract class PageDesignerThumbnailActionContributor implements IThumbnailActionContributor, ThumbnailActionResourceConstants {

	protected IFileActionTarget getFileActionTarget() {
		// Returns null when no editor is active or the editor does not adapt to IFileActionTarget.
		IEditorPart edit = WebEditPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (edit != null) {
			return (IFileActionTarget) edit.getAdapter(IFileActionTarget.class);
		}
		return null;
	}
	
	public boolean isActive() {
		if (getFileActionTarget() != null)
			return true;
		return false;
	}

}
