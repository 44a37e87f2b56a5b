/*
 * Fills the ${space} template variable with a non-breaking space entity, choosing the numeric or
 * the named form from the active page's syntax.
 */
package com.ibm.etools.jsf.internal.databind.templates.simple.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

public class SimpleSpaceResolver extends CommonTemplateVariableResolver
{
  public SimpleSpaceResolver()
  {
    super("space", Messages.Databind_Variable_Simple_SpaceDesc);
  }

  /**
   * The context is unused; the check runs on the active model at each resolution, so the same
   * template can give "&#160;" on one page and "&nbsp;" on another.
   */
  protected String resolve(CommonTemplateContext context)
  {
    // XML syntax pages need the numeric entity instead of &nbsp;
    return (JsfCommandUtil.isXMLSyntax(EditDomainUtil.getEditDomain().getActiveModel()) ? "&#160;" : "&nbsp;");
  }
}
