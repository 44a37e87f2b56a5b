/*
 * Base class for hub operations that run over a shared IMCConnectionHandler. Subclasses supply the
 * add, edit and delete entry requests, and getHubDeployer picks the subclass from a version
 * string. checkIfHubEntryExist logs in when needed and then asks the hub whether an entry exists.
 */
package com.ibm.etools.lmc.server.deployment;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

public abstract class AbstractHubOperations 
{
	protected IMCConnectionHandler handler;

	
	public AbstractHubOperations(IMCConnectionHandler handler)
	{
		this.handler = handler;
	}
	
	public abstract HttpResponse addEntry(String pluginId, String pluginName, String hubEntryId, String categoryRef, String version, String thumbnailURL, String componentType, String payload, String entryURL, String userEditLabel);
	public abstract HttpResponse editEntry(String pluginId, String pluginName, String hubEntryId, String categoryRef, String version, String thumbnailURL, String componentType, String payload, String entryURL, String userEditLabel, String id);
	public abstract HttpResponse deleteEntry(String hubID, String scope);
	public abstract HttpResponse addWidgetUrlToHub(String pluginId,String pluginName,String descr, String imageURL,String componentType, String payloadURL,String userEditLabel, String category);
	public IMCConnectionHandler getConnectionHandler() {
		return handler;
	}
	
	public void setConnectionHandler(IMCConnectionHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * Maps "2" to V2HubDeployer and "3" to V3HubDeployer; any other value, including null, yields
	 * null, so callers must check the result.
	 */
	public static AbstractHubOperations getHubDeployer(IMCConnectionHandler handler, String machineInfo)
	{
		if("2".equals(machineInfo))
		{
			return new V2HubDeployer(handler);
		}
		else if("3".equals(machineInfo))
		{
			return new V3HubDeployer(handler);
		}
		return null;
	}
	
	
	public boolean checkIfHubEntryExist(String pluginId, String hubEntryId)
	{
		String host = "https://" + handler.getHost() + ":" + handler.getPort();
	    String entryURL = host + "/mashuphub/client/plugin/generate/entryid/" + hubEntryId + "/pluginid/" + pluginId;
	    HttpGet get = new HttpGet(entryURL);
	    
	    if (! handler.isLoggedIn())
	    	handler.webFormLogin();
	    
	    try
		{
			HttpResponse response = handler.getHttpClient().execute(get);
			if(response.getStatusLine().getStatusCode() != 200)
			{
				return false;
			}
			else
				return true;
				
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			
			e.printStackTrace();
		}

	 // Reached only when execute throws; the error is printed and the entry is reported as absent.
	 return false;
	}
}
