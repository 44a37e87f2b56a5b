package com.ibm.etools.webpage.template;

import com.ibm.etools.webpage.template.util.TemplateFacetUtil;

import org.eclipse.wst.common.componentcore.datamodel.FacetInstallDataModelProvider;

/**
 * The install data model of the page template facet (web.template), added to a project's facet
 * map by TemplateFacetUtil.installTemplateFacet.
 */
public class TemplateFacetInstallDataModelProvider extends FacetInstallDataModelProvider {

	public Object getDefaultProperty(String propertyName) {
		if (FACET_ID.equals(propertyName))
			return TemplateFacetUtil.TEMPLATE_FACET_NAME;
		return super.getDefaultProperty(propertyName);
	}
}
