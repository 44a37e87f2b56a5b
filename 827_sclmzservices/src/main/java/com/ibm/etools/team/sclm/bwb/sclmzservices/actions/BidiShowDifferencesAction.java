package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * Compares local files with line differences
 */
public class BidiShowDifferencesAction extends AbstractHandler {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Run in visual mode! Defaults to false.
	 */
	private boolean isVisualCompare = false;

	/**
	 * The guts of the action. 
	 */
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	public BidiShowDifferencesAction() {
	}

  /**
   * The Action is invoked. 
   */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		// Only the begin trace message is written; no differences are computed and the event is
		// not read.
		delegate.putBeginTraceMessage();
		// Returning null is the result the handler framework expects when there is nothing to
		// report.
		return null;
	}
}
