package com.ibm.etools.webpage.template.model;

/** Creates the template nodes of one template syntax. */
public interface TplNodeFactoryContributor {
	boolean isApplicable(TplNode parent);

	TplNodeList createNodes(TplRange range, boolean asTemplateChild, TemplateModel model);

	/** The text that marks a region as possibly holding nodes of this syntax. */
	String getRawTextFilter();

	TplRoot createRoot(TemplateModel model);

	String getRootXmlDeclaration(TemplateModel model);
}
