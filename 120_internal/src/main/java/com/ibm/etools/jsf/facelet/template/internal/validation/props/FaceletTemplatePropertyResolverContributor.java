/*
 * Resolves the single property "template.content-area" for template validation by asking the
 * resolver for the "page.model" DOM model and collecting the content areas found in it. Both
 * hasProperty and init depend on the resolver supplying "page.model". hasProperty reports true
 * only when the content-area list is non-empty.
 */
package com.ibm.etools.jsf.facelet.template.internal.validation.props;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class FaceletTemplatePropertyResolverContributor implements
		IPropertyResolverContributor {

	public void clear() {
	}

	public Object getProperty(String property,
			IPropertyResolverForContributor propertyResolverForContributor) {
		String TEMPLATE_CONTENT_AREA = "template.content-area"; //$NON-NLS-1$
		// Any other property name yields null.
		if(TEMPLATE_CONTENT_AREA.equals(property)) {
			IDOMModel templateModel = (IDOMModel)propertyResolverForContributor.getProperty("page.model");			 //$NON-NLS-1$
			List<Node> nodeList = FaceletTemplateUtil.findContentAreasInTemplate(templateModel);
			return nodeList;
		}
		return null;
	}

	/**
	 * Builds a new set on each call holding the one supported property name.
	 */
	public Set getPropertySet() {
		HashSet<String> set = new HashSet<String>();
		set.add("template.content-area"); //$NON-NLS-1$
		return set;
	}

	public boolean hasProperty(String property,
			IPropertyResolverForContributor propertyResolverForContributor) {
		// property set in the extension point must exist to simply return true
		if(propertyResolverForContributor.hasProperty("page.model")) { //$NON-NLS-1$
			if("template.content-area".equals(property)) { //$NON-NLS-1$
				@SuppressWarnings({ "rawtypes", "unchecked" })
				List<Node> nodeList = (List)getProperty("template.content-area", propertyResolverForContributor); //$NON-NLS-1$
				// A null or empty list counts as absent, so a template with no content areas
				// reports false.
				if(nodeList == null || nodeList.isEmpty()) return false;
				return true;
			}
		}
		return false;
	}

	public boolean init(String type,
			IPropertyResolverForContributor propertyResolverForContributor) {
		// Initialization succeeds only when the resolver can supply the page model.
		return propertyResolverForContributor.hasProperty("page.model"); //$NON-NLS-1$
	}

}
