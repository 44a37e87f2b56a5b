/*
 * Editor contract for the site designer: callbacks for replaced, removed or changed resources that
 * take the file path, plus queries for the saving, deleting and property-sheet states.
 */
package com.ibm.etools.siteedit.site.editor;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.IEditorPart;

/*
 * this interface defines additional properties for the SiteDesigner
 */
public interface ISiteDesigner extends IEditorPart {

	public void handleContentReplaced(IPath currentFile);
	public void handleResourceRemoved(IPath currentFile);
	public boolean isPropertySheetVisible();
	public boolean isNowSaving();
	public boolean isNowDeleting();
	public boolean changedResourceIsMe(IPath currentFile);
}
