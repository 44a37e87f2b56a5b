package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.operations.EouOperation;

import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * Windows page of the sample preparation wizard. It supplies the Windows task numbers and the
 * resource key prefix, and builds the queue and database tasks that the base page's wizard runs.
 */
public final class  Win32SamplePrepWizPgThree extends SamplePrepWizPgThree 
{
	public static final java.lang.String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The OS and NL dependant key used for msg. resource access */
    private static final String osNlPageKey = "Win32SamplePrepWizPgThree" + ".";

    /**
     * Obtain the OS & NL specific page key
     * 
     * @return OS and NL dependant key
     */
    protected String getOsNlPageKey()
    {
        // The trailing dot lets callers append a suffix directly, e.g. "task.removeQueue.token"
        // becomes "Win32SamplePrepWizPgThree.task.removeQueue.token".
        return osNlPageKey;
    }

    /**
     * Get the importResource task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_ImportToWorkspace()
    {
        // Task numbers are returned as strings because they are stored as one element of a task
        // vector, next to message strings.
        return Integer.toString(61);
    }

    /**
     * Get the removeFromWorkspace task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_RemoveFromWorkspace()
    {
        return Integer.toString(62);
    }

    /**
     * Get the startBroker task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_StartBroker()
    {
        return Integer.toString(-27);
    }

    /**
     * Get the Start-QmgrService task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_StartQmgr()
    {
        return Integer.toString(-33);
    }

    /*
     * taskNumber_CheckConfigMgr (non-Javadoc)
     * 
     * @see com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWizPgThree#taskNumber_CheckConfigMgr()
     */
    protected String taskNumber_CheckConfigMgr()
    {
        return Integer.toString(-11);
    }

    /**
     * Get the checkConnectionFile task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_CheckConnectionFile()
    {
        return Integer.toString(65);
    }

    /**
     * Get the check Connected to Broker task number
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_CheckConnectedToBroker()
    {
        return Integer.toString(66);
    }

    /**
     * Get the Get Connection Details task number
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_GetConnectionDetails()
    {
        return Integer.toString(67);
    }

    /**
     * Get the create queue task number
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_CreateQueue()
    {
        return Integer.toString(-28);
    }

    /**
     * Get the delete queue task number
     * 
     * @param queueType
     *            the type of the queue being deleted
     * @return Task Number as a string
     */
    protected String taskNumber_DeleteQueue(String queueType)
    {
        // The match is exact and case-sensitive, so only "QMODEL" selects the model-queue number.
        // Any other type uses the other number. A null queueType throws NullPointerException, and
        // removeQueues passes the "type" attribute through unchecked.
        if (queueType.equals("QMODEL"))
            return Integer.toString(-30);
        else
            return Integer.toString(-29);
    }

    /**
     * Get the create channel task number
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_CreateMqChannel()
    {
        return Integer.toString(-31);
    }

    /**
     * Get the delete channel task number
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_DeleteMqChannel()
    {
        return Integer.toString(-32);
    }

    /**
     * Get the remove from broker task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_RemoveFromBroker()
    {
        return Integer.toString(64);
    }

    /**
     * Get the deploy to broker task number for the OS.
     * 
     * @return Task Number as a string
     */
    protected String taskNumber_DeployToBroker()
    {
        return Integer.toString(63);
    }
    
    /** Used to remove MQ queues */
    protected void removeQueues( SamplePrepWiz wiz, Vector removeSummaryQueuesVector, IExtension[] allRegisteredSamples)
    {
        // Walks every contributed sample resource and queues one delete task per "queue" element.
        IConfigurationElement[] individualSample = null;
        Vector              vector               = null;
        EouOperation        operation            = null;
        boolean             doOnce               = false;
        String              brokerName      = wiz.getQueueManagerName();
        String              queueName       = "";
        String              queueType       = "";

        for (int i = 0; i < allRegisteredSamples.length; i++)
        {
            // Extensions of other points are skipped. The identifier and element names are
            // compared ignoring case.
            if (allRegisteredSamples[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase(
                    "com.ibm.etools.mft.eou.sampleResources") == 0)
            {
                individualSample = allRegisteredSamples[i].getConfigurationElements();
                for (int j = 0; j < individualSample.length; j++)
                {
                    if (individualSample[j].getName().compareToIgnoreCase("queue" ) == 0 )
                    {

                        // The blank line and the heading are added once, and only if at least one
                        // queue element exists, so an empty run leaves the summary vector
                        // untouched.
                        if (!doOnce)
                        {
                            doOnce = true;
                            removeSummaryQueuesVector.addElement("");
                            removeSummaryQueuesVector.addElement(getResourceString(getOsNlPageKey() + "task.removeQueue.summarymsg"));
                        }

                        queueName = individualSample[j].getAttribute( "name" );
                        queueType = individualSample[j].getAttribute( "type"  );
                        // Each task gets its own clone so the tokens set next are not set on
                        // op_default itself.
                        operation = (EouOperation) op_default.clone();
                        operation.setTokens( getResourceString(getOsNlPageKey() + "task.removeQueue.token"));
                        // Element order is the task layout: monitor message, operation, failure
                        // message key, task number, then the task's own arguments (queue type,
                        // queue name, queue manager name). Keep this order when adding fields.
                        vector = new Vector();
                        vector.addElement( getResourceString(getOsNlPageKey() + "task.removeQueue.monitormsg") + ": " + queueName );
                        vector.addElement( operation );
                        // The failure message is passed as a key, not resolved text, unlike the
                        // monitor message above.
                        vector.addElement( getOsNlPageKey() + "task.removeQueue.failuremsg" );
                        vector.addElement( taskNumber_DeleteQueue(queueType) );
                        vector.addElement(queueType);
                        vector.addElement(queueName);
                        // brokerName holds the value of wiz.getQueueManagerName().
                        vector.addElement(brokerName);
                        wiz.addTask(vector);
                        removeSummaryQueuesVector.addElement(queueName);
                        // Every addTask in this class is followed by a removal-side call
                        // (addNullRemovalTask or addRemovalTask). Keep them paired when adding
                        // tasks.
                        wiz.addNullRemovalTask();
                    }
                }
            }
        }
    }
    
    /** Used to create generic database tables */
    protected void createDatabase(SamplePrepWiz wiz, Vector removeSummaryDatabasesVector, IExtension[] allRegisteredSamples) 
    {
    	try
    	{
	    	// For each "database" element, this queues two tasks, create and then populate, plus a
	    	// removal task registered after the create task.
	    	EouOperation      operation                 = null;
	        IConfigurationElement[] individualSample = null;
	        Vector              vector               = null;
	        boolean             doOnce               = false;
	        String              dbName               = "";
	
	        for (int i = 0; i < allRegisteredSamples.length; i++)
	        {
	            if (allRegisteredSamples[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase(
	                    "com.ibm.etools.mft.eou.sampleResources") == 0)
	            {
	                individualSample = allRegisteredSamples[i].getConfigurationElements();
	
	                for (int j = 0; j < individualSample.length; j++)
	                {
	                    if (individualSample[j].getName().compareToIgnoreCase("database") == 0)
	                    {
	                        if (!doOnce)
	                        {
	                            doOnce = true;
	                            removeSummaryDatabasesVector.addElement("");
	                            removeSummaryDatabasesVector.addElement(getResourceString(getOsNlPageKey() + "task.createDB.summarymsg"));
	                        }
	
	                        // The database name is added to the summary before its tasks are
	                        // queued.
	                        dbName = individualSample[j].getAttribute( "name" );
	                        removeSummaryDatabasesVector.addElement( dbName );
	                        
	                        // task to create generic database
	                        operation = (EouOperation) op_default.clone();
	                        vector    = new Vector(); 
	                        vector.addElement( getResourceString(getOsNlPageKey() + "task.createGenericDB.monitormsg") + ": " + dbName );
	
	                        // Here the value returned by setTokens, not operation itself, is
	                        // stored in the operation slot.
	                        vector.addElement( operation.setTokens( getResourceString(getOsNlPageKey() + "task.createGenericDB.token") ) );
	                        vector.addElement( getOsNlPageKey() + "task.createGenericDB.failuremsg" );
	                        // The two trailing arguments after dbName are fixed strings.
	                        vector.addElement( Integer.toString(-15) );
	                        vector.addElement( dbName );                        
	                        vector.addElement( "foo" );
	                        vector.addElement( "foo" );
	                        wiz.addTask(vector);
	                        
	                        // create an appropriate failure task
	                        vector    = new Vector();       
	                        operation = (EouOperation) op_default.clone();
	                        vector.addElement( getResourceString(getOsNlPageKey() + "failTask.createGenericDB.monitormsg") + ": " + dbName );
	                        

	                        vector.addElement( operation.setTokens( getResourceString(getOsNlPageKey() + "failTask.createGenericDB.token") ) );
	                        vector.addElement( getOsNlPageKey() + "failTask.createGenericDB.failuremsg" );
	                        vector.addElement( Integer.toString(-23) );
	                        vector.addElement( dbName );                        

	                        wiz.addRemovalTask(vector); 
	                        
	                        // task to populate the database
	                        operation = (EouOperation) op_default.clone();
	                        // The populate task is added after the create task so it follows
	                        // creation in task order.
	                        vector    = new Vector();	                        
	                        vector.addElement( getResourceString(getOsNlPageKey() + "task.populateDB.monitormsg") + ": " + dbName );
	                        
	                        // No tokens are set on this operation.
	                        vector.addElement( operation );                        
	                        vector.addElement( getOsNlPageKey() + "task.populateDB.failuremsg" );
	                        vector.addElement( Integer.toString(-21) ); 
	                        // the whole sample configuration element is passed on
	                        vector.addElement( individualSample[j] );
	                        vector.addElement( getResourceString("SamplePrepWiz.defaultBrokerName"));
	                        vector.addElement( wiz );
	                        
	                        // masked removal task
	                        wiz.addTask(vector);
	                        // The populate task gets a null removal entry because removal was
	                        // already registered with the create task.
	                        wiz.addNullRemovalTask();
	                       
	                    }
	                }
	            }
	        }
    	}
    	catch (Exception e)
    	{
    		// do nothing
    	}
    } 
    
    /** Used to remove Database samples */
    protected void removeDatabase( SamplePrepWiz wiz, Vector removeSummaryDatabasesVector, IExtension[] allRegisteredSamples)
    {
    	// Queues one remove task per "database" element, using the same layout as the create task
    	// in createDatabase.
    	EouOperation        operation            = null;
        IConfigurationElement[] individualSample = null;
        Vector              vector               = null;
        boolean             doOnce               = false;
        String              dbName               = "";

        for (int i = 0; i < allRegisteredSamples.length; i++)
        {
            if (allRegisteredSamples[i].getExtensionPointUniqueIdentifier().compareToIgnoreCase(
                    "com.ibm.etools.mft.eou.sampleResources") == 0)
            {
                individualSample = allRegisteredSamples[i].getConfigurationElements();

                for (int j = 0; j < individualSample.length; j++)
                {
                    if (individualSample[j].getName().compareToIgnoreCase("database") == 0)
                    {
                        // Unlike removeQueues and createDatabase, no blank line precedes this
                        // heading.
                        if (!doOnce)
                        {
                            doOnce  = true;
                            removeSummaryDatabasesVector.addElement( getResourceString(getOsNlPageKey() + "task.removeDB.summarymsg"));
                        }

                        dbName = individualSample[j].getAttribute( "name" );                        
                        operation = (EouOperation) op_default.clone();
                        vector    = new Vector(); 
                        vector.addElement( getResourceString(getOsNlPageKey() + "task.removeGenericDB.monitormsg" ) + ": " + dbName );
                        // The value returned by setTokens is stored, as in createDatabase.
                        vector.addElement( operation.setTokens( getResourceString(getOsNlPageKey() + "task.removeGenericDB.token") ));
                        vector.addElement( getOsNlPageKey() + "task.removeGenericDB.failuremsg" );
                        vector.addElement( Integer.toString(-23) );
                        vector.addElement( dbName ); 
                        wiz.addTask(vector); 
                        // The name is added to the summary after its task, whereas createDatabase
                        // adds the name before its tasks.
                        removeSummaryDatabasesVector.addElement(dbName);
                        wiz.addNullRemovalTask();                        
                       
                    }
                }
            }
        }
    }
    
    
}
