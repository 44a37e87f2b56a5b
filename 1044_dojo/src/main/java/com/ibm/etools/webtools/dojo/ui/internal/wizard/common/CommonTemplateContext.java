package com.ibm.etools.webtools.dojo.ui.internal.wizard.common;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * A TemplateContext that specializes on the constructor. This template takes
 * a reference to the IDataModel, which is accessible via getDataModel().
 * 
 */
public class CommonTemplateContext extends DocumentTemplateContext {

	// our data model
	private IDataModel dataModel;

	/**
	 * @param type
	 * @param document
	 * @param offset
	 * @param length
	 * @param dataModel
	 */
	public CommonTemplateContext(TemplateContextType type, IDocument document,
			int offset, int length, IDataModel dataModel) {
		// The offset and length are wrapped in a Position that marks the region of the document
		// the template is evaluated into.
		super(type, document, new Position(offset, length));
		this.dataModel = dataModel;
	}

	/**
	 * Provides access to the data model instance.
	 * 
	 * @return the data model instance
	 */
	public IDataModel getDataModel() {
		// Template resolvers can reach the wizard's data model through this accessor, for example
		// to read the current file.
		return dataModel;
	}
}
