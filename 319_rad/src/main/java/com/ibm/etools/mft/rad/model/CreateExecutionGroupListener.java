/*
 * Watches broker proxy change events for a newly created execution group with a given name, then
 * passes the next action response to a thread waiting on the server instance. processModify looks
 * up each "ExecutionGroup" reference by uuid and sets a match flag on a name hit.
 * processActionResponse acts only after such a match: it records the completion code and wakes
 * threads waiting on the server object's monitor.
 */
package com.ibm.etools.mft.rad.model;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.etools.mft.rad.Trace;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class CreateExecutionGroupListener implements AdministeredObjectListener {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ExecGrpServer fServerInstance;
	private String fExecGroupName;
	/**
	 * Volatile, so a thread woken on the server object sees the flag written by the listener
	 * thread.
	 */
	private volatile boolean fResponseReceived = false;
	/**
	 * Set only when a created group's name equals fExecGroupName, and gates processActionResponse.
	 */
	private boolean fMatch = false;
	private CompletionCodeType fCcType = null;

	public CreateExecutionGroupListener(ExecGrpServer serverInstance, String execGrpName) {
		fServerInstance = serverInstance;
		fExecGroupName = execGrpName;
	}

	public boolean getResponseReceived() {
		return fResponseReceived;
	}
	
	public CompletionCodeType getCompletionCode() {
		return fCcType;
	}
	
	public void processModify(AdministeredObject obj, List cps, List name, List ps) {
		Iterator itList = name.iterator();
		while (itList.hasNext()) {
			int position;
			String objRef = (String) itList.next();
			
			// Object references have the form <type>+<uuid>
			if ((position = objRef.indexOf('+')) != -1) {
				String objType = objRef.substring(0, position);
				
				if (objType.equals("ExecutionGroup")) {
					// For example, "ExecutionGroup+abc" yields type "ExecutionGroup" and uuid
					// "abc".
					String uuid = objRef.substring(position + 1);
					Properties search = new Properties();
					search.put("uuid", uuid);
					
					try {
						AdministeredObject newExecGrp = obj.getManagedSubcomponent(search);
						String execGrpName = newExecGrp.getName();
						
						if (fExecGroupName.equals(execGrpName)) {
							// notify create waiter
							fMatch = true;
							// The first matching reference ends the scan, so later references are
							// not looked up.
							return;
						}
					} catch (Throwable t) {
						// Log error
						Trace.trace(
							Trace.SEVERE,
							"Error accessing object : " + obj.getUUID(),
							t);
					}
				}
			}
		}
	}

	/**
	 * Deletions do not affect the create wait.
	 */
	public void processDelete(AdministeredObject obj) {
		
	}

	public void processActionResponse(AdministeredObject obj, CompletionCodeType ccType, List responseList, Properties responseProperties) {
		if (fMatch) {
			fResponseReceived = true;
			fCcType = ccType;
			// Response received - notify waiters
			synchronized (fServerInstance) {
				fServerInstance.notifyAll();
			}
		}		
	}
}
