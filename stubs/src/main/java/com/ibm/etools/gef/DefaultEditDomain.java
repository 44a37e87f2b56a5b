// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): the edit domain class of an editor, made
// for the editor part whose viewers it serves and keeping that part.
package com.ibm.etools.gef;

import org.eclipse.ui.IEditorPart;

public class DefaultEditDomain implements EditDomain {

	private final IEditorPart editorPart;

	public DefaultEditDomain(IEditorPart editorPart) {
		this.editorPart = editorPart;
	}

	/** The editor part this domain was made for. */
	public IEditorPart getEditorPart() {
		return editorPart;
	}
}
