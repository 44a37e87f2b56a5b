/*
 * Binds three JDT classpath variables for JSTL, WDO and WDO EMF jars. initialize matches the
 * requested name without regard to case, asks ClasspathUtil for the runtime path, and registers it
 * with JavaCore.
 */
package com.ibm.etools.webtools.wdotags.util.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Implementation of java class path variable initializer.
 */
public class WDOClassPathVariableInitializer extends ClasspathVariableInitializer {

  //
  // methods
  //

  /* 
   * @see org.eclipse.jdt.core.ClasspathVariableInitializer#initialize(java.lang.String)
   */
  public void initialize(String variable) {
    // A JavaModelException from the lookups or the set is only printed, so the caller sees no
    // failure.
    try {
      IPath path = null;   
      // The original spelling of variable is what gets registered, so "jstl_jars_path" would be
      // bound under that lower-case name.
      if (variable.equalsIgnoreCase("JSTL_JARS_PATH")) { //$NON-NLS-1$
        path = ClasspathUtil.getJSTLRuntimePath();
      } else if (variable.equalsIgnoreCase("WDO_JARS_PATH")) { //$NON-NLS-1$
        path = ClasspathUtil.getWDORuntimePath();
      } else if (variable.equalsIgnoreCase("WDO_EMF_JARS_PATH")) { //$NON-NLS-1$
        path = ClasspathUtil.getWDOEMFRuntimePath();
      }     

      // Set variable
      if (path != null) {
        JavaCore.setClasspathVariable(variable, path, new NullProgressMonitor());
      }

    } catch (JavaModelException e) {
      ((CoreException) e).printStackTrace();
    }
  }
}


/* end of WDOClassPathVariableInitializer.java */
