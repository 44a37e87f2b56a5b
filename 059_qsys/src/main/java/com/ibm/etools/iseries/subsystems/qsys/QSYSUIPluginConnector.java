/*
 * Passes requests to view a spooled file to a UI connector contributed through an extension point,
 * so this code does not depend on the UI code directly. The connector is looked up the first time
 * viewSplf needs it and kept in a static field. When no extension supplies a usable connector,
 * viewSplf does nothing.
 */
package com.ibm.etools.iseries.subsystems.qsys;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSplf;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.core.model.IHost;

public class QSYSUIPluginConnector {
	
    
    /**
     * Full identifier of the extension point that is searched for uiConnector elements.
     */
    private static final String UI_EXTENSION_POINT = "com.ibm.etools.iseries.subsystems.qsys.uiConnector"; //$NON-NLS-1$
	
	/**
	 * Stays null until a lookup succeeds; once set, it is kept for all later calls.
	 */
	private static IQSYSUIConnector uiConnector;

    
    /**
     * Private, so the class is used only through its static methods.
     */
    private QSYSUIPluginConnector()
    {
    }
    
    static
    {
    	uiConnector = null;
    }
    
    /**
     * Walks the contributed elements in registry order and keeps the first uiConnector element
     * whose class attribute creates an IQSYSUIConnector. Elements with another name, ones whose
     * class is of another type, and ones whose creation throws are all skipped. If none fits,
     * uiConnector stays null.
     */
    private static void getExtender()    
    {
        IConfigurationElement configurationElements[] = Platform.getExtensionRegistry().getConfigurationElementsFor(UI_EXTENSION_POINT);
        for(int j = 0; j < configurationElements.length; j++)
        {   
        	IConfigurationElement configurationElement = configurationElements[j];
            if("uiConnector".equals(configurationElement.getName())) //$NON-NLS-1$
            {   // ...ok, it's what we are after...
                try
                {   
                	Object execExt = configurationElement.createExecutableExtension("class"); //$NON-NLS-1$
                    if (execExt instanceof IQSYSUIConnector)
                    {   // we are happy...
                    	uiConnector = (IQSYSUIConnector)execExt;
                    	return;
                    }
                }
                catch (Exception exc)
                {   // had a problem creating. Ignore it...    
                    // A failed contribution does not stop the search; the next element is still
                    // tried.
                    continue;
                }
            }
   
        }
   
    }
    
    /**
     * While no connector has been found, each call repeats the registry search; with none found,
     * the request is dropped without an error.
     */
    public static void viewSplf(IHost host, IQSYSSplf splf)
    {
    	if (uiConnector == null) getExtender();
    	if (uiConnector != null)
    	{ 
    		uiConnector.viewSplf(host, splf);
    	}
    }

}
