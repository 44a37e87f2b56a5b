/*
 * Mirrors VfdJavaBreakpoint from the thread side: a named thread with a stepping flag and a set of
 * breakpoint names, added and removed under the object's lock.
 */
package com.ibm.etools.mft.vfd.java.breakpoints;

import java.util.HashSet;

public class VfdThread {
	
	/* Static Data */
	public static final String copyright = "Licensed Material - Property of Acme " +
		    "5724-E11, 5724-E26 " +
		    "(c)Copyright Acme Ltd. 2002, 2006" + 
		    " - All Rights Reserved. " +
		    "US Government Users Restricted Rights - " +
		    "Use,duplication or disclosure restricted by GSA" +
		    " ADP Schedule Contract with Acme Ltd.";

	/* Instance Data */
	protected String threadName;
	/**
	 * Starts false in the constructor and changes only through setStepping.
	 */
	protected boolean stepping;
	protected HashSet breakpointNames;

	/* Public Methods */
	public VfdThread(String threadName){
		this.threadName = threadName;
		this.stepping = false;
		breakpointNames = new HashSet();
	}
	
	public String getThreadName(){
		return threadName;
	}
	
	public boolean getStepping(){
		return stepping;
	}
	
	public void setStepping(boolean stepping){
		this.stepping = stepping;
	}
	
	/**
	 * The set ignores duplicate names, so one remove clears a name that was added twice.
	 */
	public synchronized void addBreakpointName(String breakpointName){
		breakpointNames.add(breakpointName);
	}
	
	public boolean contains(String breakpointName){
		return breakpointNames.contains(breakpointName);
	}
	
	public synchronized void removeBreakpointName(String breakpointName){
		breakpointNames.remove(breakpointName);
	}
	
	public boolean isEmpty(){
		return breakpointNames.isEmpty();
	}
	
	/**
	 * Returns the set itself, not a copy, so callers see and can change its contents.
	 */
	public HashSet getBreakpointNames(){
		return breakpointNames;
	}
}
