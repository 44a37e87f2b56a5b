/*
 * Keeps a wizard's data model next to the document region a validation text box template works on,
 * so template evaluation can read the model through getDataModel.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ValidationTextBoxContext extends DocumentTemplateContext {

	private IDataModel dataModel;
	
	public ValidationTextBoxContext(TemplateContextType type,
			IDocument document, int position, int length, IDataModel dataModel) {
		// Offset and length are wrapped in a Position that marks the region the template covers.
		super(type, document, new Position( position, length ) );
		this.dataModel = dataModel;
	}

	public IDataModel getDataModel() {
		return dataModel;
	}
}
