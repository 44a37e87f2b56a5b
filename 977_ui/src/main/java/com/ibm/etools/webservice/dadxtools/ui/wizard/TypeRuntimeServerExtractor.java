/*
 * Transformer whose behaviour is fixed by a mode byte given at construction. SERVERID maps an
 * IServer to its id, and SERVERINSTANCE maps a TypeRuntimeServer to the server that
 * ResourceManager finds by its instance id.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard;

import org.eclipse.jst.ws.internal.data.TypeRuntimeServer;
import org.eclipse.wst.command.internal.env.core.data.Transformer;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.ResourceManager;

public class TypeRuntimeServerExtractor implements Transformer
{
   	public static final byte SERVERID = 0;
   	public static final byte SERVERINSTANCE = 1;
   	
   	private byte type_;

	
	public TypeRuntimeServerExtractor(byte t)
	{
		super();
		type_ = t;
	}
	
   public Object transform(Object value)
   {
   	
	  // A null input gives null in both modes, and an unknown mode also yields null; an input of
	  // the wrong type fails at the cast with ClassCastException.
	  if(value==null)  	
	  {
	    return null;
	  }
	  
	  switch(type_)
	  {
	  	
	  	case SERVERID:
	  	{
	  		IServer server = (IServer)value;
	  		return server.getId();
	  	}
	  	case SERVERINSTANCE:
	  	{
	  		TypeRuntimeServer trs = (TypeRuntimeServer)value;
	  		ResourceManager mgr = ResourceManager.getInstance();
	  		return mgr.getServer(trs.getServerInstanceId());
	  	}
	  	
	  	default:
	  	{
	  		return null;
	  	}
	  }
	  
   }
}
