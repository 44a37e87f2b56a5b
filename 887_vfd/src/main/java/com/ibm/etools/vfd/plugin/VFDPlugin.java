/*
 * Serves as the debugger plugin's activator and shared access point. Starting it creates the debug
 * director, one DebugHelper per contributed DebugHelper extension element, the debug engine, the
 * Java debug event filter manager and the instance breakpoint manager. Callers then find helpers
 * by flow type, or delegates by model identifier through a table filled on first use. Stopping
 * cleans up the director before the platform stops the bundle.
 */
package com.ibm.etools.vfd.plugin;

import com.ibm.etools.vfd.comm.DebugEngine;
import com.ibm.etools.vfd.engine.DebugEventFilterManager;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.engine.VFDInstanceBreakpointManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class VFDPlugin extends AbstractUIPlugin {
  public static final String copyright =
      "Licensed Material - Property of Example Corp "
      + "5724-E11, 5724-E26 "
      + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  // Debug helper defines.
  public final static String DEBUG_HELPER_EXTENSION_POINT=
    "DebugHelper"; //$NON-NLS-1$
    
  /**
   * Used only as the fallback lookup key in getDefault; getPluginId reads the bundle's symbolic
   * name instead.
   */
  public static final String PLUGIN_ID = "com.ibm.etools.mft.vfd"; //$NON-NLS-1$
    
  //The shared instance.
  private static VFDPlugin instance;
  
  // Our debug helpers found in our extension points.
  private static DebugHelper[] debugHelpers;
  
  /**
   * Maps each delegate's model identifier to a delegate instance. It stays empty until the first
   * lookup by model ID fills it.
   */
  private static Hashtable debugHelpDelegates;
  
  // The debug event filter for java.
  private DebugEventFilterManager fJavaDebugEventFilterManager;
  
  private DebugEngine fDebugEngine; 
  
  private VFDInstanceBreakpointManager fInstanceBreakpointManager;
  
  /**
   * The constructor.
   */
  public VFDPlugin() {
      super();
      // Storing the new instance statically lets getDefault and the IContextIDs constants reach it
      // without a platform lookup.
      instance = this;
      debugHelpDelegates = new Hashtable();
  }

  /**
   * Returns the default instance.
   */
  public static VFDPlugin getDefault() {
    if (instance == null) {
      instance =
        (VFDPlugin) Platform.getPlugin(PLUGIN_ID); 

    }
    return instance;
  }

  /* (non-Javadoc)
   * @see org.eclipse.core.internal.plugins.PluginDescriptor#getPluginId()
   */
  public String getPluginId() {
    return getDefault().getBundle().getSymbolicName();
  }

  /* (non-Javadoc)
   * Method declared on AbstractUIPlugin.
   */
  protected void initializeDefaultPreferences(IPreferenceStore store) {
  }
  
  //#############################################
  // Localization
  //#############################################
  public ResourceBundle getDefaultResourceBundle() {
    return Platform.getResourceBundle(getBundle());
  }
  
  public String getResourceString(String baseString) {
    ResourceBundle bundle = Platform.getResourceBundle(getBundle());
    try {
      return bundle.getString(baseString);
    } catch (MissingResourceException e) {
      return baseString;
    }
  }
  
  //--------------------------
  // Method for managing Debug Helpers.
	//--------------------------
	
	private void createHelpers()
	{
    // Create all the Debug Helpers that have been found in our extension point.
    IConfigurationElement[] elements =
        Platform.getExtensionRegistry().getExtensionPoint(getBundle().getSymbolicName(),
            DEBUG_HELPER_EXTENSION_POINT).getConfigurationElements();

    // Runs from start, so the helper array is null until the plugin has started, and every helper
    // lookup below depends on that order.
    debugHelpers = new DebugHelper[elements.length];
    for (int i = 0; i < elements.length; i++) {
      debugHelpers[i] = new DebugHelper(elements[i]);
    }
	}
  
  public IDebugHelper getDebugHelper(String type)
  {
    // Returns the first helper whose type attribute equals the argument. With duplicate types, the
    // later helpers are never reached.
    for (int i=0;i<debugHelpers.length;i++) {
      if (debugHelpers[i].getType().equals(type)) {
        return debugHelpers[i];
      }
    }

    // An unknown type is logged and answered with null, which getDebugHelperDelegate passes on.
    VFDUtils.logError(0,"DebugHelper not found for type: " + type,null);
    return null;
  }
  
  public IDebugHelperDelegate getDebugHelperDelegate(String type)
  {
    IDebugHelper dh = getDebugHelper(type);
    if (dh!=null) {
      // DebugHelper instantiates a new delegate on every call, so repeated calls do not return the
      // same object.
      return dh.getDelegate();
    }
    return null;
  }
  
  private void populateDebugHelperDelegates() {
    List result = new ArrayList();
    for (int i=0;i<debugHelpers.length;i++){
      // getDelegate runs twice per helper here, and the table keeps the second instance. When two
      // helpers report the same model identifier, the later helper's delegate replaces the earlier
      // one.
      String modelIdentifier = debugHelpers[i].getDelegate().getModelIdentifier();
      debugHelpDelegates.put(modelIdentifier,debugHelpers[i].getDelegate());
    }
  }
  
  /**
   * Get a DebugHelperDelegate object from the hashtable, the objects will be
   * created the first time it is called.
   * @param modelID
   * @return IDebugHelperDelegate the delegate object
   */
  public IDebugHelperDelegate getDebugHelperDelegateByModelID(String modelID){
    // The table is filled only while it is empty, so with no helpers contributed the fill repeats
    // on every call. An unknown model ID yields null.
    if (debugHelpDelegates.size()==0)//Populate the hashtable
      populateDebugHelperDelegates();
    
    IDebugHelperDelegate delegate = null;
    if (debugHelpDelegates!= null)
      delegate = (IDebugHelperDelegate)debugHelpDelegates.get(modelID);
    
    return delegate;
  }
  
  public IDebugHelperDelegate[] getDebugHelperDelegates()
  {
    // Helpers whose delegate could not be instantiated are skipped, so the array can be shorter
    // than the helper list. Each entry is a newly created delegate.
    List result = new ArrayList();
    for (int i=0;i<debugHelpers.length;i++){
      IDebugHelperDelegate ddh = debugHelpers[i].getDelegate();
      if ( ddh!=null ) {
        result.add(ddh);
      }
    }
    
    return (IDebugHelperDelegate[]) result.toArray(new IDebugHelperDelegate[result.size()]);
  }
  
  public boolean isDebuggerType(String type)
  {
    for (int i=0;i<debugHelpers.length;i++) {
      if (debugHelpers[i].getType().equals(type)) {
        return true;
      }
    } 
    return false;
  }
  
  /**
   * @return Returns the engine.
   */
  public DebugEngine getDebugEngine() {
    // Created here only if asked for before start; start then assigns a new engine, replacing any
    // created here.
    if (fDebugEngine == null) {
      fDebugEngine = new DebugEngine();
    }
    return fDebugEngine;
  }
  
  public DebugEventFilterManager getDebugEventFilterManager() {
    if (fJavaDebugEventFilterManager == null) {
      fJavaDebugEventFilterManager = new DebugEventFilterManager();
    }
    return fJavaDebugEventFilterManager;
  }
  
  /**
   * Finds all the modelid's for each debugger helper (flow type).
   * @return List
   */
  public List getAllRegistredModelIdentifiers(){
    List result = new ArrayList();
    // Identifiers come from freshly created delegates in extension order, so a shared identifier
    // appears once per contributing helper.
    IDebugHelperDelegate[] delegates = getDefault().getDebugHelperDelegates();
    for (int i=0;i<delegates.length;i++){
      result.add(delegates[i].getModelIdentifier());
    }
    return result;
  }
  
  /**
   * Get the active workbench window
   * @return IWorkbenchWindow
   */
  public IWorkbenchWindow getActiveWorkbenchWindow(){
    IWorkbenchWindow win = VFDPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();
    return win;
  }
  
  /**
   * @return Returns the instanceBreakpointManager.
   */
  public VFDInstanceBreakpointManager getInstanceBreakpointManager() {
    // Null until start has created and started the manager; unlike the engine and filter getters,
    // it is never created lazily.
    return fInstanceBreakpointManager;
  }
  
  /**
   * @see AbstractUIPlugin#shutdown()
   */
  public void stop(org.osgi.framework.BundleContext context) throws Exception {
    // The director is cleaned up before super.stop, while the bundle is still active.
    VFDDirector.getDefault().cleanup();
    super.stop(context);
  }

  /**
   * @see AbstractUIPlugin#startup()
   */
  public void start(org.osgi.framework.BundleContext context) throws Exception {
    super.start(context);

    // Create the debug director as soon as the plugin starts.
    VFDDirector.getDefault();
    // Runs after super.start and after the director is created. The helper array must exist before
    // any caller looks up helpers or delegates, and the breakpoint manager is started last, once
    // every other field is assigned.
    createHelpers();
    fDebugEngine = new DebugEngine();
    fJavaDebugEventFilterManager = new DebugEventFilterManager();
    fInstanceBreakpointManager = new VFDInstanceBreakpointManager();
    fInstanceBreakpointManager.startup();
  }
}
