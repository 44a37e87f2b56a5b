package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.DeployedObject;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MessageFlowDependency;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.broker.config.proxy.MessageFlowProxy.UserTrace;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAAssignableElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Adapter over an ExecutionGroupProxy. When the adapted artifact is some other type, most
 * operations silently do nothing instead of failing.
 */
public class ExecutionGroupAdapter extends AdministeredObjectAdapter
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	
   public CMPArtifactObjectType getArtifactObjectType()
   {
	  return CMPArtifactObjectType.executiongroup;
   }
   
   // returns the ExecutionGroupProxy that this adapter adapts or null if it doesn't adapts a ExecutionGroupProxy
   protected ExecutionGroupProxy getAdaptedExecutionGroup()
   {
	  // A failed cast leaves this null, so callers must null-check. Some callers in this class do
	  // not.
	  ExecutionGroupProxy eg = null;	  
	  
	  try
	  {
		 eg = (ExecutionGroupProxy) getArtifact();	   
	  }
	  catch (ClassCastException cce)
	  {
	  }
	  return eg;
   }

   	/** methods that deploy/remove deployed objects **/

	 	   
        /**
         * Deploys the message flows in the bar file
         * @param fileName  The name of the bar file containing the message flows to be deployed.
         */
        public void deploy(String fileName) throws CMPAPIProxyLoggedException, IOException
        {
           try
           {
              ExecutionGroupProxy eg = getAdaptedExecutionGroup();

              if(eg != null)
              {
                 eg.deploy(fileName);
              }
           }
           catch(ConfigManagerProxyLoggedMQException cmple)
           {
              throw new CMPAPIProxyLoggedMQException(cmple);
           }
           catch(ConfigManagerProxyLoggedException cmple)
           {
              throw new CMPAPIProxyLoggedException(cmple);
           }
        }
        
        /*********************************
         * special properties
         *********************************/

        /**
         * Returns true if the execution group is running. 
         * @return boolean true if the execution group is running. 
         * @throws CMPAPIPropertyNotInitializedException if the runtime state of the execution group has not
         * been loaded.
         */
        public boolean isRunning() throws CMPAPIPropertyNotInitializedException
        {
           try
           {
              boolean isRunning = false;
              ExecutionGroupProxy eg = getAdaptedExecutionGroup();
              if(eg != null)
              {
                 isRunning = eg.isRunning();
              }
              return isRunning;
           }
           catch(ConfigManagerProxyPropertyNotInitializedException cmpple)
           {
              throw new CMPAPIPropertyNotInitializedException(cmpple);
           }
        }
        
        /**
         * Removes all the deployed objects in an EG
         */
	   	public void removeAllDeployedResources() throws CMPAPIProxyLoggedException
	   	{
		   try
		   {
			  /**
			   * Use an empty InputStream with length 0
			   */
		 	  ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			  if(eg != null)
			  {
				 // Deploying an empty stream of length 0 with no name is how this clears every
				 // deployed object from the group. The false and 0 arguments are passed straight
				 // through to the proxy.
				 eg.deploy(new ByteArrayInputStream(new byte[0]), "", false, 0);
			  }
			
		   }
		   catch(ConfigManagerProxyLoggedMQException cmple)
		   {
			  throw new CMPAPIProxyLoggedMQException(cmple);
		   }
		   catch(ConfigManagerProxyLoggedException cmple)
		   {
			  throw new CMPAPIProxyLoggedException(cmple);
		   }
	   	}
	   	
            /**
             * Removes the specified deployed resource.
             * @param name  The fully qualified name of the deployed resource to remove.
             */
            public void removeDeployedResource(String name) throws CMPAPIException
            {
               // Wraps the single name so both overloads share one proxy call.
               String[] names = new String[1];
               names[0] = name;
                  
               removeDeployedResource(names);
            }
            
            /**
             * Removes the specified deployed resources.
             * @param names  The fully qualified names of the deployed resources to remove.
             */
            public void removeDeployedResource(String[] names) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException
            {
                 // Unlike the other operations, this has no null check, so a non-execution-group
                 // artifact fails here instead of doing nothing.
                 ExecutionGroupProxy eg = getAdaptedExecutionGroup();
           		 
            	try
                 {
                     eg.deleteDeployedObjectsByName(names, 0);
                 }
                 catch(ConfigManagerProxyLoggedMQException cmple)
                 {
                    throw new CMPAPIProxyLoggedMQException(cmple);
                 }
                 catch(ConfigManagerProxyLoggedException cmple)
                 {
                    throw new CMPAPIProxyLoggedException(cmple);
                 }
                 catch(ConfigManagerProxyPropertyNotInitializedException cmple)
                 {
                    throw new CMPAPIPropertyNotInitializedException(cmple);
                 }
            }

        /** End of methods deploying/removing deployed objects **/ 
        

       	/** methods starting/stopping message flows **/
   	
		public void startMessageFlows() throws CMPAPIProxyLoggedException
	    {
		   try
		   {
			  ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			  if(eg != null)
			  {
				 eg.startMessageFlows();
			  }
		   }
		   catch(ConfigManagerProxyLoggedMQException cmple)
		   {
			  throw new CMPAPIProxyLoggedMQException(cmple);
		   }
		   catch(ConfigManagerProxyLoggedException cmple)
		   {
			  throw new CMPAPIProxyLoggedException(cmple);
		   }
	    }
		
		/**
		 * Stops the message flows of the execution group.
		 * @param immediate boolean whether the message flows are forced to stop immediately
		 */
	   public void stopMessageFlows(boolean immediate) throws CMPAPIProxyLoggedException
	   {
		  try
		  {
			 ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			 if(eg != null)
			 {
				eg.stopMessageFlows(immediate);
			 }
		  }
		  catch(ConfigManagerProxyLoggedMQException cmple)
		  {
			 throw new CMPAPIProxyLoggedMQException(cmple);
		  }
		  catch(ConfigManagerProxyLoggedException cmple)
		  {
			 throw new CMPAPIProxyLoggedException(cmple);
		  }
	   }
	   
	   /**
		* Sets the level of user tracing for all message flows in an execution group
		* @param level        Valid values are "normal", "none" or "debug"
		*/
	   public void setUserTrace(String level) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException
	   {
		   try
		   {
			  ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			  if(eg != null)
			  {
				 // Any level other than "normal", "debug" or "none", including null, is ignored
				 // without an error.
				 if ("normal".equals(level))
				 {
					eg.setUserTrace(UserTrace.normal);
				 }
				 else if ("debug".equals(level))
				 {
					eg.setUserTrace(UserTrace.debug);
				 }
				 else if ("none".equals(level))
				 {
					eg.setUserTrace(UserTrace.none);
				 }	  
			
			  }
		   }
		   catch(ConfigManagerProxyLoggedMQException cmple)
		   {
			  throw new CMPAPIProxyLoggedMQException(cmple);
		   }
		   catch(ConfigManagerProxyLoggedException cmple)
		   {
			  throw new CMPAPIProxyLoggedException(cmple);
		   }
		   catch(ConfigManagerProxyPropertyNotInitializedException cmple)
		   {
			  throw new CMPAPIPropertyNotInitializedException(cmple);
		   }
	   
	   
	   }

	/**
	 * Returns the adapter of the deployed message flow with the given UUID, or null if there is none
	 * @param uuid        The UUID of the message flow
	 */
	public MessageFlowAdapter getMessageFlow(String uuid) throws CMPAPIPropertyNotInitializedException
	{
		// The trace text names getMessageFlowWithUUID, not this method's name, so search logs for
		// that string.
		Trace.traceInfo(toString() + ": entering getMessageFlowWithUUID");      
		
		MessageFlowAdapter messageFlow = null;
	    	
		try
		{
			ExecutionGroupProxy eg = getAdaptedExecutionGroup();
			if(eg != null)
			{
				MessageFlowProxy messageFlowProxy = eg.getMessageFlow( MessageFlowProxy.withUUID( uuid) );
				if(messageFlowProxy != null)
				{
					messageFlow = (MessageFlowAdapter)controler.getAdapterFor(messageFlowProxy);
				}
			}	  
				
	    }
		catch(ConfigManagerProxyPropertyNotInitializedException cmpple)
		{
			throw new CMPAPIPropertyNotInitializedException(cmpple);
		}
		finally
		{
			Trace.traceInfo(toString() + ": exiting getMessageFlowWithUUID");            
		}
		
		return messageFlow;
	}

   /**
    * @return Vector
    */
   public Vector getMessageFlows() throws CMPAPIPropertyNotInitializedException
   {
      Trace.traceInfo(toString() + ": entering getMessageFlows");
         
      Vector messageFlows = new Vector();

      try
      {
         ExecutionGroupProxy eg = getAdaptedExecutionGroup();
         if(eg != null)
         {
            // An empty Properties object is passed as the filter, so every flow the proxy returns
            // is considered.
            Enumeration proxyEnum = eg.getMessageFlows(new Properties());
            if (proxyEnum != null)
            {
               while (proxyEnum.hasMoreElements())
               {
                  MessageFlowAdapter messageFlowAdapter = (MessageFlowAdapter)controler.getAdapterFor((MessageFlowProxy) proxyEnum.nextElement());
                  
                  // Flows the config manager has restricted are left out of the result, so it can
                  // hold fewer entries than the proxy reported.
                  if(messageFlowAdapter != null && !messageFlowAdapter.hasBeenRestrictedByConfigManager())
                  {
                     messageFlows.add(messageFlowAdapter);
                  }
                              
               }
            }
         }
      }
      catch(ConfigManagerProxyPropertyNotInitializedException cmpple)
      {
         throw new CMPAPIPropertyNotInitializedException(cmpple);
      }
      finally
      {
         Trace.traceInfo(toString() + ": exiting getMessageFlows");            
      }
      
      return messageFlows;
   }

   /** End of methods starting/stopping message flows **/
   
   /** methods returning the property bags **/   
   public String getProperty(String name) throws CMPAPIPropertyNotInitializedException
   {
	   // These two keys are computed live from the proxy rather than read from the inherited
	   // property bag. Every other key goes to super.
	   if("object.runstate".equals(name))
	   {
		  return getRunningState();
	   }
	   else if("eg.arch".equals(name))
	   {
		  return getProcessorArchitecture();
	   }
	   return super.getProperty(name);  
   }
  
   /****************************
   * Children Commands 
   *****************************/
   
   /*
   * Creates Message Flow, Message Set or Flow Dependencies Deployment Commands.
   */   
   protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String fullChildType, String fqName) throws CMPAPIPropertyNotInitializedException
   {
      // Step 1 : check the type of the actual object
      if (TYPE_MESSAGEFLOW.equals(fullChildType))
      {
         // Step 2 : create the command         
         ArtifactCreateCommand cmd = new ArtifactCreateCommand(false); 
      
         // Step 3 : get the subcomponent's adapter
         AdministeredObjectAdapter child = getMessageFlow(fqName);
         
         if (child != null)
         {
                  
            // Step 4 : set the cmpSubcomponent
            cmd.setCMPSubcomponent(child);
            return cmd;
         }
      }
      // Before V6 the only other child type handled is message sets; from V6 on it is flow
      // dependencies. Each type is recognised only on its side of the version split.
      if (getConfigManager().isBeforeV6())
      {
      	if(TYPE_MESSAGESET.equals(fullChildType))
      	{
           	// Step 1 : create the command         
            ArtifactAddChildCommand cmd = new ArtifactAddChildCommand(false); 
         
            // Step 2 : get the subcomponent's adapter
            CMPArtifactAdapter child = getMessageSet(fqName);
            
            if (child != null)
            {
               // Step 3 : set the cmpSubcomponent
               cmd.setCMPSubcomponent(child);
               return cmd;
            }
      	}
      }
      else
      {
      	if(TYPE_FLOWDEPENDENCY.equals(fullChildType))
      	{
           	// Step 1 : create the command         
            ArtifactAddChildCommand cmd = new ArtifactAddChildCommand(false); 
         
            // Step 2 : get the subcomponent's adapter
            CMPArtifactAdapter child = getMessageFlowDependency(fullChildType + "+" + fqName);
            
            if (child != null)
            {
               // Step 3 : set the cmpSubcomponent
               cmd.setCMPSubcomponent(child);
               return cmd;
            }
      	}
      }
      return null;
   }

   
   /*
   * Creates Remove or Delete Command for Message Flows, Message Sets or Flow Dependencies
   */
   protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String fullChildType, String fqName) throws CMPAPIPropertyNotInitializedException
   {
      // Step 1 : check the type of the actual object
      
      if (TYPE_MESSAGEFLOW.equals(fullChildType))
      {
         // Step 2 : get the subcomponent's adapter
         AdministeredObjectAdapter child = controler.getAdapterFor(fullChildType,fqName);
          
         if (child != null)
         {
            ArtifactDeleteCommand cmd = new ArtifactDeleteCommand(false); 
            // Step 3 : set the cmpSubcomponent
            cmd.setCMPSubcomponent(child);
            
            return cmd;
         }
      }
      // The same version split as in the add case decides which non-flow child type can be
      // removed.
      if (getConfigManager().isBeforeV6())
      {
      	if(TYPE_MESSAGESET.equals(fullChildType))
      	{
         	ArtifactRemoveChildCommand cmd = new ArtifactRemoveChildCommand(false); 
            // Step 2 : get the subcomponent's adapter
            MessageSetAdapter msAdapter = new MessageSetAdapter(fqName, controler);
            
            if (msAdapter != null)
            {
	   		   // Step 3 : set the cmpSubcomponent
			   cmd.setCMPSubcomponent(msAdapter);
               return cmd;
            }
      	}
      }
      else
      {
      	if(TYPE_FLOWDEPENDENCY.equals(fullChildType))
      	{
         	ArtifactRemoveChildCommand cmd = new ArtifactRemoveChildCommand(false); 
            // Step 2 : get the subcomponent's adapter
            CMPArtifactAdapter child = getMessageFlowDependency(fullChildType + "+" + fqName);
            
            if (child != null)
            {
	   		   // Step 3 : set the cmpSubcomponent
			   cmd.setCMPSubcomponent(child);
               return cmd;
            }
      	}
      }
      return null;
   }

   
   /**
    * Sets the properties of the artifact edited in the editor
    */
   protected void setEditedProperties(IMBDAElement editedArtifact) throws CMPAPIPropertyNotInitializedException
   {
      // if the artifact in the editor is null, nop
      if (editedArtifact != null)
      {
         // the artifact in the editor is not null, set its properties
         super.setEditedProperties(editedArtifact);
         // These keys and values must match those in getProperty so the editor and the property
         // bag agree.
         editedArtifact.setEditedProperty("object.runstate",getRunningState());
         editedArtifact.setEditedProperty("eg.arch",getProcessorArchitecture());
      } 
   }
   
   /**
     * Returns the running state of the execution group
     */
    public String getRunningState() throws
                                   CMPAPIPropertyNotInitializedException
    {
       try
       {
          ExecutionGroupProxy eg = getAdaptedExecutionGroup();
          // A restricted group reports "running" without asking the proxy. An unrestricted group
          // needs a non-null proxy here.
          if(hasBeenRestrictedByConfigManager())
          {
             return "running";
          }
          else
          {
              if(eg.isRunning())
              {
                 return "running";
              }
              else
              {
                 return "stopped";
              }
          }
       }
       catch(ConfigManagerProxyPropertyNotInitializedException cmppnie)
       {
          throw new CMPAPIPropertyNotInitializedException(cmppnie);
       }
    }

    public List getMessageSets() throws CMPAPIPropertyNotInitializedException
    {
       List messageSets = new Vector();

       try
       {
          ExecutionGroupProxy eg = getAdaptedExecutionGroup();
          if(eg != null)
          {
              Enumeration proxyEnum=eg.getMessageSets();
              if (proxyEnum != null)
              {
                 while (proxyEnum.hasMoreElements())
                 {
                    MessageFlowDependency messageSet =(MessageFlowDependency)proxyEnum.nextElement();
                    messageSets.add(new MessageSetAdapter(messageSet, controler));
                 }
              }
          }
       }
       catch(ConfigManagerProxyPropertyNotInitializedException cmppnie)
       {
          throw new CMPAPIPropertyNotInitializedException(cmppnie);
       }
       return messageSets;
    }
    
    public MessageSetAdapter getMessageSet(String fullName) throws CMPAPIPropertyNotInitializedException
    {
       // Linear search by exact full name. It returns the first match, or null when nothing
       // matches or the list is empty.
       Iterator iter = getMessageSets().listIterator();
       MessageSetAdapter messageSet = null;
       
       while (iter.hasNext())
       {
          messageSet = (MessageSetAdapter)iter.next();
          
          if (messageSet.getName().equals(fullName))
          {
             break;
          }
          // Reset so that finishing the loop without a match returns null rather than the last
          // element.
          messageSet = null;
       }
       return messageSet;
    }
   /**
    * If the child is a message flow, message set or flow dependency deployment, we undeploy it
    */
   protected void executeRemoveChildCommand(ArtifactRemoveChildCommand cmd) throws CMPAPIException
   {
      IMBDAElement child = cmd.getEditedSubcomponent();
      
      // Only message flows, message sets and flow dependencies are undeployed; other child types
      // are ignored.
      if ((CMPArtifactObjectType.messageflow == child.getCMPAdapterType()) || 
          (CMPArtifactObjectType.messageset == child.getCMPAdapterType()) || 
          (CMPArtifactObjectType.flowdependency == child.getCMPAdapterType()))
      {
         // Assumes every child of these three types is an MBDAAssignableElement.
         removeDeployedResource(((MBDAAssignableElement)child).getFullName());
      }

   }
   
   /**
    * Undeploys the children that are message flow, message set or flow dependency deployments
    */
   protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand cmd) throws CMPAPIException
   {
   	   Iterator it = cmd.getEditedSubcomponents().listIterator();
   	   IMBDAElement subcomponent;
   	   // Collects all names so the undeploy is one proxy call. If no child qualifies, an empty
   	   // array is still sent.
   	   List fqNames = new ArrayList(cmd.getEditedSubcomponents().size());
   	   
   	   while (it.hasNext())
   	   {
   	   	  subcomponent = (IMBDAElement)it.next();
		  if ((CMPArtifactObjectType.messageflow == subcomponent.getCMPAdapterType()) || 
		      (CMPArtifactObjectType.messageset == subcomponent.getCMPAdapterType()) || 
		      (CMPArtifactObjectType.flowdependency == subcomponent.getCMPAdapterType()))
   	   	  {
   	   	  	 fqNames.add(((MBDAAssignableElement)subcomponent).getFullName());
   	   	  }
   	   }
   	   
   	   removeDeployedResource((String[]) fqNames.toArray(new String[fqNames.size()]));
   }

   /**
    * set the eg state if the edited act state was changed during edition or began edition
    */
   protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand cmd) throws CMPAPIException
   {
      // Each remove takes the key out of the command, so the base handling does not process it
      // again. The order is deploy, then run state, then user trace.
      String brutePath = (String)cmd.remove("deploy.bar");
      if (brutePath != null)
      {
         try
         {
            deploy(brutePath);
         }
         catch (IOException ioe)
         {
            // A bar file read error is reported to the user and the rest of the update still
            // proceeds. Proxy exceptions, by contrast, propagate.
            AdminConsolePluginUtil.openErrorOnException(ioe);
         }
      }
      String mfStateForAll = (String)cmd.remove("children.runstate");
      if (mfStateForAll != null)
      {
         if ("start".equals(mfStateForAll))
         {
     		startMessageFlows();
         }
         else if ("stop".equals(mfStateForAll))
         {
     		// "stop" asks for a non-immediate stop; "stop.immediate" forces one. Any other value
     		// is ignored.
     		stopMessageFlows(false);
         }
         else if ("stop.immediate".equals(mfStateForAll))
         {
     		stopMessageFlows(true);
         }
      }
  
      String usertrace = (String)cmd.remove("messageflow.usertrace");
      if (usertrace != null)
      {
         setUserTrace(usertrace);
      }
   }
   
   /**
	* delete all deployed message flow and child resources
	*/
   protected void executeRemoveAllChildrenCommand(ArtifactRemoveAllChildrenCommand cmd) throws CMPAPIException
   {
      removeAllDeployedResources();
   
   }

   /** methods creating/accessing the house keeping objects **/
   
   protected AdministeredObjectAdapter getCorrelationId()
   {
      // Use the config manager's topology, or the config manager itself if the topology is not available
	   AdministeredObjectAdapter correlationId = controler.getConfigManager();
	   try
	   {
		   // Assumes the controller's config manager is a ConfigManagerAdapter.
		   correlationId = ((ConfigManagerAdapter) correlationId).getTopology();
	   }
	   catch (CMPAPIPropertyNotInitializedException ignored)
	   {
	   }
	   
	   return correlationId;
   }
   
   public MessageFlowDependencyAdapter getMessageFlowDependency(String typeAndName) throws
                                                                                       CMPAPIPropertyNotInitializedException
   {
      MessageFlowDependencyAdapter messageFlowDependencyAdapter = null;

      ExecutionGroupProxy eg = getAdaptedExecutionGroup();
      
      if (eg != null)
      {
         DeployedObject deployedObject = eg.getDeployedObjectFromSubcomponentString(typeAndName);
         
         // The lookup can return other deployed object kinds; only MessageFlowDependency results
         // are wrapped, and anything else yields null.
         if(deployedObject != null && (Object)deployedObject instanceof MessageFlowDependency)
         {
            messageFlowDependencyAdapter = new MessageFlowDependencyAdapter((MessageFlowDependency)(Object)deployedObject, controler);
         }
      }
      return messageFlowDependencyAdapter;
   }
   
   /**
	 * @return List
	 */
   public List getMessageFlowDependencies() throws
                                            CMPAPIPropertyNotInitializedException
   {
      List messageFlowDependencies = new Vector();

      try
      {
         ExecutionGroupProxy eg = getAdaptedExecutionGroup();
         if(eg != null)
         {
            Enumeration proxyEnum=eg.getMessageFlowDependencies();
            if (proxyEnum != null)
            {
               while (proxyEnum.hasMoreElements())
               {
                  MessageFlowDependency mfd = (MessageFlowDependency)proxyEnum.nextElement();
                  messageFlowDependencies.add(new MessageFlowDependencyAdapter(mfd, controler));
               }
            }
         }
      }
      catch(ConfigManagerProxyPropertyNotInitializedException cmppnie)
      {
         throw new CMPAPIPropertyNotInitializedException(cmppnie);
      }
      return messageFlowDependencies;
   }

   private String getProcessorArchitecture() throws CMPAPIPropertyNotInitializedException
   {
      // Defaults to "32" when there is no proxy, the group is restricted, or the proxy reports -1.
      String archi = "32";
      final int bit32= new Integer(archi).intValue();
      
      try
      {
         ExecutionGroupProxy eg = getAdaptedExecutionGroup();
         if(eg != null)
         {
            if(!hasBeenRestrictedByConfigManager())
            {
               int arch = eg.getProcessorArchitecture();
               if (arch != -1)
               {
            	   // The proxy's integer is returned as its decimal text, e.g. 64 becomes "64".
            	   archi = new Integer(arch).toString();
               }
            }
         }
      }
      catch(ConfigManagerProxyPropertyNotInitializedException cmpple)
      {
         throw new CMPAPIPropertyNotInitializedException(cmpple);
      }
      return archi;
   }
}
