/*
 * Polls the batch build jobs the plugin has registered and shows each one's result once it
 * finishes. run first waits in 10-second steps until SCLMTeamPlugin.getBatchBuildKeys returns a
 * table. Each pass then walks that table of locations and their job-key lists. For each location
 * it ensures a logon through noLogon and runs a CheckBatchJobStatusOperation per key. When a job
 * has finished or can no longer be found, it shows a BatchJobMonitorResultPage on the UI thread. A
 * job leaves the plugin's list only when the user confirms that dialog with OK; all other jobs are
 * checked again after sleepInterval milliseconds, until the thread is interrupted.
 */
package com.ibm.etools.team.sclm.bwb.batch;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.CheckBatchJobStatusOperation;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.LogonOperation;
import com.ibm.etools.team.sclm.bwb.pages.BatchJobMonitorResultPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Meant to run on its own thread, because run blocks in sleeps and in UI dialog calls and ends
 * only when interrupted.
 */
public class BatchBuildCheckThread implements Runnable
{
	public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    /**
     * Pause between passes in milliseconds, passed straight to Thread.sleep. Zero makes passes run
     * back to back; a negative value makes sleep throw IllegalArgumentException, which run does
     * not catch.
     */
    private int sleepInterval = 0;
    private final boolean DEBUG = false;
    
    public BatchBuildCheckThread(int sleepInterval)
    {
        this.sleepInterval = sleepInterval;
    }

    public void run()
    {
        Hashtable data = SCLMTeamPlugin.getBatchBuildKeys();
        
        //If SCLMTeamPlugin.getBatchBuildKeys() returned a null then there has not been a batch build launched
        //and this will just sleep for 10 seconds
        while(data == null)
        {
            try
            {
                Thread.sleep(10000);
                data = SCLMTeamPlugin.getBatchBuildKeys();
            }
            catch (InterruptedException e)
            {
                // An interrupt while still waiting for the first batch build ends the thread
                // before any job is checked.
                return;
            }
        }
        
        Thread currentThread = Thread.currentThread();
        
        //checks to see if there are still batch builds to be monitored.
        while (!currentThread.isInterrupted())
        {
        	//get the list of jobs to be checked
            Hashtable keys = SCLMTeamPlugin.getBatchBuildKeys();
            // The keys are ISCLMLocation objects, and each value is an ArrayList of job key
            // strings from which the plugin derives the job name and job ID.
            Enumeration hashKeys = keys.keys();
            
            if (currentThread.isInterrupted()) return;

            //Hashtable containing the locations whose logon failed or that have no userID (Y)
            Hashtable<String, String> failed = new Hashtable<String, String>(keys.size());
            
            //check all batch builds
            while (hashKeys.hasMoreElements())
            {
                // failed is rebuilt on every pass, so a location skipped now is tried again on the
                // next pass, with a fresh noLogon attempt.
                ISCLMLocation location = (ISCLMLocation) hashKeys.nextElement();

                //check to see if logon already failed or there is no userID
                if (failed.get(location.toString()) == null && !noLogon(location))
                {
                    //Find any active builds for an ISCLMLocation
                    ArrayList batchBuildKeys = (ArrayList) keys.get(location);
                    for (int i = 0; i < batchBuildKeys.size(); i++)
                    {
                    	if (currentThread.isInterrupted())
                    		return;
                    	
                        String currentKey = (String) batchBuildKeys.get(i);
                            String jobName = SCLMTeamPlugin.getJobName(currentKey);
                            String jobID = SCLMTeamPlugin.getJobID(currentKey);
                            // The user name is looked up again for every key. It only has to be
                            // present for the check to run, and its upper-cased form is what the
                            // result page shows.
                            String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(location);
                            //check to ensure userID is not null
                            if (userName == null || userName.length() == 0)
                            {
                                failed.put(location.toString(), "Y");
                                // continue moves to the next key of the same location; the failed
                                // mark only affects the location-level test for later entries in
                                // this pass.
                                continue;
                            }
                            userName = userName.toUpperCase();
                            CheckBatchJobStatusOperation operation = new CheckBatchJobStatusOperation(jobName, jobID, location);
                            
                            if (currentThread.isInterrupted())
                            	return;
                            
                            try
                            {
                                // Runs the status query synchronously on this thread; with a
                                // NullProgressMonitor, nothing reports progress and nothing can
                                // cancel it through the monitor.
                                operation.execute(new NullProgressMonitor());

                                // A nonzero RC means the status could not be read, so the job is
                                // left in place and checked again on the next pass.
                                if (operation.getRC() == 0)
                                {
                                    if (operation.jobFinished() || operation.jobNotFound()) //process job complete
                                    {
                                        //display SCLM Batch Status dialog
                                        BatchJobMonitorResultPage page = new BatchJobMonitorResultPage(
                                                operation.getInfo().toString(), jobName, jobID, userName, location);

                                        DialogThread dialogThread = new DialogThread(page);

                                        // syncExec runs the dialog on the UI thread and blocks
                                        // this thread until it closes, so no other job is checked
                                        // while a result is on screen.
                                        Display.getDefault().syncExec(dialogThread);
                                        //if OK wasn't hit the job stays in the list and is checked again
                                        if (dialogThread.getResponse() == IDialogConstants.OK_ID)
                                        {
                                        	//OK was hit so remove the job from the active job list
                                            SCLMTeamPlugin.removeBatchJob(location, currentKey);
                                        }
                                    }
                                }

                            }
                            catch (SCLMException e)
                            {
                                SCLMTeamPlugin.log(Status.ERROR, e.getMessage(), e);
                                // The error is only logged; the job stays in the list and is
                                // retried on the next pass.
                                operation.setRC(8);
                                

                            }
                            catch (InterruptedException e)
                            {
                                // Marks the operation cancelled before returning; the finally
                                // block still calls end on it.
                                operation.setCancelled(true);
                                return;
                            }
                            finally
                            {
                                // Runs on every path out of the try, including the early return
                                // after an interrupt.
                                operation.end();
                            }
                            
                            if (currentThread.isInterrupted())
                            	return;
                    }
                    
                    if (currentThread.isInterrupted())
                    	return;
                }
                else
                {
                    // Reached when noLogon reports that the location cannot be logged on, so its
                    // jobs are skipped for the rest of this pass.
                    failed.put(location.toString(), "Y");
                }
            }
	        try
	        {
	            //checks are complete for this iteration. Sleeps until the next iteration
	            Thread.sleep(sleepInterval);
	        }
	        catch (InterruptedException e)
	        {
	            return;
	        }
        }
    }
    
    /**
     * Returns false when the location already has a logon or one is obtained, and true when none
     * could be made. getLogon is first called with false, and each failed LogonOperation is
     * retried through another getLogon call whose second argument is true only when the failure
     * message contains the expired-password text. The retries end on a cancelled logon, on a
     * failure with a nonzero transport mechanism setting, or when getLogon returns false. On those
     * paths the location is removed from the connections before true is returned.
     */
    private boolean noLogon(ISCLMLocation location)
    {

        ISCLMConnections connections = SCLMTeamPlugin.getConnections();
        
        if (connections.hasLogon(location))
        {
            return false;
        }
        
        PreferenceStore prop = SCLMTeamPlugin.getSCLMData();
        int transport = prop.getInt("transport mechanism");
        boolean skipInitialConnection = true;
        boolean getLogonResult = connections.getLogon(location, !skipInitialConnection);

        // retry if the password is expired and return false if
        // connection could not be established
        while (getLogonResult)
        {
            LogonOperation operation = new LogonOperation(location);

            SCLMUIAction.executeOperationInWorkbench(operation);
            if (operation.isCancelled())
            {

                getLogonResult = false;
                break;
            }
            if (operation.getRC() == 0)
            {
                String versionInfo = operation.getInfo().toString().trim();

                // The version comparison runs only when the logon reply contains SCLM Developer. A
                // mismatch shows a warning dialog but still counts as a successful logon, since
                // false is returned either way.
                if (versionInfo.indexOf("SCLM Developer") != -1)
                {

                    // Both sides drop their last dot-separated part before comparing, so a plugin
                    // version A.B.C becomes A.B. The server side is everything after the first '='
                    // in the reply, so a reply ending in =A.B.D also gives A.B, and the two match.
                    String pluginVersion = SCLMTeamPlugin.getVersion();
                    // Trim the last part from the fix level
                    pluginVersion = pluginVersion.substring(0, pluginVersion.lastIndexOf('.'));

                    // Get host version
                    String serverVersion = versionInfo.substring(versionInfo.indexOf("=") + 1, versionInfo.length());
                    // Trim off the last part from the fixlevel
                    serverVersion = serverVersion.substring(0, serverVersion.lastIndexOf('.'));

                    // Check and alert if version's don't match
                    if (!serverVersion.equals(pluginVersion))
                    {
                        String message = NLS.getString("WrongVersion.message") + "\n";
                        message = message + NLS.getString("PluginVer") + " " + pluginVersion + ".*\n" + NLS.getString("ServerVer") + " " + serverVersion + ".*";
                        DialogThread dialogThread = new DialogThread(NLS.getString("WrongVersion.title"), message, 1);

                        Display.getDefault().syncExec(dialogThread);
                    }
                }
                return false;
            }
            else
            {

                // With a nonzero transport mechanism setting, a failed logon is not retried at
                // all.
                if (transport != 0)
                {
                    getLogonResult = false;
                    break;
                }
                if (operation.getMessage().toString().indexOf(NLS.getString("SCLMConnector.ExpiredPassword")) != -1)
                {
                    getLogonResult = connections.getLogon(location, true);
                }
                else
                {
                    getLogonResult = connections.getLogon(location, false);
                }
            }
        }
        if (connections != null && location != null)
        {
            // Every failed path ends here, so the location's connection entry is removed before
            // failure is reported to run.
            connections.remove(location);
        }

        return true;
    }

}
