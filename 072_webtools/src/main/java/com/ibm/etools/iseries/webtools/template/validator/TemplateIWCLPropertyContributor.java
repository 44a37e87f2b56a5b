package com.ibm.etools.iseries.webtools.template.validator;

import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Contributes properties related to IWCL tags:
 * template.iwcl.form - true if template has <html:form> tag, false if not
 * template.iwcl.tags - true if there are iwcl tags included in the template, false if not
 * template.iwcl.type - true if template is iwcl template, false if not
 */
public class TemplateIWCLPropertyContributor implements IPropertyResolverContributor{
	
	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	
	public TemplateIWCLPropertyContributor() {
	}

	public boolean init(String type, IPropertyResolverForContributor parentPropertyResolver) {
		return true;
	}

	public Set getPropertySet() {
		HashSet result = new HashSet();
		result.add(IPageIWCLProperties.TEMPLATE_FORM);
		result.add(IPageIWCLProperties.TEMPLATE_IWCL_TAGS);
		result.add(IPageIWCLProperties.TEMPLATE_TYPE);
		return result;
	}

	public Object getProperty(String name, IPropertyResolverForContributor parentPropertyResolver) {
		// Without a page model every property below falls through to false.
		if(parentPropertyResolver.hasProperty("page.model")){					
			IDOMModel model = (IDOMModel)parentPropertyResolver.getProperty("page.model");

			if(IPageIWCLProperties.TEMPLATE_FORM.equals(name)){
				// return true if there is <html:form> tag included in the template, false if not			
				return PageTemplateIWCLUtil.hasHtmlForm(model);				
			} else if(IPageIWCLProperties.TEMPLATE_IWCL_TAGS.equals(name)){
				// return true if there are iwcl tags included in the template, false if not
				return PageTemplateIWCLUtil.hasIWCLTags(model);
			} else if(IPageIWCLProperties.TEMPLATE_TYPE.equals(name)){
				// return true if template is the iwcl template, false if not
				Node tplNode = PageTemplateIWCLUtil.getUseFoundationNode(model);
				// The template counts as an IWCL template exactly when a use-foundation node is
				// found.
				return (tplNode != null)? Boolean.valueOf(true):Boolean.valueOf(false);	
			}				
		}
		// Returns Boolean.FALSE for unknown names or a missing model, so the validators' casts
		// still unbox.
		return false;
	}

	/**
	 * All three keys are always claimed, independent of whether a page model exists.
	 */
	public boolean hasProperty(String name, IPropertyResolverForContributor parentPropertyResolver) {		
		if(IPageIWCLProperties.TEMPLATE_FORM.equals(name))
			return true;
		if(IPageIWCLProperties.TEMPLATE_IWCL_TAGS.equals(name))
			return true;
		if(IPageIWCLProperties.TEMPLATE_TYPE.equals(name))
			return true;
		return false;
	}
	
	public void clear() {
		// This method is used to clear cached data(s) etc.  We have none.
	}

}
