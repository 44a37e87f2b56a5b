package com.ibm.etools.wdz.devtools.template;

import java.util.Set;

/**
 * Base interface definition for template classes.  Templates are used
 * by the code generation service to define the format of the resultant
 * code that is emitted from the users application.
 * This interface provides method definitions that are to be inherited
 * by the classes inheriting the template functionality.
 * 
 *
 */
public abstract class TemplateResource {

	
	
	/**
	 * return the unique identifier of this template
	 * 
	 * @return unique id for this template
	 */
	public abstract String getId();
	
	/**
	 * return the label associated with this template
	 * 
	 * @return label for this template
	 */
	public abstract String getLabel();
	
	/**
	 * merge the template with the context to produce the output code
	 * 
	 * @param context the context that provides values for the variables used by template
	 * @return the result of the template and variable merge operation
	 */
	public abstract String evaluate(TemplateContext context);
	
	/**
	 * return a set of the valid template id's the template can be composed of
	 * 
	 * @return set of valid sub-template id's
	 */
	public abstract Set getAllowableTemplates();
	
}
