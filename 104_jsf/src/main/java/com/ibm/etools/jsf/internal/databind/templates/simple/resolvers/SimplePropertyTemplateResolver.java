package com.ibm.etools.jsf.internal.databind.templates.simple.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

public class SimplePropertyTemplateResolver extends CommonTemplateVariableResolver
{

  public SimplePropertyTemplateResolver()
  {
    super("propertyTemplate", Messages.Databind_Variable_Simple_PropertyTemplateDesc); 
  }
  
  /**
   * Any ${propertyTemplate} in the template is removed from the inserted text.
   */
  protected String resolve(CommonTemplateContext context) 
  {
    // No property template value is provided; the variable resolves to an empty string
    return "";
  }

}
