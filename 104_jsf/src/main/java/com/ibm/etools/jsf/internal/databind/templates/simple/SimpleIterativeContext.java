/*
 * Decides whether a template belongs to the iterative data-binding case and serves as the context
 * object passed when a context type resolves a template's variables. Actual variable substitution
 * is driven by the context type's resolve call, not by this class's evaluate method.
 */
package com.ibm.etools.jsf.internal.databind.templates.simple;

import com.ibm.etools.jsf.internal.databind.templates.DataTemplate;
import com.ibm.etools.webtools.library.common.templates.CommonTemplate;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateContextType;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateException;

public class SimpleIterativeContext extends CommonTemplateContext
{

  public SimpleIterativeContext(CommonTemplateContextType contextType)
  {
    super(contextType);
  }

  /**
   * Accepts only a DataTemplate whose context type id is exactly "jsf_iterative"; any other
   * template class or id, including a null id, gives false.
   */
  public boolean canEvaluate(CommonTemplate template)
  {
    boolean canEvaluate = false;
    if (template instanceof DataTemplate)
    {
      String contextTypeId = template.getContextTypeId();
      if ("jsf_iterative".equals(contextTypeId))
      {
        canEvaluate = true;
      }
    }
    return canEvaluate;
  }

  public CommonTemplateBuffer evaluate(CommonTemplate template) throws BadLocationException, TemplateException
  {
    // Templates that fail canEvaluate also yield null, so both paths return the same value.
    if (!canEvaluate(template))
      return null;

    // Evaluation is not performed by this context; templates are resolved through the context type
    return null;
  }
  
}
