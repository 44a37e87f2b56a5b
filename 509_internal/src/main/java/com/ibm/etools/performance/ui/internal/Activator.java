package com.ibm.etools.performance.ui.internal;

import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.core.internal.MemoryMonitor;
import com.ibm.etools.performance.core.internal.ReduceMemoryJob;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class
 */
public final class Activator extends AbstractUIPlugin
{
  /**
   * The 'memory monitoring' thread.
   */    
  private final MemoryMonitor monitor = new MemoryMonitor();
    
  /* 
   * The 'event processing' thread.
   */
  private UIMonitor ui = null;
 
  private static Activator instance = null;
  
  /*
   * Constructor
   */
  public Activator() 
  {
    super();
  }
  
  /**
   * This method is called upon plug-in activation
   * @param context BundleContext
   */  
  public void start(BundleContext context) throws Exception 
  {
    super.start(context);
    // Set after super.start so getDefault returns this plugin only once the base class is started.
    instance = this;
    
    initializeUIMonitorPrefs();
    
    monitor.start();
    
    ui = new UIMonitor();
    ui.start();
    
    if(InternalUtil.isIBMVM())
    {
      // kickoff a job that runs 20 minutes from now.
      // 20 minutes = 1200000 ms
      ReduceMemoryJob delayedJob = new ReduceMemoryJob(null);
      delayedJob.setSystem( true );
      delayedJob.setUser( false );
      // Runs once, 1200000 ms (20 minutes) after start, as a system job hidden from the user.
      delayedJob.schedule( 1200000 );
    }
    
    if(InternalUtil.isOracleVM())
    {
      PreferenceManager pm = PlatformUI.getWorkbench().getPreferenceManager();
      // The path names the preference page under the workbench node; removing it hides that page
      // on this VM.
      pm.remove("org.eclipse.ui.preferencePages.Workbench/com.ibm.etools.performance.topprefs/com.ibm.etools.performance.prefs");
    }
  }
  
  /**
   * This method is called when the plug-in is stopped
   * @param context BundleContext
   */
  public void stop(BundleContext context) throws Exception 
  {
    super.stop(context);
    instance = null;
    // Assumes start completed; if start failed before the UI monitor was created, ui is null here.
    ui.stop();  
    ui = null;
  }
  
  /**
   * The singleton.
   * @return The plugin.
   */
  public static final Activator getDefault()
  {
    return instance;
  }
  
  /**
   * If its a development build then the UI monitor is left on
   */
  private final void initializeUIMonitorPrefs()
  {
    IEclipsePreferences prefs = DefaultScope.INSTANCE.getNode(InternalUtil.getBundleId());
    
    // Starts at 5 only in development mode; every check below can only turn it to 0, never back
    // on.
    int ui = PerformanceUtility.IN_DEVELOPMENT_MODE ? 5 : 0;
    
    // if running a PDE Eclipse session, then turn UI measurement off
    // even if a development build
    
    String pdeLaunch = System.getProperty("eclipse.pde.launch");
    if("true".equals(pdeLaunch))
      ui = 0;
    
    // only keep UI measurement on in RAD products
    
    if(ui != 0)
    {
      String product = System.getProperty("eclipse.product");
      if(product == null)
        ui = 0;
      else
      {
        // Any product id outside this prefix, or no product property at all, leaves UI measurement
        // off.
        if(!product.startsWith("com.ibm.rational.rad.product."))
          ui = 0;
      }
    }
    
    // The check is wrapped so any exception while reading AUTOMATED_MODE leaves the value
    // unchanged.
    try
    {
      // if non-interactive then turn off
      if(ui != 0)
      {
        if(ErrorDialog.AUTOMATED_MODE)
          ui = 0;
      }
    }
    catch(Exception ex)
    {
    	// ignore
    }
    
    // A missing osgi.os property also turns measurement off, since only "win32" passes.
    if(ui != 0 && !"win32".equals(System.getProperty("osgi.os")))
      ui = 0;
    
    if(ui != 0 )
    {
       String prop = System.getProperty("wtp.autotest.noninteractive");
       if( "true".equals( prop ) )
       {
         ui = 0;
       }
    }
    
    if(ui != 0 )
    {
      // suppress popups
      String suppressPopups = System.getProperty("suppress_pop_ups");
      if( "1".equals( suppressPopups ))
        ui = 0;
    }

    // Only a missing default (-1) is replaced, so a default already set elsewhere wins over the
    // computed value.
    int currentValue = prefs.getInt("monitorUIInterval", -1);
    if(currentValue == -1)
      prefs.putInt("monitorUIInterval", ui);
  }
  
}
