/*
 * Extends the general breakpoint contract with a condition and its enabled and suspend-on-true
 * flags, a hit count, a suspend policy, an anchor point, and per-thread filters grouped by debug
 * target. The supports methods let callers check for a feature before using it; WBIBreakpoint
 * answers true for all three. In WBIBreakpoint, thread filters are kept in an in-memory map rather
 * than in marker attributes. isLocal is derived there from whether that map holds any target.
 */
package com.ibm.etools.mft.debug.common.breakpoint;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

public interface IWBIBreakpoint extends IGeneralBreakpoint {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	public static final String WBI_BREAKPOINT_MARKER_ID = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker"; //$NON-NLS-1$
	
	public static final String CONDITION = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.condition"; //$NON-NLS-1$
	
	public static final String CONDITION_ENABLED = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.conditionEnabled";  //$NON-NLS-1$
	
	public static final String CONDITION_SUSPEND_ON_TRUE = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.conditionSuspendOnTrue";  //$NON-NLS-1$
	
	public static final String HIT_COUNT = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.hitCount"; //$NON-NLS-1$
	
	/**
	 * setIsLocal in WBIBreakpoint writes this attribute, but isLocal there answers from the thread
	 * filter map rather than reading it.
	 */
	public static final String LOCAL = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.isLocal";  //$NON-NLS-1$
	
	public static final String SUSPEND_POLICY = "com.ibm.etools.mft.debug.common.wbiBreakpointMarker.suspendPolicy";  //$NON-NLS-1$
	
	public String getAnchorPoint() throws CoreException;
	
	public void setAnchorPoint(String anchorPoint) throws CoreException;
	
	public boolean supportsCondition();
	
	public String getCondition() throws CoreException;
	
	public void setCondition( String condition ) throws CoreException;
	
	public boolean isConditionEnabled() throws CoreException;
	
	public void setConditionEnabled( boolean enabled ) throws CoreException;
	
	public boolean isConditionSuspendOnTrue() throws CoreException;
	
	public void setConditionSuspendOnTrue( boolean suspendOnTrue ) throws CoreException;
	
	public boolean supportsHitCount();
	
	public int getHitCount() throws CoreException;
	
	public void setHitCount( int hitCount ) throws CoreException;
	
	/**
	 * In WBIBreakpoint this is true only for a hit count of 1 or more, and false if reading the
	 * count fails.
	 */
	public boolean isHitCountEnabled();

	/**
	 * Disable the hit count for this breakpoint.
	 * @throws CoreException
	 * @see #isHitCountEnabled()
	 */
	public void disableHitCount() throws CoreException;
	
	public boolean isLocal() throws CoreException;
	
	public void setIsLocal(boolean isLocal) throws CoreException;
	
	public int getSuspendPolicy() throws CoreException;
	
	public void setSuspendPolicy(int suspendType) throws CoreException;
	
	/**
	 * Filters are kept per target, so the same thread object under two targets is tracked twice.
	 */
	public void addThreadFilter(IDebugTarget target, IThread thread) throws CoreException;
	
	/**
	 * Replaces the whole filter for the target rather than adding to it.
	 */
	public void setThreadFilter(IDebugTarget target, IThread[] threads) throws CoreException;
	
	public void removeThreadFilter(IDebugTarget target, IThread thread) throws CoreException;
	
	/**
	 * Removes the thread from the lists of every target instead of one.
	 */
	public void removeThreadFilter(IThread thread) throws CoreException;
	
	/**
	 * Drops the target's entire filter entry at once.
	 */
	public void removeThreadFilter(IDebugTarget target) throws CoreException;
	
	/**
	 * WBIBreakpoint also prunes terminated threads from the stored list while building the result,
	 * so this read changes state.
	 */
	public IThread[] getThreadFilter(IDebugTarget target) throws CoreException;
	
	public IThread[] getThreadFilters() throws CoreException;
	
	public boolean supportsThreadFilters();
	
	/**
	 * WBIBreakpoint resets the local and installed flags here and ignores any failure.
	 */
	public void initialize();

}
