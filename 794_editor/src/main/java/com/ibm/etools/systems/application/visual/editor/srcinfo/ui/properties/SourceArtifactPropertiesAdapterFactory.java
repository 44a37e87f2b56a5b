/*
 * Adapts objects to the application model properties adapter by handing out one shared
 * source-artifact adapter.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesAdapter;

import org.eclipse.core.runtime.IAdapterFactory;

public class SourceArtifactPropertiesAdapterFactory implements IAdapterFactory
{
	private static IApplicationModelPropertiesAdapter _adapter = null;

	static public final String copyright =
	    "(c) Copyright Sample Vendor 2006.";
	
   public Object getAdapter(Object adaptableObject, Class adapterType)
   {
   	// The adapter is created on the first request and kept in a static field, so every adaptable
   	// object and adapter type gets the same instance.
   	if (_adapter == null) _adapter = new SourceArtifactPropertiesAdapter();
      return _adapter;
   }
   
   public Class[] getAdapterList()
   {
      return new Class[] { IApplicationModelPropertiesAdapter.class };
   }	
	
}
