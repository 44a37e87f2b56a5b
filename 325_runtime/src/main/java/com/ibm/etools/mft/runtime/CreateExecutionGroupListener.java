package com.ibm.etools.mft.runtime;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigurationObjectType;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Implementation of listener interface for the creation of the execution group
 */

public class CreateExecutionGroupListener implements AdministeredObjectListener
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/*
	 * A reference to the server manager so that threads can be notified
	 */
	private MBTestServerManager fMBTestServerManager = null;
	
	/*
	 * The name of the execution group to be created
	 */
	private String fExecGroupName = null;
	
	/*
	 * flag to be set when the action response for the matching execution group is received
	 */
	private volatile boolean fResponseReceived = false;
	
	/*
	 * set once a modify event reports the execution group with the expected name
	 */
	private boolean fMatch = false;
	
	/*
	 * The completion code of the action
	 */
	private CompletionCodeType fCcType = null;


	/**
	 * The execution group name is captured once from the server manager's model, so later model
	 * renames do not change which group this listener waits for.
	 */
	public CreateExecutionGroupListener(MBTestServerManager mgr)
	{
		super();
		fMBTestServerManager = mgr;
		fExecGroupName = fMBTestServerManager.getModel().getName();
	}

	public boolean getResponseReceived()
	{
	    return fResponseReceived;
	}
	
    public CompletionCodeType getCompletionCode()
    {
        return fCcType;
    }
	
	public void processActionResponse(AdministeredObject parent, CompletionCodeType ccType, List messages,
										Properties additionalInfo)
	{
		// If this response is for the corresponding create exec group call, then notify the server 
		// manager of the creation of the exec group
		if (fMatch)
		{
		    // flag that the response has been received
		    fResponseReceived = true;
		    // The completion code is set after the flag, so a waiter polling getResponseReceived
		    // may briefly see true while getCompletionCode is still null.
		    fCcType = ccType;
		    
			// notifyAll requires holding the server manager's monitor; waiters must wait on that
			// same object to be woken.
			synchronized(fMBTestServerManager)
			{
				fMBTestServerManager.notifyAll();
			}
		}
	}

	public void processDelete(AdministeredObject o)
	{
		// do nothing
	}

	/**
	 * Each modified property is expected as "type+uuid"; entries without a '+' are ignored.
	 */
	public void processModify(AdministeredObject parent, List addedProperties, List modifiedProperties,
								List deletedProperties)
	{
		for (Iterator iter = modifiedProperties.iterator(); iter.hasNext();)
		{
			String modifiedPropString = (String) iter.next();

			int index = modifiedPropString.indexOf('+');
			if (index != -1)
			{
				String type = modifiedPropString.substring(0, index);
				if (type.equals(ConfigurationObjectType.executiongroup.toString()))
				{
                    String uuid = modifiedPropString.substring(index + 1);
					Properties addAdditionalProps = new Properties();
                    addAdditionalProps.put("uuid", uuid); //$NON-NLS-1$
                    
					try
					{
						// Lookup or naming failures for one child are swallowed so the remaining
						// entries are still examined.
						AdministeredObject newChild = parent.getManagedSubcomponent(addAdditionalProps);
						if (fExecGroupName.equals(newChild.getName()))
						{
						    // Only after this match will processActionResponse record a response,
						    // so action responses arriving before the matching modify event are
						    // ignored.
						    fMatch = true;
							// we found the match so lets return from this method
						    return;
						}
					}
					catch (Throwable t)
					{
						continue;
					}
				}
			}
		}
	}

}
