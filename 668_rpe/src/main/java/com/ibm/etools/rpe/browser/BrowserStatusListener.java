package com.ibm.etools.rpe.browser;

/**
 * Use this listener to relay when important actions are
 * completing in the RPE.
 * 
 */
public class BrowserStatusListener 
{
	/**
	 * Called when a browser update has started firing.
	 */
	public void browserUpdateStarted()
	{
	}
	/** 
	 * Finished with a browser update.
	 */
	public void browserUpdateComplete() {}
	/**
	 * Reload of the browser has been initiated.
	 */
	public void browserReloadStarted() {}
	/**
	 * Reload is considered complete when the ready state changes
	 * to complete.
	 */
	public void browserReloadComplete() {}
	
	/**
	 * Deferred scripts have started 
	 */
	public void deferredScriptsStarted() {}
	/**
	 * Deferred scripts have completed
	 * 
	 * Also called when interrupted.
	 */
	public void deferredScriptsComplete() {}
	/**
	 * Called in the following use-case:
	 * 
	 * 1. InputEvent arrives at the Browser
	 * 2. Update is initiate to synch DOM and browser
	 * 3. Update finishes with 0 refresh operations 
	 */
	public void browserIdle() {}
}
