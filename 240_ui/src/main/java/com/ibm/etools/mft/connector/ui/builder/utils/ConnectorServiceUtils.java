/*
 * Static helpers for reading a service file and finding its connector. getServiceFileContents
 * reads the file as UTF-8 text, and getConnectorObjectFromIFile scans that text for the binding
 * name and matches it against the connector registry.
 */
package com.ibm.etools.mft.connector.ui.builder.utils;

import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ConnectorServiceUtils {
	
	/**
	 * Lines are appended without separators, so the result is one unbroken string; callers
	 * searching it must not rely on line breaks.
	 */
	public static String getServiceFileContents(IFile file) throws CoreException, IOException
	{
		InputStream is = file.getContents(true);
		InputStreamReader isReader = new InputStreamReader(is, "UTF-8");
		
		BufferedReader buffReader = new BufferedReader(isReader);
		
		StringBuffer buff = new StringBuffer(IConnectorServiceConstants.EMPTY_STRING);
		String line;
		while((line = buffReader.readLine()) != null)
			   buff.append(line);
		
		return buff.toString();
	}
	
	public static ConnectorRegObject getConnectorObjectFromIFile(String fileContents,IFile file) throws CoreException
	{
				
		// Locates the first "connector", then the first "binding" after it, then takes the text
		// between the next two double quotes. For example, connector binding="a:B" yields "a:B".
		// Returns null when either word is absent or no registered connector has that QName.
		int connectorRegOffset = fileContents.indexOf("connector");
		if(connectorRegOffset == -1)
			return null;
		
		int bindingNameOffset = fileContents.indexOf("binding", connectorRegOffset);
		if(bindingNameOffset == -1)
			return null;
		
		int quote1 = fileContents.indexOf("\"",bindingNameOffset);
		int quote2 = fileContents.indexOf("\"",quote1+1);
			
		String name = fileContents.substring(quote1+1, quote2);
		ConnectorRegObject[] connectorRegObjects = ConnectorDiscoveryRegistry.getRegistry().getRegisteredConnectors();
		for(int i=0; i<connectorRegObjects.length; i++)
		{
			ConnectorRegObject obj = connectorRegObjects[i];
			// The first registered connector whose QName equals the extracted name is returned.
			if(obj.getQName().equals(name))
				return obj;
		}
		
		return null;
	}
	
	/**
	 * True only for a non-null project carrying the library nature; a CoreException from the
	 * nature check also gives false.
	 */
	public static boolean isServiceProject(IProject proj) {
		if(proj == null)
			return false;
		
		try {
			return proj.hasNature("com.ibm.etools.msgbroker.tooling.libraryNature");
		} catch (CoreException e) {
			return false;
		}
		
	}

}
