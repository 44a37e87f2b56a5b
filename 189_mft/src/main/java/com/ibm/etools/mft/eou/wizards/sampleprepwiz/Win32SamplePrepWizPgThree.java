/*
 * Supplies a resource-key prefix and string task numbers to the SamplePrepWizPgThree superclass.
 * It also turns the "queue" and "database" elements of extensions for the sampleResources
 * extension point into task vectors. Each vector is queued on the SamplePrepWiz with addTask, and
 * each addTask is followed by one removal entry, either a real undo vector or a null one. The
 * methods also append headings and resource names to the caller's summaryMsgParms vector.
 */
package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.operations.EouOperation;

import java.util.Vector;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

final public class Win32SamplePrepWizPgThree extends SamplePrepWizPgThree{
	
	
	  public static final String copyright = 
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright " +
    "Acme Corp. 2002 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with " +
    "Acme Corp.";
    
   /**
    * Prefix for every resource key this page builds; for example, the queue token key becomes
    * "Win32SamplePrepWizPgThree.task.removeQueue.token".
    */
   private static final String osNlPageKey = "Win32SamplePrepWizPgThree.";

    protected String getOsNlPageKey(){
        return osNlPageKey;
    }
	
	/**
	 * Each taskNumber_ method returns its fixed number as a string, because task vectors carry the
	 * task number as a String element.
	 */
	protected String taskNumber_ImportToWorkspace(){
		return Integer.toString(61);
	}
	
	protected String taskNumber_RemoveFromWorkspace(){
		return Integer.toString(62);		
	}
	
	protected String taskNumber_StartBroker() {
		return Integer.toString(-27);
	}

	protected String taskNumber_StartQmgr() {
		return Integer.toString(-33);
	}
	
	protected String taskNumber_CheckConfigMgr() {
		return Integer.toString(-11);
	}
	
	protected String taskNumber_CheckConnectionFile() {
		return Integer.toString(65);
	}
	
	protected String taskNumber_CheckConnectedToBroker(){
		return Integer.toString(66);
	}	

	protected String taskNumber_GetConnectionDetails(){
		return Integer.toString(67);
	}

    protected String taskNumber_CreateQueue(){
        return Integer.toString(-28);
    }
    
    /**
     * The match is case-sensitive, so only the exact type "QMODEL" gives -30, and any other value,
     * such as "qmodel" or "QLOCAL", gives -29. A null type throws NullPointerException, because
     * equals is called on it.
     */
    protected String taskNumber_DeleteQueue(String QmodelOrLocal){
        if (QmodelOrLocal.equals("QMODEL")){
            return Integer.toString(-30);
        }
        else{
            return Integer.toString(-29);
        }
    }

    protected String taskNumber_CreateMqChannel(){
        return Integer.toString(-31);
    }
    
    protected String taskNumber_DeleteMqChannel(){
        return Integer.toString(-32);
    }
    
	protected String taskNumber_RemoveFromBroker(){
		return Integer.toString(64);
	}
	
	protected String taskNumber_DeployToBroker(){
		return Integer.toString(63);
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWizPgThree#removeQueues(com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz, java.util.Vector, org.eclipse.core.runtime.IExtension[])
	 */
	protected void removeQueues(SamplePrepWiz samplePrepWiz, Vector summaryMsgParms, IExtension[] ext){
	    // Used only as a flag, so it never exceeds 1 and the summary heading is added once, before
	    // the first queue name.
	    int queueCount = 0;
	    
	    String queueManager = samplePrepWiz.getQueueManagerName();

        for ( int j = 0; j < ext.length; j++ ){
            // Extensions for other extension points are skipped; the identifier match ignores
            // case.
            if ( ext[j].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0 ){
                IConfigurationElement[] mqElement = ext[j].getConfigurationElements();
                for ( int k = 0; k < mqElement.length; k++ ){
                    if ( mqElement[k].getName().compareToIgnoreCase("queue") == 0 ){		   
                        //Add the deleteQueue task to the queue
                        if (queueCount == 0){
                            // The summary gets an empty entry and then the heading, so two queues
                            // A and B add "", heading, "A", "B".
                            queueCount++;
                            summaryMsgParms.addElement("");							
                            summaryMsgParms.addElement(getResourceString(getOsNlPageKey() + "task.removeQueue.summarymsg"));
                        }
                        String qName = mqElement[k].getAttribute("name");
                        String qModelOrLocal = mqElement[k].getAttribute("type");
                        // A fresh clone of op_default is taken for each queue so that setTokens is
                        // applied to a separate operation object per task.
                        EouOperation queue_operation = (EouOperation)op_default.clone();
                        queue_operation.setTokens(getResourceString(getOsNlPageKey() + "task.removeQueue.token"));
                        Vector removeQueueVector = new Vector();
                        // Element order in the vector is: resolved monitor message, operation,
                        // failure message key, task number, queue type, queue name, queue manager.
                        removeQueueVector.addElement(getResourceString(getOsNlPageKey() + "task.removeQueue.monitormsg")+": "+qName);
                        removeQueueVector.addElement(queue_operation);
                        // The failure message goes in as an unresolved key, unlike the monitor
                        // message, which is looked up with getResourceString.
                        removeQueueVector.addElement(getOsNlPageKey() + "task.removeQueue.failuremsg");
                        removeQueueVector.addElement(taskNumber_DeleteQueue(qModelOrLocal));
                        removeQueueVector.addElement(qModelOrLocal);
                        removeQueueVector.addElement(qName);
                        removeQueueVector.addElement(queueManager);
                        samplePrepWiz.addTask(removeQueueVector);
                        summaryMsgParms.addElement(qName);
                        // A null removal entry follows the task, so each addTask call is matched
                        // by one removal-list call.
                        samplePrepWiz.addNullRemovalTask();
                        }//end if
                    }//end for
                }//end if
            }//end for
            return;
    }

	
	protected void createDatabase(SamplePrepWiz samplePrepWiz, Vector summaryMsgParms, IExtension[] ext){
        // An exception anywhere in the scan lands in the empty catch below and ends the scan;
        // tasks and summary entries already added stay in place.
        try{
	        int dbCount = 0;
            for ( int j = 0; j < ext.length; j++ ){
                if ( ext[j].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0 ){
                    IConfigurationElement[] dbElement = ext[j].getConfigurationElements();
                    for ( int k = 0; k < dbElement.length; k++ ){
                        if ( dbElement[k].getName().compareToIgnoreCase("database") == 0 ){						    
						    
						    // As in removeQueues, an empty entry and the heading go in once,
						    // before the first database name.
						    if (dbCount == 0){
						        dbCount++;
						        summaryMsgParms.addElement("");							
								summaryMsgParms.addElement(getResourceString(getOsNlPageKey()
								+ "task.createDB.summarymsg"));
							}//end if
						    String dbName = dbElement[k].getAttribute("name");
       					    summaryMsgParms.addElement(dbName);
       					    
							EouOperation dbops = (EouOperation) op_default.clone();
				            Vector addDbVector = new Vector();
				            addDbVector.addElement(getResourceString(getOsNlPageKey() + "task.createGenericDB.monitormsg") + ": " + dbName);
				            // The element stored is whatever setTokens returns, whereas
				            // removeQueues stores the operation object itself after calling
				            // setTokens.
				            addDbVector.addElement(dbops.setTokens(getResourceString(getOsNlPageKey() + "task.createGenericDB.token")));
				            addDbVector.addElement(getOsNlPageKey() + "task.createGenericDB.failuremsg");
				            addDbVector.addElement("-15");
				            addDbVector.addElement(dbName);
				            addDbVector.addElement("foo");
				            addDbVector.addElement("foo");
				            samplePrepWiz.addTask(addDbVector);
				            
				            // This undo vector is registered with addRemovalTask right after the
				            // create task, so the create step is the one paired with a real
				            // removal entry.
				            Vector failVector = new Vector();
				            EouOperation unDoDbOp = (EouOperation) op_default.clone();
				            failVector.addElement(getResourceString(getOsNlPageKey() + "failTask.createGenericDB.monitormsg") + ": " + dbName);
				            failVector.addElement(unDoDbOp.setTokens(getResourceString(getOsNlPageKey() + "failTask.createGenericDB.token")));
				            failVector.addElement(getOsNlPageKey() + "failTask.createGenericDB.failuremsg");
				            failVector.addElement(Integer.toString(-23));//delete database
				            failVector.addElement(dbName);
				            samplePrepWiz.addRemovalTask(failVector);
				            
				            // The populate task follows the create task. It carries the database's
				            // configuration element itself, the default broker name resource and
				            // the wizard, rather than just the name.
				            EouOperation populate = (EouOperation) op_default.clone();
				            Vector populateVector = new Vector();				            
				            populateVector.addElement(getResourceString(getOsNlPageKey() + "task.populateDB.monitormsg") + ": " + dbName);
				            populateVector.addElement(populate);
				            populateVector.addElement(getOsNlPageKey() + "task.populateDB.failuremsg");	
				            populateVector.addElement(Integer.toString(-21));//populate database		            
				            populateVector.addElement(dbElement[k]);
				            populateVector.addElement(getResourceString("SamplePrepWiz.defaultBrokerName"));
						    populateVector.addElement(samplePrepWiz);
				            samplePrepWiz.addTask(populateVector);
				            // Each database thus yields two tasks and two removal entries (undo,
				            // then null). For example, two databases give four tasks and four
				            // removal entries.
				            samplePrepWiz.addNullRemovalTask();
				            } //end if
				        }//end for
				    }//end if
			    }//end for
            }//end try
        catch(Exception e){
        }
    }
	/**
	 * Mirrors createDatabase without the try/catch: one delete task per "database" element, each
	 * paired with a null removal entry.
	 */
	protected void removeDatabase(SamplePrepWiz samplePrepWiz, Vector summaryMsgParms, IExtension[] ext){
        int dbCount = 0;
        for ( int j = 0; j < ext.length; j++ ){
            if ( ext[j].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleResources") == 0 ){
                IConfigurationElement[] dbElement = ext[j].getConfigurationElements();
                for ( int k = 0; k < dbElement.length; k++ ){
                    if ( dbElement[k].getName().compareToIgnoreCase("database") == 0 ){					    
                        // Unlike the other two methods, no empty entry precedes this heading.
                        if (dbCount == 0){
                            dbCount++;
                            summaryMsgParms.addElement(getResourceString(getOsNlPageKey()
							+ "task.removeDB.summarymsg"));
                        }            		    
                        String dbName = dbElement[k].getAttribute("name");
                        EouOperation dbops = (EouOperation) op_default.clone();
			            Vector removeDbVector = new Vector();
			            removeDbVector.addElement(getResourceString(getOsNlPageKey() + "task.removeGenericDB.monitormsg") + ": " + dbName);
			            removeDbVector.addElement(dbops.setTokens(getResourceString(getOsNlPageKey() + "task.removeGenericDB.token")));
			            removeDbVector.addElement(getOsNlPageKey() + "task.removeGenericDB.failuremsg");
			            removeDbVector.addElement(Integer.toString(-23));
			            removeDbVector.addElement(dbName);
			            samplePrepWiz.addTask(removeDbVector);
       					// The name is added to the summary after the task is queued, so the
       					// summary lists databases in the order their tasks were added.
       					summaryMsgParms.addElement(dbName);
       					samplePrepWiz.addNullRemovalTask();
			        }//end if
			    }//end for
		    }//end if
        }//end for
        }
}
