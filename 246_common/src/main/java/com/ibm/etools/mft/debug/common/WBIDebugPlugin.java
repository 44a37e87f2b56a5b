package com.ibm.etools.mft.debug.common;

import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.cda.CommMessageListener;
import com.ibm.etools.mft.debug.common.cda.java.CommonEvaluationContextManager;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class
 */
public class WBIDebugPlugin extends AbstractUIPlugin
{
  public static final String COPYRIGHT = "\n\n"+"Licensed Materials - Property of Acme\n5724-I66\n" +"(C) Copyright Acme Software 2005, 2008. All Rights Reserved."+"\n"+"US Government Users Restricted Rights - Use, duplication or disclosure\n"+"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-3$
  
  private static WBIDebugPlugin fPlugin;
  
  private static final String BUNDLE_NAME = "com.ibm.etools.mft.debug.common.WBIDebug";
  
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
  
  /**
   * The constructor.
   */
  public WBIDebugPlugin()
  {
    super();
    // The shared instance is set when the platform constructs the plugin, so getDefault returns
    // null before activation.
    fPlugin = this;
  }

  /**
   * Returns the shared instance.
   */
  public static WBIDebugPlugin getDefault()
  {
    return fPlugin;
  }

  /**
	 * This method is called upon plug-in activation
	 */
  public void start(BundleContext context) throws Exception
  {
    super.start(context);

    // The logging option is read only when the plugin runs in debug mode; otherwise logging keeps
    // its default of off.
    if (isDebugging())
    {
      /*
       * Turn on/off logging of all informational statuses created by the debugger.
       * To enable it for debug sessions, set the debug option
       * 'com.ibm.etools.mft.debug.common/debug/logging' to true.  
       */
      String loggingOption = Platform.getDebugOption(getPluginId() +"/debug/logging");
      if (loggingOption != null)
      {
        // Any value other than exactly "true" turns logging off.
        WBIErrorUtils.setLogging(loggingOption.equals("true"));
      }
    }   
    //initialize the CDADirector
    CDADirector.getDefault();
    // The director is created before the listener is registered, so incoming messages find it
    // already initialized.
    CommunicationManager.getInstance().addListener(CommMessageListener.getInstance());
  	CommonEvaluationContextManager.startup();
  }

  /**
	 * This method is called when plug-in is stopped
	 */
  public void stop(BundleContext context) throws Exception
  {
    super.stop(context);
  }

  /**
	 * Returns the plugin ID.
	 */
  public static String getPluginId()
  {
    return "com.ibm.etools.mft.debug.common";
  }

  /**
	 * Returns the string from the plugin's resource bundle, or '!key!' if not
	 * found.
	 */
  public static String getResourceString(String key)
  {
    try
    {
      // A missing key does not throw; it yields the key wrapped in exclamation marks, for example
      // "!foo!".
      return RESOURCE_BUNDLE.getString(key);
    }
    catch (MissingResourceException e)
    {
      return "!" + key + "!";
    }
  }

  public static String getFormattedString(String key, String arg)
  {
    String message = getResourceString(key);
    // The message is used as a MessageFormat pattern, so {0} receives arg and single quotes in the
    // text are treated as escapes.
    return MessageFormat.format(message, new String[]
    { arg });
  }

  public static String getFormattedString(String key, String[] args)
  {
    String message = getResourceString(key);
    return MessageFormat.format(message, args);
  }

  public Display getDisplay()
  {
    IWorkbench workbench = getWorkbench();
    if (workbench == null)
    {
      return null;
    }
    IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
    if (windows == null)
    {
      return null;
    }
    if (windows.length > 0)
    {
      // Only the first workbench window is consulted; a disposed shell yields null instead of a
      // display.
      Shell shell = windows[0].getShell();
      if (shell.isDisposed())
      {
        return null;
      }
      return shell.getDisplay();
    }
    return null;
  }

  /*
   * Returns the active workbench shell or <code>null</code> if none
   * 
   * @return the active workbench shell or <code>null</code> if none
   */
  public static Shell getActiveWorkbenchShell()
  {
    IWorkbenchWindow window = getActiveWorkbenchWindow();
    if (window != null)
    {
      return window.getShell();
    }
    return null;
  }

  public static IWorkbenchWindow getActiveWorkbenchWindow()
  {
    // Unlike getActiveWorkbenchShell, this does not guard against a missing plugin instance or
    // workbench.
    return getDefault().getWorkbench().getActiveWorkbenchWindow();
  }

}
