package com.ibm.etools.webpage.template.validation;

import com.ibm.etools.webpage.template.internal.validation.TemplateValidationImpl;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 * Entry point that runs template validation, either on ready resolvers or on raw page and template
 * objects.
 */
public class TemplateValidator {
	
	/**
	 * Validates the instance page against the template using the given resolvers.
	 */
	public static IStatus validate(String validationType, IPropertyResolver instance, IPropertyResolver template, boolean stopOnFirstError) {

		return TemplateValidationImpl.validate(validationType, instance, template, stopOnFirstError);
	}
	
	/**
	 * Validates the instance page against the template.
	 * Property resolvers are created for both objects and disposed
	 * before this method returns.
	 * 
	 * @param instance instance page
	 * @param instanceOverrideProperties currently not used.
	 * @param template 
	 * @param templateOverrideProperties currently not used.
	 */
	public static IStatus validate(String validationType, Object instance, Map instanceOverrideProperties, Object template, Map templateOverrideProperties, boolean stopOnFirstError){
		// Both resolvers start as null so the finally block disposes only those that were actually
		// created.
		IPropertyResolver instanceResolver = null;
		IPropertyResolver templateResolver = null;
		IStatus current = null;
		try{
			instanceResolver = PropertyResolverFactory.createResolver(ITemplateValidatorProperties.PROPERTY_RESOLVER_TYPE_INSTANCE, instance);
			templateResolver = PropertyResolverFactory.createResolver(ITemplateValidatorProperties.PROPERTY_RESOLVER_TYPE_TEMPLATE, template);
			// The override maps are never passed on, so they have no effect on the result.
			current = validate(validationType, instanceResolver, templateResolver, stopOnFirstError);  
		}finally{
			// Dispose runs even when creation or validation throws, so neither resolver outlives
			// this call.
			if(instanceResolver != null){
				instanceResolver.dispose();				
			}
			if(templateResolver != null){
				templateResolver.dispose();
			}
		}
		// If validation throws, the exception propagates after disposal and nothing is returned.
		return current;
	}
	
}
