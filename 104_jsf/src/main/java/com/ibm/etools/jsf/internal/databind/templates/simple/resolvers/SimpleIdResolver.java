/*
 * Fills the ${id} template variable with a component id, generated from the base "child", that is
 * unique on the page currently open in the edit domain.
 */
package com.ibm.etools.jsf.internal.databind.templates.simple.resolvers;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Implementation for resolving the ${id} template variable.
 */
public class SimpleIdResolver extends CommonTemplateVariableResolver
{

  public SimpleIdResolver()
  {
    super("id", Messages.Databind_Variable_Simple_IdDesc);
  }

  /**
   * Ignores the context and reads the active model, so a new id is generated on every resolution
   * against the page being edited.
   */
  protected String resolve(CommonTemplateContext context)
  {
    IDOMDocument doc = EditDomainUtil.getEditDomain().getActiveModel().getDocument();
    return JsfComponentUtil.generateUniqueId(doc, "child", null);
  }

}
