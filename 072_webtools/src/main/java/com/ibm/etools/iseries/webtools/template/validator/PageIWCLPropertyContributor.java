package com.ibm.etools.iseries.webtools.template.validator;

import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.webpage.template.validation.IPropertyResolverContributor;
import com.ibm.etools.webpage.template.validation.IPropertyResolverForContributor;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Contributes property "instance.iwcl.type" that indicates 
 * if the page is an IWCL page.
 */
public class PageIWCLPropertyContributor implements IPropertyResolverContributor{
	
	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	
	public PageIWCLPropertyContributor() {
	}

	public boolean init(String type, IPropertyResolverForContributor parentPropertyResolver) {
		return true;
	}

	/**
	 * Advertises only the page-type key; getProperty answers false for any other name.
	 */
	public Set getPropertySet() {
		HashSet result = new HashSet();
		result.add(IPageIWCLProperties.INSTANCE_TYPE);
		return result;
	}

	public Object getProperty(String name, IPropertyResolverForContributor parentPropertyResolver) {
		// return true if the page is an IWCL page, false if not
		if(parentPropertyResolver.hasProperty("page.model")){
			if(IPageIWCLProperties.INSTANCE_TYPE.equals(name)){
				IDOMModel model = (IDOMModel)parentPropertyResolver.getProperty("page.model");
				return PageTemplateIWCLUtil.isIWCLPage(model);		
			}
		}
		// Boxed to Boolean.FALSE, which keeps the validators' Boolean casts working for unknown
		// names.
		return false;
	}

	public boolean hasProperty(String name, IPropertyResolverForContributor parentPropertyResolver) {
		// Claims the property even when no page model exists, so validators always see it and get
		// false in that case.
		if(IPageIWCLProperties.INSTANCE_TYPE.equals(name))
			return true;
		return false;
	}
	
	public void clear() {
		// This method is used to clear cached data(s) etc.  We have none.
	}

}
