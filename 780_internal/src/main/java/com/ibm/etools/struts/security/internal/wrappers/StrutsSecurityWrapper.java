/*
 * Common abstract base for Struts security wrappers; it adds no behaviour and passes resource,
 * addressable URL and model provider straight to WebModuleResourceWrapper.
 */
package com.ibm.etools.struts.security.internal.wrappers;

import com.ibm.etools.webtools.security.web.internal.resource.provider.WebModuleResourceWrapper;

import org.eclipse.jst.j2ee.model.IModelProvider;

/**
 * Base class for wrappers corresponding to Struts resources.
 * 
 */
public abstract class StrutsSecurityWrapper extends WebModuleResourceWrapper  {

	public StrutsSecurityWrapper(Object resource, String addressableURL,
			IModelProvider webEdit) {
		super(resource, addressableURL, webEdit);
	}
}
