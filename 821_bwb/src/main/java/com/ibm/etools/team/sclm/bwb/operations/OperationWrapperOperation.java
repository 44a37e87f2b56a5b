/*
 * Runs an SCLMOperation chosen by class. The instance is created at execute time through the
 * class's constructor that takes one ISCLMLocation. Once it exists, the getters shown return its
 * values and the setters write to both it and the wrapper. Before then, the getters fall back to
 * the superclass, and getName returns a localized string keyed on the class name. execute attaches
 * the monitor, reports progress, checks for cancellation and runs the wrapped operation. It then
 * copies the wrapped RC and success back, and those setters forward to the wrapped operation as
 * well.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * @see SCLMOperation
 */
public class OperationWrapperOperation extends SCLMOperation {
	public static final String copyright = "Licensed Materials - Property of Sample Company 5724-T07(C) Copyright Sample Company 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";

	/**
	 * Null until execute or setWrappedOperation sets it. Every forwarding method checks it first.
	 */
	private SCLMOperation wrappedOperation = null;
	/**
	 * Used both to build the wrapped instance and to name the wrapper before that instance exists.
	 */
	private Class operationClass = null;
	/**
	 * The last monitor given to setMonitor. It lets repeated calls with the same monitor skip
	 * super.setMonitor.
	 */
	private IProgressMonitor originalMonitor;
	
	/**
	 * Constructor
	 * @param location 
	 */
	public OperationWrapperOperation(ISCLMLocation location, Class operationClass) {
		// Only the class is kept here. The wrapped instance is not built until execute runs.
		super(null,null, location);	
		this.operationClass = operationClass;
	}

	/** 
	 * Perform the action.
	 * @param monitor     the monitor to be used for reporting progress 
	 * @exception SCLMException SCLMException 
	 * @exception InterruptedException 
	 */
	public void execute(IProgressMonitor monitor)
		throws SCLMException, InterruptedException {
		
		// The class must declare a constructor taking exactly one ISCLMLocation. Otherwise
		// getDeclaredConstructor throws NoSuchMethodException.
		final Class[] ctorArgs = new Class[] { ISCLMLocation.class };
		// Passes this wrapper's location, so the wrapped operation talks to the same location.
		final Object[] opArgs = new Object[] { this.location };
		
		// Every reflection failure becomes an SCLMException. InvocationTargetException carries
		// whatever the constructor itself threw.
		try {
			Constructor ctor = operationClass.getDeclaredConstructor(ctorArgs);
			this.wrappedOperation = (SCLMOperation)ctor.newInstance(opArgs);
		} catch (SecurityException e) {
			throw new SCLMException(e);
		} catch (NoSuchMethodException e) {
			throw new SCLMException(e);
		} catch (IllegalArgumentException e) {
			throw new SCLMException(e);
		} catch (InstantiationException e) {
			throw new SCLMException(e);
		} catch (IllegalAccessException e) {
			throw new SCLMException(e);
		} catch (InvocationTargetException e) {
			throw new SCLMException(e);
		}
		// make sure every progress monitor is attached 
		setMonitor( monitor );
		// By this point wrappedOperation is set, so getName returns the wrapped operation's name.
		SCLMTeamPlugin.log(IStatus.INFO, "OperationWrapperOperation", "wrapping " + this.wrappedOperation.getName());
		
		try {
			// setMonitor just above already gave the wrapped operation this.pmonitor. The raw
			// monitor is used only if its monitor is still null.
			if ( this.wrappedOperation.getMonitor() == null )
				this.wrappedOperation.setMonitor(monitor);
			
			Thread.yield();
			// One unit is reported before the run and one in the finally block, so exactly two
			// units are reported whether the run succeeds, throws or is cancelled.
			this.pmonitor.worked(1);
			
			// When cancelled before starting, setCancelled marks both objects. The method returns
			// without running the wrapped operation or copying its RC and success.
			if ( monitor.isCanceled() ) {
				setCancelled(true);
				return;
			}
			
			//execute the wrapped operation
			this.wrappedOperation.execute(this.wrappedOperation.getMonitor());
		} finally {
			// The finally block also runs when the wrapped execute throws, so the second unit is
			// still reported.
			this.pmonitor.worked(1);
		}
		//transfer results to wrapper
		setRC(this.wrappedOperation.getRC());
		// setRC and setSuccess forward to the wrapped operation too, so both objects end with the
		// same values.
		setSuccess(this.wrappedOperation.isSuccessful());
	}
	
	/** 
	 * @return Returns the wrappedOperation.
	 */
	public SCLMOperation getWrappedOperation() {
		// Null before execute unless setWrappedOperation was called.
		return wrappedOperation;
	}
	/** 
	 * @param wrappedOperation The wrappedOperation to set.
	 */
	public void setWrappedOperation(SCLMOperation wrappedOperation) {
		// execute replaces this with a new instance, so a value set here lasts only until execute
		// runs.
		this.wrappedOperation = wrappedOperation;
	}

	
	//Implement all non-final operations by targetting the wrapped operation.
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#cancel()
	 */
	public void cancel() throws InterruptedException {
		// The wrapper is always marked cancelled, and the wrapped operation too if it exists.
		// setCancelled already forwards, so the wrapped one is marked twice.
		if ( this.wrappedOperation != null )
			this.wrappedOperation.cancel();
		setCancelled(true);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#end()
	 */
	public void end() {
		// Ends the wrapped operation first, then the wrapper's own state.
		if ( this.wrappedOperation != null )
			this.wrappedOperation.end();
		super.end();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getAllInfo()
	 */
	public StringBuffer getAllInfo() {
		// Like the other getters, this reads from the wrapped operation once it exists, so results
		// show whatever it has recorded.
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getAllInfo();
		else
			return super.getAllInfo();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getBidiProperties()
	 */
	public BidiTransformProperties getBidiProperties() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getBidiProperties();
		else
			return super.getBidiProperties();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getFunctionProperties()
	 */
	public SCLMFunctionProperties getFunctionProperties() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getFunctionProperties();
		else
			return super.getFunctionProperties();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getInfo()
	 */
	public StringBuffer getInfo() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getInfo();
		else
			return super.getInfo();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getMessage()
	 */
	public StringBuffer getMessage() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getMessage();
		else
			return super.getMessage();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getName()
	 */
	public String getName() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getName();
		else {
			// Before execute, the name is the localized text for the key "<class name>.name",
			// trimmed. Example: a class named a.B uses the key a.B.name.
			String name = NLS.getString(this.operationClass.getName() + ".name").trim();
			return name;
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#getRC()
	 */
	public int getRC() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.getRC();
		else
			return super.getRC();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#hasConnection()
	 */
	public boolean hasConnection() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.hasConnection();
		else
			return super.hasConnection();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#isConnected()
	 */
	public boolean isConnected() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.isConnected();
		else
			return super.isConnected();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#isFailedConnection()
	 */
	protected boolean isFailedConnection() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.isFailedConnection();
		else
			return super.isFailedConnection();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#isSuccessful()
	 */
	public boolean isSuccessful() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.isSuccessful();
		else
			return super.isSuccessful();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#putBeginTraceMessage()
	 */
	protected void putBeginTraceMessage() {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.putBeginTraceMessage();
		else
			super.putBeginTraceMessage();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#putEndTraceMessage()
	 */
	protected void putEndTraceMessage() {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.putEndTraceMessage();
		else
			super.putEndTraceMessage();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#reset()
	 */
	public void reset() {
		// Resets both objects, so per-run state is cleared on each side.
		if ( this.wrappedOperation != null )
			this.wrappedOperation.reset();
		super.reset();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#setCancelled(boolean)
	 */
	public void setCancelled(boolean cancelled) {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.setCancelled(cancelled);
		super.setCancelled(cancelled);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#setMonitor(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void setMonitor(IProgressMonitor mon) {
		// A null monitor is ignored and keeps the current one. super.setMonitor runs only for a
		// new monitor. The wrapped operation always receives the wrapper's pmonitor, not the raw
		// one.
		if ( mon == null )
			return;
		if ( mon != this.originalMonitor ) {
			this.originalMonitor = mon;
			super.setMonitor(mon);
		}
		if ( this.wrappedOperation != null )
			this.wrappedOperation.setMonitor(this.pmonitor);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#setRC(int)
	 */
	public void setRC(int rc) {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.setRC(rc);
		super.setRC(rc);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#setRCForced(int)
	 */
	public void setRCForced(int rc) {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.setRCForced(rc);
		super.setRCForced(rc);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#setSuccess(boolean)
	 */
	public void setSuccess(boolean b) {
		if ( this.wrappedOperation != null )
			this.wrappedOperation.setSuccess(b);
		super.setSuccess(b);
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Shows the wrapper class name plus the wrapped operation's own text once it exists.
		// Otherwise shows the operation class name.
		if ( this.wrappedOperation != null )
			return this.getClass().getName() + " :: " + 
				this.wrappedOperation.toString();
		else
			return super.toString() + " :: " + 
				this.operationClass.getName();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#usingRse()
	 */
	public boolean usingRse() {
		if ( this.wrappedOperation != null )
			return this.wrappedOperation.usingRse();
		else
			return super.usingRse();
	}

}
