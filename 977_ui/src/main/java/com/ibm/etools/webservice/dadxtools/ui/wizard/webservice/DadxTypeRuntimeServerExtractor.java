/*
 * Transformer that turns an IServer value into one of its properties, chosen by the type code
 * passed at construction. Only RUNTIMEID is handled, and it yields the server's ID.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.wst.command.internal.env.core.data.Transformer;
import org.eclipse.wst.server.core.IServer;

public class DadxTypeRuntimeServerExtractor implements Transformer 
{
   public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
   
   public static final byte RUNTIMEID = 0;
   
   private byte type_;
   
   public DadxTypeRuntimeServerExtractor(byte type)
   {
      type_ = type;
   }
   
   public Object transform(Object value)
   {
      // The value must be an IServer, or the cast throws ClassCastException.
      IServer runtimeServer = (IServer)value;
      
      switch (type_)
      {
         case RUNTIMEID: 
			return runtimeServer.getId(); 
         default: 
         {
            // Any code other than RUNTIMEID yields null.
            return null;
         }      
      }
   }   
}
