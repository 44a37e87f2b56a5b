package com.ibm.etools.weblogic.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IStackFrame;

/**
 * Weblogic-specific JSP debugging source locator
 */
public class WeblogicJSPSourceLocator implements ISourceLocator
{

   private IProject fProject;

   /**
    * The project is stored but not used in the code shown.
    */
   public WeblogicJSPSourceLocator(IProject project)
   {
      super();
      fProject = project;
   }

   /* (non-Javadoc)
    * @see org.eclipse.debug.core.model.ISourceLocator#getSourceElement(org.eclipse.debug.core.model.IStackFrame)
    */
   public Object getSourceElement(IStackFrame stackFrame)
   {
      // no source element is resolved for JSP stack frames
      return null;
   }
}
