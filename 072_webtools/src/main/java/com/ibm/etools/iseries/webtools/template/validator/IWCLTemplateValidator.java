package com.ibm.etools.iseries.webtools.template.validator;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.webpage.template.validation.IPropertyResolver;
import com.ibm.etools.webpage.template.validation.ITemplateValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class validates the compatibility between the dynamic web page instance
 * and the selected dynamic web page template with IWCL tags.
 */
public class IWCLTemplateValidator implements ITemplateValidator {
	
	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
		
	public IWCLTemplateValidator() {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.validation.ITemplateValidator#validate(String, IPropertyResolver, IPropertyResolver)
	 */
	public IStatus validate(String validationTypeId, IPropertyResolver instanceProperties, IPropertyResolver templateProperties) {
		boolean hasHtmlForm = false;
		boolean hasIWCLTags = false;
		boolean isIWCLPageType = false;		
		
		/*
		 * Only applied to the page which is built based on IWCL tags.
		 */
		if(instanceProperties.hasProperty(IPageIWCLProperties.INSTANCE_TYPE)) {
			// Unboxing cast: a missing or non-Boolean value fails with an exception rather than
			// defaulting to false.
			isIWCLPageType = (Boolean)instanceProperties.getProperty(IPageIWCLProperties.INSTANCE_TYPE);
			if(isIWCLPageType)
			{
				if(templateProperties.hasProperty(IPageIWCLProperties.TEMPLATE_FORM)) {
					hasHtmlForm = (Boolean)templateProperties.getProperty(IPageIWCLProperties.TEMPLATE_FORM);
				}
				
				// The form check wins; when a template has both a form and IWCL tags, only Error 1
				// is reported.
				if(hasHtmlForm){
					/*
					 * Error 1: The dynamic web page template has HTML form.
					 * The compatibility is NOT verified successfully
					 */
					IStatus reportStatus = new Status(IStatus.ERROR, WebIntPlugin.getPluginId(), 
 						ITemplateValidatorProperties.VALIDATOR_ID_HTML_FORM_IWCL_TEMPLATE, 
 						WebIntResources._UI_WIZARDS_Apply_Page_Template_Error_1, null);				
					return reportStatus;
				}
				else
				{
					// Only consulted when the template has no HTML form, so each call yields at
					// most one error.
					if(templateProperties.hasProperty(IPageIWCLProperties.TEMPLATE_IWCL_TAGS)) {
						hasIWCLTags = (Boolean)templateProperties.getProperty(IPageIWCLProperties.TEMPLATE_IWCL_TAGS);
					}
					
					if(hasIWCLTags){
						/*
						 * Error 2: The dynamic web page template has IWCL tags.
						 * The compatibility is NOT verified successfully
						 */
						IStatus reportStatus = new Status(IStatus.ERROR, WebIntPlugin.getPluginId(), 
	 						ITemplateValidatorProperties.VALIDATOR_ID_IWCL_TAGS_IWCL_TEMPLATE, 
	 						WebIntResources._UI_WIZARDS_Apply_Page_Template_Error_2, null);				
						return reportStatus;
					}					
				}
			}
				
			// No form and no IWCL tags, or a non-IWCL page, counts as compatible.
			return Status.OK_STATUS;
		}
		
		// Null means the page-type property is absent and this validator does not apply.
		return null;
	}
}
