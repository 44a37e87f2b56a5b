package com.ibm.etools.jsf.internal.databind.templates.simple.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

/**
 * Resolves the ${label} template variable
 */
public class SimpleLabelResolver extends CommonTemplateVariableResolver
{
  public SimpleLabelResolver()
  {
    super("label", Messages.Databind_Variable_Simple_LabelDesc);
  }

  /**
   * Any ${label} in the template is removed from the inserted text.
   */
  protected String resolve(CommonTemplateContext context)
  {
    // No label value is provided; the variable resolves to an empty string
    return "";
  }

}
