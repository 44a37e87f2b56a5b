/*
 * Registers the JCN_HOME classpath variable with JDT, pointing it at the plugin file path reported
 * by JCNUtil, each time JDT asks this initializer to resolve that variable.
 */
package com.ibm.etools.mft.jcn;

import com.ibm.etools.mft.jcn.util.JCNUtil;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class is used to initialize JCN_HOME, the JCN toolkit install location. 
 * JCN_HOME is registered with the JDT as a classpath variable pointing to the plugin location.
 */
public class JCNHomeInitializer extends ClasspathVariableInitializer implements IJCNConstants {

   public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Progress monitor handed to JDT when the variable is set; getMonitor substitutes a
    * NullProgressMonitor while this is null.
    */
   private IProgressMonitor ivMonitor;

   //--------------------------------------------------------------------------
   protected IProgressMonitor getMonitor() {
      if (ivMonitor == null)
         return new NullProgressMonitor();
      else return ivMonitor;
   }

   //--------------------------------------------------------------------------
   public void initialize(String variable) { 
      // Any exception from the path lookup or from JavaCore is discarded, so a failure leaves
      // JCN_HOME unbound instead of propagating into JDT's variable initialization.
      try {
         resetJCNHomeVariable();
      } catch (Exception e) {
         // Ignore  
      }
   }

   //--------------------------------------------------------------------------
   private void resetJCNHomeVariable() throws CoreException, IOException {
   	// The variable is re-pointed on every initialize call to whatever path JCNUtil returns at that
   	// moment.
   	String pluginPath = JCNUtil.getJCNPluginFilePath();
      JavaCore.setClasspathVariable(JCN_HOME, new Path(pluginPath), getMonitor());
   }
}
