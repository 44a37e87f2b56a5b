/*
 * Process-wide singleton for execution groups. Checkout and verify accept every group, and
 * check-in removes groups from an in-use list.
 */
package com.ibm.etools.mft.runtime.core.cmp;

import com.ibm.broker.config.proxy.ExecutionGroupProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Connection factory which keeps track of the execution groups in use.
 */
public class CMPConnectionFactory {

	private List execGroupInUse = new ArrayList();
	private static CMPConnectionFactory instance = null;
	private HashMap parameterToDomain = new HashMap();
	private HashMap idToExecutionGroup = new HashMap();
	
	/**
	 * The method is synchronized so that two concurrent first callers cannot build two instances.
	 */
	public static synchronized CMPConnectionFactory getInstance() {
		if (instance == null)
			instance = new CMPConnectionFactory();
		
		return instance;
	}
	
	public void verifyExecutionGroup(ExecutionGroupProxy execGroup){
		// no verification is performed
	}
	
	public void checkinExecutionGroup(
			ExecutionGroupProxy execGroup) {
		
		execGroupInUse.remove(execGroup);
	}
	
	/**
	 * Returns true for any proxy without recording it.
	 */
	public synchronized boolean checkoutExecutionGroup(ExecutionGroupProxy execGroupProxy) {
		// checkout always succeeds
		return true;
	}
	
	
	
	public synchronized void checkinExecutionGroup(List egList) {
		execGroupInUse.removeAll(egList);
	}
}
