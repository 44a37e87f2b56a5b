/*
 * Builds, once per process, a map from factory id to the objects contributed under the job ticket
 * source factory extension point, and looks factories up by id. Only the first configuration
 * element of each extension is read. It is used only when it is named "factory" and has both "id"
 * and "class" attributes. Instantiation failures are logged and that entry is skipped.
 */
package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class JobTicketSourceFactoryHelper {
	
  static public final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private static final String EXTENSION_POINT_ID 
	  = "com.ibm.etools.iseries.subsystems.qsys.jobticketsourcefactory"; //$NON-NLS-1$
	private static JobTicketSourceFactoryHelper _instance = null;
	
	private Map factories; 
	
	private JobTicketSourceFactoryHelper()
	{
		initExtensions();
	}
	
	public static synchronized JobTicketSourceFactoryHelper getInstance()
	{
		if (_instance == null)
		{
			_instance = new JobTicketSourceFactoryHelper();
		}
		
		return _instance;
	}
	
	/**
	 * Returns null for an unknown id. The cast happens here, so a contributed class that does not
	 * implement IJobTicketSourceFactory fails with ClassCastException at lookup.
	 */
	public IJobTicketSourceFactory getJobTicketSourceFactory(String id)
	{
		return(IJobTicketSourceFactory)factories.get(id);
	}
	
	private void initExtensions()
	{
	  factories = new HashMap();
	  
	  IExtensionRegistry registry = Platform.getExtensionRegistry();
	  IExtensionPoint point = registry.getExtensionPoint(EXTENSION_POINT_ID);

	  // A missing extension point is logged and leaves the map empty, so every lookup returns
	  // null.
	  if (point != null) 
	  {
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++)
		{
		  IConfigurationElement[] elements = extensions[i].getConfigurationElements();
		  if (elements != null && elements.length > 0)
		  {
			if ("factory".equals(elements[0].getName())) //$NON-NLS-1$
			  {
				String id = elements[0].getAttribute("id"); //$NON-NLS-1$
				String classname = elements[0].getAttribute("class"); //$NON-NLS-1$
				if (id != null && classname != null)
				{
				  try
				  {
					  // Instantiates the class named by the "class" attribute; a later extension
					  // with the same id replaces an earlier one.
					  factories.put(id, elements[0].createExecutableExtension("class"));	 //$NON-NLS-1$

				  } catch (CoreException e) {
					  QSYSSubSystemPlugin.logError("JobTicketSourceFactoryHelper.initExtensions", e); //$NON-NLS-1$
				  }
				}
			  }
		  }
		}
	  } else {
	    QSYSSubSystemPlugin.logError("JobTicketSourceFactoryHelper.initExtensions:  extension point not found");	 //$NON-NLS-1$
	  }
	}
}
