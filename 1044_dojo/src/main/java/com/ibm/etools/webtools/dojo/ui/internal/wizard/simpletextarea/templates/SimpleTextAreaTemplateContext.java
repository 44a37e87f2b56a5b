/*
 * Keeps a wizard's data model next to the document region a simple text area template works on, so
 * template evaluation can read the model through getDataModel.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class SimpleTextAreaTemplateContext extends DocumentTemplateContext {

	private IDataModel dataModel;
	
	public SimpleTextAreaTemplateContext(TemplateContextType type,
			IDocument document, int position, int length, IDataModel dataModel) {
		// Offset and length are wrapped in a Position that marks the region the template covers.
		super(type, document, new Position( position, length ) );
		this.dataModel = dataModel;
	}

	public IDataModel getDataModel() {
		return dataModel;
	}
}
