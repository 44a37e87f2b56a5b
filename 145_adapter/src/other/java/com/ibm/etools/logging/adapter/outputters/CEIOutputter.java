package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;
import com.ibm.events.EventsException;
import com.ibm.events.emitter.Emitter;
import com.ibm.events.emitter.EmitterFactory;
import com.ibm.events.emitter.SynchronizationModeNotSupportedException;
import com.ibm.events.emitter.TransactionModeNotSupportedException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.ProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class CEIOutputter extends ProcessUnit implements IOutputter
{
	private Emitter ceiEmitter;

	public Object[] processEventItems(Object[] items) 
	{
        return processCBEs((CommonBaseEvent[])items);
	}
	
	
    /**
     * Forward each CommonBaseEvent object to the CEI emitter.
     * @param    cbes CommonBaseEvent array to process
     * @return   Null pointers in incoming array are returned to the next
     *              outputter in the list in the same location.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] cbes)
    {
        CommonBaseEvent cbe = null;
        int count = 0;
		 
		// Process CBEs from incoming array
        for (int c = 0; c < cbes.length; c++)
        {
            cbe = cbes[c];
            if (cbe == null) continue;

            try 
            {
                ceiEmitter.sendEvent(cbe);
                incrementItemsProcessedCount();
                count++;
            }
            catch (EventsException e)
            {
            	trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(count));
				cbe = getEventFactory().createCommonBaseEvent();
				cbe.setMsg(Messages.getString(
								"IBMGAOutputter_CEI_Emitter_SendEvent_Failure_ERROR",
								getUniqueID(), e.getLocalizedMessage()));
				cbe.setSeverity((short)30);       	
            	log(cbe);
            }
        }
        
        trace("HyadesGATrace_Component_Processing_End_INFO_", getName(), Integer.toString(count));
        return cbes;
    }
    
	/**
	 * each outputter should implement this so that we can test ourselves!
	 * 
	 */
	public Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig 
	{
		if (!(items instanceof CommonBaseEvent[]))
		{
			throw new AdapterInvalidConfig("This outputter will only accept arrays of CommonBaseEvent");
		}
			
		return testProcessCBEs((CommonBaseEvent[])items);
	}
	
    /**
     * Run tests on the array of CommonBaseEvent objects.  The test is defined
     * by the individual test.  The array can be modified or replaced by a new 
     * CommonBaseEvent array.
     * @param  cbes - Array of Common Base Events to test
     * @return An array of CommonBaseEvent objects.
     */
    private CommonBaseEvent[] testProcessCBEs(CommonBaseEvent[] cbes)
    {
    	return cbes;
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#update()
	 */
	public void update() throws AdapterInvalidConfig {
        super.update();
        String emitterFactoryName = "com/ibm/events/configuration/emitter/Default";
        String ceiSynchMode = null;
        String ceiTransMode = null;
        String providerURL = null;
        
       	getConfiguration();
       	
		Hashtable properties = getProperties();
		if (properties != null && !properties.isEmpty()) {
			//check for emitter factory name attribute
			String tempString = (String)properties.get(Messages.getString("IBMGAOutputterCEIEmitterFactoryNameAttributeName"));
			if (tempString != null && tempString.length() > 0) 
				emitterFactoryName = tempString;
			
			//now check for provider url name attribute
			tempString = (String)properties.get(Messages.getString("IBMGAOutputterCEIProviderURLAttributeName"));
			if (tempString != null && tempString.length() > 0) 
				providerURL = tempString;
			
            ceiSynchMode = (String)properties.get(Messages.getString("IBMGAOutputterCEIEmitterSynchModeAttributeName"));
            ceiTransMode = (String)properties.get(Messages.getString("IBMGAOutputterCEIEmitterTransModeAttributeName"));
		}
		 
        try {
            // Now pull out the emitter factory
			Context ctx = null;
			Hashtable env = new Hashtable();
			if (providerURL != null)
				env.put("java.naming.provider.url", providerURL);
			try {
				if (env.size() > 0)
					ctx = new InitialContext(env);
				else
					ctx = new InitialContext(); // uses default context if env is empty
			}
			catch(NamingException e) {
				env.put("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
				ctx = new InitialContext(env);
			}
            EmitterFactory ceiEmitterFactory = (EmitterFactory) ctx.lookup(emitterFactoryName);
            
			// Now try and "make" the emitter from the factory
            ceiEmitter = ceiEmitterFactory.getEmitter();
            
		 // Now set this instance's Synchronization mode and transaction mode, if indicated.
			try	 {
	            if ((ceiSynchMode !=null) &&
	            	(ceiSynchMode.length() > 0) &&
	            	(!ceiSynchMode.equals("default")))
	            {
					if (ceiSynchMode.equals("synchronous"))
	       			{
						ceiEmitter.setSynchronizationMode(0); // synchronous
	                }
					else if (ceiSynchMode.equals("asynchronous"))
		        	{
					    ceiEmitter.setSynchronizationMode(1); // asynchronous
		            }
 					else
 					{
 						CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
 						cbe.setMsg(Messages.getString(
 								"IBMGAOutputter_CEI_Invalid_SynchronizationMode_WARNING_",
 								getUniqueID(),
 								ceiSynchMode));
 						cbe.setSeverity((short)30);      	
 		            	log(cbe);
 					}
			   
    		   }
 			}
			catch(SynchronizationModeNotSupportedException e)
			{
				// Issue a warning, and continue.
				CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
				cbe.setMsg(Messages.getString(
							"IBMGAOutputter_CEI_SynchronizationMode_Not_Supported_WARNING_",
							getUniqueID(),
							ceiSynchMode,
							e.getLocalizedMessage()));
				cbe.setSeverity((short)30);      	
            	log(cbe);
			}

			try
			{
	            if ((ceiTransMode !=null) &&
	            	(ceiTransMode.length() > 0) &&
					(!ceiTransMode.equals("default")))
	            {
	                if (ceiTransMode.equals("new"))
	                {
	                    ceiEmitter.setTransactionMode(11); // new transaction
	            	}
					else if(ceiTransMode.equals("same"))
	                {
	                    ceiEmitter.setTransactionMode(10); // existing transaction
	            	}
	            	else
	            	{
 						CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
 						cbe.setMsg(Messages.getString(
 								"IBMGAOutputter_CEI_Invalid_TransactionMode_WARNING_",
 								getUniqueID(),
 								ceiTransMode));
 						cbe.setSeverity((short)30);      	
 		            	log(cbe);
	            	}
	            }
			}
			catch(TransactionModeNotSupportedException e)
			{
				// Issue a warning, and continue.
				CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
				cbe.setMsg(Messages.getString(
							"IBMGAOutputter_CEI_TransactionMode_Not_Supported_WARNING_",
							getUniqueID(),
							ceiTransMode,
							e.getLocalizedMessage()));
				cbe.setSeverity((short)30);      	
            	log(cbe);
			}
			
        }
        catch (NamingException namingEx) {
			throw new AdapterInvalidConfig(Messages.getString(
						"IBMGAOutputter_CEI_No_EmitterFactory_ERROR_",
						getUniqueID(),
						emitterFactoryName),
                        namingEx);
        }
        catch(EventsException ceiEx) {
			throw new AdapterInvalidConfig(Messages.getString(
						"IBMGAOutputter_CEI_No_Emitter_ERROR_",
						getUniqueID(),
						emitterFactoryName),
            ceiEx);
        }
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.adapter.impl.ProcessUnit#stop()
	 * Any actions that need to be taken in the outputter just before
	 * it is stopped should be performed in this method.
	 */
	public void stop() {
		
		try{
			ceiEmitter.close();
		}
		catch(EventsException e){
			CommonBaseEvent cbe = getEventFactory().createCommonBaseEvent();
			cbe.setMsg(Messages.getString(
					"IBMGAOutputter_CEI_Emitter_Close_Failure_WARNING_",
					getUniqueID()));
			cbe.setSeverity((short)30);      	
        	log(cbe);
		}
	}
	
}
