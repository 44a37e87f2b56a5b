package com.ibm.etools.webpage.template.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

import java.util.Map;

/**
 * The operation a template descriptor gives (as its ITemplateOperation adapter) to apply its
 * template to the page open in an edit domain.
 */
public interface ITemplateOperation {

	/**
	 * Applies template to the page of editDomain; properties carries operation-specific entries
	 * (for instance the creation data model under "datamodel").
	 */
	void applyTemplate(ITemplateDescriptor template, HTMLEditDomain editDomain, Map<String, Object> properties);
}
