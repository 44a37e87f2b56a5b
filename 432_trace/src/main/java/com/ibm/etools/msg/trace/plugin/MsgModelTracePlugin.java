/*
 * Collects trace listeners contributed through the Eclipse extension registry and hands them to
 * the trace runtime. Creating the plugin registers it with the runtime singleton as its extensions
 * provider. Later, when the runtime asks, getExtensionImplementations walks every extension of the
 * TraceListener point and instantiates the class named by each TraceListenerFactory element.
 */
package com.ibm.etools.msg.trace.plugin;

import com.ibm.etools.msg.trace.ExtensionsProvider;
import com.ibm.etools.msg.trace.MsgModelTraceRuntimePlugin;
import com.ibm.etools.msg.trace.extensions.ITraceListener;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

public class MsgModelTracePlugin extends Plugin implements ExtensionsProvider{
  
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  // Constants ----------------------
  private final static String _EXTENSION_FACTORY_ID = "TraceListenerFactory";
  private final static String _EXTENSION_ID = "TraceListener";
  private final static String _PLUGIN_ID = "com.ibm.etools.msg.trace";

  // Instance Fields ----------------
  protected MsgModelTracePlugin fPlugin;

  public MsgModelTracePlugin(){
    // The runtime caches its factory list after the first lookup, so this registration must happen
    // before that lookup or these extensions are never read.
    MsgModelTraceRuntimePlugin.INSTANCE.setExtensionsProvider(this);
    fPlugin = this;
  }
  public Vector getExtensionImplementations(){
    Vector v = new Vector();
    IExtensionRegistry r = Platform.getExtensionRegistry();
    // With no registry, for example when running outside the platform, the result is an empty
    // Vector.
    if (r != null){
      IExtensionPoint ep = r.getExtensionPoint(_PLUGIN_ID,_EXTENSION_ID);
      IExtension[] ptVert = ep.getExtensions();

      for(int i=0;i<ptVert.length;i++){
        IConfigurationElement ce[] = ptVert[i].getConfigurationElements();
        for(int j=0;j<ce.length;j++){
          // Only elements with this name are instantiated; other elements under the same extension
          // are ignored.
          if (ce[j].getName().equals(_EXTENSION_FACTORY_ID)){
            try{
              ITraceListener traceListener =
                (ITraceListener) ce[j].createExecutableExtension("class");
               v.add(traceListener);
            }catch(CoreException e){
              e.printStackTrace();
            }
          }
        }
      }
    }

    return v;
  }

}
