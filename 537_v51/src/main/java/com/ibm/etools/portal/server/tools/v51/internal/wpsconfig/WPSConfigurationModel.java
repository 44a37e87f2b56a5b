package com.ibm.etools.portal.server.tools.v51.internal.wpsconfig;

import com.ibm.etools.portal.server.tools.v51.WPSDebugConstantsV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Extends the base configuration model so the portal server name becomes the default server, and
 * so shared libraries are linked to a class loader before they are registered.
 */
public class WPSConfigurationModel extends WASConfigurationModel
{
	private transient String defaultServerName = null;
	
	/**
	 * The portal name is set only on the first call; later calls return whatever default the base
	 * class holds, so a name absent from the configuration is never retried.
	 */
	public String getDefaultServerName()
	{
	    if (defaultServerName==null)
	    {
	        defaultServerName = WPSDebugConstantsV51.PORTAL_SERVER_NAME;
	        setPortalServerName(defaultServerName);
	    }
	    return super.getDefaultServerName();
	}

	
	/**
	 * Walks every cell, node and server and makes the name the default at its first exact,
	 * case-sensitive match; returns false and changes nothing when no server has that name.
	 */
	public boolean setPortalServerName(String portalServerName)
	{
	    List serverCellLst = getCellNames();
	    for(int i=0; i<serverCellLst.size(); i++)
	    {
	        List serverNodeLst = getNodeNames((String)serverCellLst.get(i));
	        for(int j=0; j<serverNodeLst.size(); j++)
	        {
	            List serverNameLst = getServerNames((String)serverNodeLst.get(j));
	            for(int k=0; k<serverNameLst.size(); k++)
	            {
	                String serverName = (String)serverNameLst.get(k);
	                if (serverName.equals(portalServerName))
	                {
	                    setDefaultServerName(portalServerName);
	                    return true;
	                }
	            }
	        }
	    }	    

	    return false;
	}
	
	
	//
	// this method overrides the one in the Base class
	// in that it adds a shared library reference to the
	// last application server class loader, but only if
	// no class loader references the library yet.
	
    public int setSharedLibrary(String name, String description, String [] classpaths, String [] nativepaths)
    {
        // After the loop below, classloader holds the last class loader, or null when the list is
        // empty.
        List applicationServerClassLoaders = getApplicationServerClassLoaders();

        Classloader classloader = null;
        // The inner break leaves only the library loop, so the outer loop keeps going and
        // classloader still ends on the last entry even after a match.
        boolean found = false;        
        // check whether any of the class loaders already references this shared library
        for(int i=0; i<applicationServerClassLoaders.size(); i++)
        {
            
            classloader = (Classloader)applicationServerClassLoaders.get(i);
            EList libraries = classloader.getLibraries();
            for(int j=0; j<libraries.size(); j++)
            {
                LibraryRef libraryRef = (LibraryRef)libraries.get(j);
                // if this name is used as a shared library reference
                // by the current class loader, remember it.
                if (libraryRef.getLibraryName().equals(name))
                {
                    found = true;
                    break;
                }
            }
        }
        
        // The reference goes only to the last class loader, and only when none of them names the
        // library yet, so repeated calls do not add duplicate references.
        if (!found)
        {
            //	add it to the last class loader
        	addClassLoaderLibraryRef(classloader, name);		
        }
        
        // if this shared library exists you need to 
        // remove it from the shared library list first.
        List sharedLibraryLst = getSharedLibraries();
        // Removing the old entry before adding keeps one shared library per name; the break stops
        // at the first match, so only one entry is removed per call.
        for(int libraryIndex=0; libraryIndex<sharedLibraryLst.size(); libraryIndex ++)
        {
            Library library = (Library)sharedLibraryLst.get(libraryIndex);
            if (library.getName().equals(name))
            {
                sharedLibraryLst.remove(library);
                break;
            }
        }
        // and finally just add the new shared library
        int index = addSharedLibrary(name, description, classpaths, nativepaths);
        
    	// Returns the index addSharedLibrary gives for the new entry.
    	return index;        
    } // setSharedLibs
	
}
