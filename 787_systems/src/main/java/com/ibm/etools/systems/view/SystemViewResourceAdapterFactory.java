package com.ibm.etools.systems.view;

import com.ibm.etools.systems.core.SystemResourceManager;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;

/**
 * Adapter factory that returns the IResource objects associated with
 *  registry, profile and connection objects.
 */
public class SystemViewResourceAdapterFactory implements IAdapterFactory
{
	public static final String copyright = "(c) Copyright Example Ltd 2002.";
    
	/**
	 * Defines the class types that this object can adapt to.
	 * We can adapt to IResource
	 */
	public Class[] getAdapterList() 
	{
		// A new array each call, so a caller changing it never alters the cache.
		Class[] adapterList = new Class[1];
		adapterList[0] = resourceClassCache; if (adapterList[0] == null) {
			// Looked up by name on first call and cached in a static field; a missing class
			// surfaces as an unchecked NoClassDefFoundError.
			try { adapterList[0] = Class.forName("org.eclipse.core.resources.IResource"); // IResource
		    } catch (ClassNotFoundException classnotfoundexception) {
		      throw new NoClassDefFoundError(
		    		  classnotfoundexception.getMessage());
		    }
		   resourceClassCache = adapterList[0];
		}
		return adapterList;
	}
	static Class resourceClassCache;
	static Class registryClassCache;
	static Class profileClassCache;
	static Class connectionClassCache;
	/**
	 * Method to be called when adapter is registered.
	 * We ask the manager to call us for the set of defined adapter
	 *  class types we support.
	 */
	public void registerWithManager(IAdapterManager manager)
	{
	    if (registryClassCache==null) {
			try { registryClassCache = Class.forName("com.ibm.etools.systems.model.SystemRegistry"); // registry
		    } catch (ClassNotFoundException classnotfoundexception) {
		      throw new NoClassDefFoundError(
		    		  classnotfoundexception.getMessage());
		    }
		}
		// Each type is registered once resolved, so if a later lookup throws, earlier
		// registrations remain.
		manager.registerAdapters(this, registryClassCache);
	    if (profileClassCache==null) {
	   		try { profileClassCache = Class.forName("com.ibm.etools.systems.model.SystemProfile"); // profile
	   	    } catch (ClassNotFoundException classnotfoundexception) {
	   	      throw new NoClassDefFoundError(
	   	    		  classnotfoundexception.getMessage());
	   	    }
	    }
		manager.registerAdapters(this, profileClassCache);
	    if (connectionClassCache==null) {
			try { connectionClassCache = Class.forName("com.ibm.etools.systems.model.SystemConnection"); // connection
		    } catch (ClassNotFoundException classnotfoundexception) {
		      throw new NoClassDefFoundError(
		    		  classnotfoundexception.getMessage());
		    }
		}
		manager.registerAdapters(this, connectionClassCache);
	}
	
	/**
	 * Adapt the context object to the given adaptable class type.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Object adapted = null;

        // adapterType is not checked, as IResource is the only listed type; the first matching
        // instanceof wins, and any other object yields null.
        if (adaptableObject instanceof SystemRegistry)
        {
            adapted = SystemResourceManager.getRemoteSystemsProject();
        }  
        else if (adaptableObject instanceof SystemProfile)
        {
            SystemProfile profile = (SystemProfile)adaptableObject;
            adapted = SystemResourceManager.getProfileFolder(profile);
        }  
        else if (adaptableObject instanceof SystemConnection)
        {
            SystemConnection conn = (SystemConnection)adaptableObject;
            // Every connection in the same pool maps to the one folder returned for that pool, not
            // to a folder of its own.
            adapted = SystemResourceManager.getConnectionsFolder(conn.getConnectionPool());
        }  
        
		return adapted;
	}
    

}
