/*
 * Editor action bar contributor that adds no actions of its own and only exposes a text operation
 * target through getActionTarget.
 */
package com.ibm.etools.siteedit.style.edit;

import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.ui.part.EditorActionBarContributor;

public class StyleDesignerContributor extends EditorActionBarContributor {

	private ITextOperationTarget actionTarget;

	public StyleDesignerContributor() {
		super();
	}

	public ITextOperationTarget getActionTarget() {
		return actionTarget;
	}
}
