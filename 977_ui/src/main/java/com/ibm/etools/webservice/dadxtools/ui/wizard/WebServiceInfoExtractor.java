/*
 * Transformer that, in its single EXISTING_SERVER mode, treats the input as a server id string and
 * looks the server up with ServerCore.findServer.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard;

import org.eclipse.wst.command.internal.env.core.data.Transformer;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class WebServiceInfoExtractor implements Transformer
{
   	public static final byte EXISTING_SERVER=0;   	

   	
   	private byte type_;

	
	public WebServiceInfoExtractor(byte t)
	{
		super();
		type_ = t;
	}
	
   public Object transform(Object value)
   {
   	
	  if(value==null)  	
	  {
	    return null;
	  }
	  
	  // Any other mode byte yields null, as a null input does; a value that is not a String fails
	  // at the cast.
	  switch(type_)
	  {
	  	
	  	case EXISTING_SERVER:
	  	{
	  		String serverID = (String)value;
	  		IServer server = null;
	  		if(serverID!=null)
	  		  server = ServerCore.findServer(serverID);
	  		return server;
	  	}
	  	
	  	default:
	  	{
	  		return null;
	  	}
	  }
	  
   }
}
