package com.ibm.etools.msg.trace.plugin;

import com.ibm.etools.msg.trace.ExtensionsProvider;
import com.ibm.etools.msg.trace.MsgModelTraceRuntimePlugin;
import com.ibm.etools.msg.trace.extensions.ITraceListener;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Class MsgModelTracePlugin is the main plugin for the MsgModel Trace Component.
 */
public class MsgModelTracePlugin extends Plugin implements ExtensionsProvider
{
	private final static String _PLUGIN_ID = "com.ibm.etools.msg.trace"; 	//$NON-NLS-1$

	private final static String _EXTENSION_ID = "TraceListener";			//$NON-NLS-1$

	private final static String _EXTENSION_FACTORY_ID = "TraceListenerFactory";	//$NON-NLS-1$
	
	public MsgModelTracePlugin(IPluginDescriptor descriptor)
	{
		super(descriptor);
		
		// Registers this plugin as the source of extension factories; this must happen before the
		// runtime plugin first loads its factories, or the extension results are never included.
		MsgModelTraceRuntimePlugin.INSTANCE.setExtensionsProvider(this);
	}

	/**
	 * Creates the classes contributed by the TraceListenerFactory elements
	 * of the trace extension point.
	 */
	public java.util.Vector getExtensionImplementations( )
	{
		java.util.Vector traceListenerFactories = new java.util.Vector();

		// We have to check to see if we are in an Eclipse Plugin environment.
		// If we are not, we will get a null extensionRegistry.
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		if( extensionRegistry != null )
		{
			// get the extension POINT for trace.				
			IExtensionPoint execTracePointFactory = 
				extensionRegistry.getExtensionPoint( _PLUGIN_ID, _EXTENSION_ID );
	
			// Get the extensions associated with the aboved obtained extension point.
			IExtension[] exts = execTracePointFactory.getExtensions();
			Object execClass;
			for( int i=0; i<exts.length; i++ )
			{
				// for each extension, get the configuration elements it contains.
				IConfigurationElement[] cfgElems = exts[i].getConfigurationElements();		
				for( int j=0; j < cfgElems.length; j++ )
				{
					// Only the factory elements are instantiated.
					if( cfgElems[j].getName().equals( _EXTENSION_FACTORY_ID ))
					{
						try
						{
							execClass = cfgElems[j].createExecutableExtension("class"); //$NON-NLS-1$ 	
							// The element is cast to ITraceListener although callers copy the
							// result into an ITraceListenerFactory array, so the object must
							// satisfy both types; a ClassCastException here is not caught.
							traceListenerFactories.add( (ITraceListener)execClass ); 
						}
						catch( CoreException exc )
						{
							// A factory that cannot be created is skipped, and the rest are still
							// collected.
							exc.printStackTrace();
						}
					}
				}
			}

		}
		return traceListenerFactories;
	}
}
