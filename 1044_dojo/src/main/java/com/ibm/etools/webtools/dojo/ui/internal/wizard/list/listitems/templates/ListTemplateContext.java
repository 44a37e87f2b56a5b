package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.templates;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.DocumentTemplateContext;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Document template context that also carries the wizard's data model, so that resolvers can read
 * wizard properties.
 */
public class ListTemplateContext extends DocumentTemplateContext {

	/** The dataModel */
	private IDataModel dataModel;

	/**
	 * Creates a template context.
	 *
	 * @param type the context type.
	 * @param document the document.
	 * @param offset the offset.
	 * @param length the length.
	 * @param dataModel the dataModel.
	 */
	public ListTemplateContext(TemplateContextType type, IDocument document, int offset, int length , IDataModel dataModel) {
		// The region covering offset through offset plus length is the part the template output
		// replaces.
		super(type, document, new Position(offset, length));
		this.dataModel = dataModel;
	}

	/**
	 * @return Returns the dataModel.
	 */
	public IDataModel getDataModel() {
		return dataModel;
	}

}
