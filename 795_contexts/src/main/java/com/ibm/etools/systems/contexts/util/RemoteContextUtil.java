/*
 * Static helpers for remote contexts. They find the context subsystem of a host, looked up either
 * by object or by alias name. They suggest a display name from a host alias and a path, adding a
 * counter when that name already exists. They also build an ID from a subsystem's absolute name
 * and the current time.
 */
package com.ibm.etools.systems.contexts.util;

import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class RemoteContextUtil
{
	public static IRemoteContextSubSystem getContextSubSystem(IHost host) 
	{
		if (host != null)
	    {
			ISubSystem sses[] = host.getSubSystems();
			// Returns the first subsystem in the host's order that implements
			// IRemoteContextSubSystem, or null if the host has none or is null.
			for (int s = 0; s < sses.length; s++)
			{
				ISubSystem ss = sses[s];
				if (ss instanceof IRemoteContextSubSystem)
					return (IRemoteContextSubSystem)ss;
			}		    			    		
	    }
		
		return null;
	}

	public static IRemoteContextSubSystem getContextSubSystem(String connectionName)
    {
        IHost theHost = null;
        ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
        IHost[] hosts = sr.getHosts();
        // The match ignores case and the loop stops at the first host found, so for aliases "Dev"
        // and "dev" the earlier host wins.
        for (int i = 0; i < hosts.length && theHost == null; i++)
        {
            IHost host = hosts[i];
            if (host.getAliasName().equalsIgnoreCase(connectionName))
            	theHost = host;
        }
	    
	    if (theHost != null)
	    {
	    	return getContextSubSystem(theHost);
	    }
	    
	    return null;
    }
	
	public static String getSuggestedName(IHost host, String path)
	{
		// Only this overload turns backslashes into slashes, and it passes null names, so it never
		// adds a counter. For example, alias "dev" and path "C:\work\proj\" give "(dev) proj".
		path = path.replace('\\', '/');
		return getSuggestedName(host, path, null);
	}
	
	public static String getSuggestedName(IHost host, String path, String[] existingNames)
	{
	    String suggestion = "";
	    
	    if (path.length() > 0)
	    {
	        // Drops one trailing slash so the last segment is not empty. A bare "/" is kept, which
	        // gives "(dev) /".
	        if (path.endsWith("/") && (path.length() > 1))
	            path = path.substring(0, path.length() - 1);

	        int slashIndex = path.lastIndexOf('/');
	        String prefix = "(" + host.getAliasName() + ") ";
	        
	        // A slash at index 0 is not treated as a separator, so "/proj" keeps its whole path:
	        // "(dev) /proj".
	        if (slashIndex > 0 && slashIndex < path.length()) {
	            String npath = path.substring(slashIndex + 1);
	            
	            suggestion = prefix + npath;
	        }
	        else {
	        	suggestion = prefix + path;
	        }
	       
	        if (existingNames != null)
	        {
		        boolean taken = isNameTaken(suggestion, existingNames);
		        
	            // Tries counters 1, 2, and so on until a free name is found. With "(dev) proj" and
	            // "(dev) proj(1)" already taken, the result is "(dev) proj(2)".
	            int number = 1;
		        while (taken)
		        {
		            String newSuggestion = suggestion + "(" + number + ")";
		            taken = isNameTaken(newSuggestion, existingNames);
		            if (!taken) {
		                suggestion = newSuggestion;
		            }    
		            else {
		                number++;
		            }
		        }
	        }
	    }	    
	    
	    return suggestion;
	}
	
	/**
	 * Returns whether a name is already taken
	 * 
	 * @return  boolean whether given name is among the existing names.
	 */
	private static boolean isNameTaken(String name, String[] existingNames)
	{		
		for (int i = 0; i < existingNames.length; i++)
		{
			String existingName = existingNames[i];
			// The comparison is exact and case-sensitive, and a null entry never matches.
			if (name.equals(existingName))
				return true;
		}

		return false;
	}
	
	/**
	 * Returns a unique id for a new context to be created
	 * 
	 * @return  the new id we assigned
	 */
	public static String createUniqueID(ISubSystem ss)
	{
		// build ID from the subsystem's absolute name and the current time
		if (ss != null)
		{
			String subSystemId = RSECorePlugin.getTheSystemRegistry().getAbsoluteNameForSubSystem(ss);
			// For example, the ID is "<absolute name>:1700000000000", and a null subsystem yields
			// null.
			String candidateID = subSystemId + ":" + System.currentTimeMillis();
			return candidateID;
		}
		return null;
	}
}
