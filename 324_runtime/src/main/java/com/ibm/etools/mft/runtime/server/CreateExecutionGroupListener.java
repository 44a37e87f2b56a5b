/*
 * Waits for a broker to confirm that an execution group with a given name was created.
 * processModify scans the modified child identifiers of the form type+UUID, resolves each
 * execution-group entry through the parent object and sets a match flag when its name equals the
 * requested one. processActionResponse then records the completion code and the response flag only
 * once that match has been seen, and wakes every thread waiting on the server instance's monitor.
 * A caller waits on that same MBTestServer object and reads getResponseReceived and
 * getCompletionCode after waking; the modify notification must come before the action response for
 * anything to be recorded.
 */
package com.ibm.etools.mft.runtime.server;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigurationObjectType;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Allows observation of the completion of a 'CreateExecutionGroup' command
 * */
public class CreateExecutionGroupListener implements AdministeredObjectListener
{
   public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Volatile so that a waiting thread sees the flag set by the notifying thread without sharing a
    * lock with it.
    */
   private volatile boolean fResponseReceived = false;
   /**
    * Set by processModify when the named group appears and never reset; processActionResponse
    * records nothing until it is true.
    */
   private boolean fMatch = false;
   private MBTestServer fServerInstance;
   private String fExecGroupName;
   /**
    * Stays null until a matching action response arrives.
    */
   private CompletionCodeType fCcType = null;
   
   public CreateExecutionGroupListener(MBTestServer serverInstance,String execGroupName)
   {
      fServerInstance = serverInstance;
      fExecGroupName = execGroupName;
   }

   public boolean getResponseReceived()
   {
      return fResponseReceived;
   }
   
   public CompletionCodeType getCompletionCode()
   {
      return fCcType;
   }
   public void processModify(AdministeredObject parentObject, 
		                     List deletedChildren, 
		                     List modifiedChildren, 
		                     List addedChildren) 
   {
      
	  Iterator childIter = modifiedChildren.iterator();
      while (childIter.hasNext())
      {
    	 String child = (String)childIter.next();
         // For an entry "T+U" the type is T and the UUID is U; entries with no '+' are skipped.
         int uuidIndex = child.indexOf('+');//find the beginning of the UUID
         if (uuidIndex != -1)
         {
            String objectType = child.substring(0, uuidIndex);
            if (objectType.equals(ConfigurationObjectType.executiongroup.toString()))
            {
               String uuid = child.substring(uuidIndex + 1);
               Properties props = new Properties();
               props.put("uuid", uuid);
               try
               {
                  // Looks the child up by UUID; any failure, including a null result that makes
                  // getName throw, is swallowed and the scan moves on to the next entry.
                  AdministeredObject object = parentObject.getManagedSubcomponent(props);
                  String name = object.getName();
                  if (fExecGroupName.equals(name))
                  {
                     fMatch = true;
                     // Stops at the first match, so the rest of the list is not examined.
                     return;
                  }
               }
               catch (Throwable t)
               {
            	   // Do nothing we don't care about this exception
               }
            }
         }
      }
   }
   public void processDelete(AdministeredObject object){}
	    	   
   public void processActionResponse(AdministeredObject responder, 
			                         CompletionCodeType ccType, 
			                         List componentSpecificVerbResponses, 
			                         Properties properties)
   {
	  if (fMatch)
	  {
		  fResponseReceived = true;
		  fCcType = ccType;
		  // notifyAll needs the monitor of fServerInstance, so waiters must synchronize on that
		  // same object.
		  synchronized(fServerInstance)
		  {
			  fServerInstance.notifyAll();
		  }
	  }
   }
}
