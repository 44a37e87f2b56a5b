/*
 * Editor action bar contributor that keeps an editor reference and a text operation target,
 * exposing the target through a getter.
 */
package com.ibm.etools.siteedit.site.edit;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.EditorActionBarContributor;

public class SiteDesignerContributor extends EditorActionBarContributor {
	private ITextOperationTarget actionTarget;

	private IEditorPart fCurrentEditor = null;

	public ITextOperationTarget getActionTarget() {
		return actionTarget;
	}
}
