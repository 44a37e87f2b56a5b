package com.ibm.etools.iseries.webtools.template.validator;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.webpage.template.validation.IPropertyResolver;
import com.ibm.etools.webpage.template.validation.ITemplateValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class validates the compatibility between the dynamic web page instance
 * and the selected dynamic web page template.
 */
public class DynamicTemplateValidator implements ITemplateValidator {
	
	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
		
	public DynamicTemplateValidator() {
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.validation.ITemplateValidator#validate(String, IPropertyResolver, IPropertyResolver)
	 */
	public IStatus validate(String validationTypeId, IPropertyResolver instanceProperties, IPropertyResolver templateProperties) {
		boolean isTemplateTiles = false;
		boolean isIWCLPageType = false;		
		
		/*
		 * Only applied to the page which is built based on IWCL tags.
		 */
		if(instanceProperties.hasProperty(IPageIWCLProperties.INSTANCE_TYPE)) {
			// The cast unboxes directly, so a null or non-Boolean value for this property throws
			// here rather than being treated as false.
			isIWCLPageType = (Boolean)instanceProperties.getProperty(IPageIWCLProperties.INSTANCE_TYPE);
			if(isIWCLPageType)
			{
				String templateTilesType = null;
				
				if(templateProperties.hasProperty("tiles.type")) {
					templateTilesType = (String)templateProperties.getProperty("tiles.type");
				}

				// This compares references, not contents, so it only matches when the resolver
				// hands back the same interned literal.
				if(templateTilesType == "TilesTemplate") {
					isTemplateTiles = true;
				}
				
				if(isTemplateTiles){
					/*
					 * Error 3: The dynamic web page template has Tiles tags.
					 * The compatibility is NOT verified successfully
					 */
					IStatus reportStatus = new Status(IStatus.ERROR, WebIntPlugin.getPluginId(), 
 						ITemplateValidatorProperties.VALIDATOR_ID_TILES_TEMPLATE, 
 						WebIntResources._UI_WIZARDS_Apply_Page_Template_Error_3, null);				
					return reportStatus;
				}
			}
				
			// An IWCL page with no Tiles template passes; a page that is not IWCL is also reported
			// as OK once the property exists.
			return Status.OK_STATUS;
		}
		
		// Returned only when the instance resolver has no page-type property at all, meaning this
		// validator has no verdict.
		return null;
	}
	
}
