package com.ibm.etools.weblogic.common.util;

import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.ListeningConnector;

import java.util.List;

import org.eclipse.jdi.Bootstrap;

/**
 * Utility class to find JDI objects in a platform independent way.
 */
public class JDIUtil 
{	
	/**
	 * Finds the 'socket' attaching connector that is used to attach to remote debugee.
	 * 
	 * @return the appropriate attaching connector
	 */
	public static AttachingConnector getAttachingConnector() 
	{
		// Returns the first connector with this name, or null if the VM manager has none.
		List l = Bootstrap.virtualMachineManager().attachingConnectors();
		for (int i = 0; i < l.size(); i++) 
		{
			AttachingConnector c= (AttachingConnector)l.get(i);
			if ("com.sun.jdi.SocketAttach".equals(c.name())) 
			{
				return c;
			}
		}
		
		return null;
	}

	/**
	 * Finds the 'socket' listening connector that is used to attach to remote debugee.
	 * 
	 * @return the appropriate listening connector
	 */
	public static ListeningConnector getListeningConnector() 
	{
		// Same lookup for listening; null means socket listening is not offered.
		List l = Bootstrap.virtualMachineManager().listeningConnectors();
		for (int i = 0; i < l.size(); i++) 
		{
			ListeningConnector c= (ListeningConnector)l.get(i);
			if ("com.sun.jdi.SocketListen".equals(c.name())) 
			{
				return c;
			}
		}
		
		return null;
	}
}
