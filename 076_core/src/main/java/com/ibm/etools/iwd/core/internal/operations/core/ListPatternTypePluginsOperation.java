/*
 * Lists the plugins of one pattern type on the pattern server and stores the result in the
 * inherited response field. The type and version given to the constructor are passed unchanged,
 * together with the stored connection, to InletFactory on every run. execute and redo issue the
 * same request, so each run replaces the earlier result. undo does nothing and returns OK_STATUS.
 * Any exception is logged and rethrown as an ExecutionException carrying
 * LIST_PATTERN_TYPE_PLUGINS_FAILED details and the original cause.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * List the Plugins contained in a pattern type on the IBM Pattern Server
 */
public class ListPatternTypePluginsOperation extends AbstractIWDOperation{

	/**
	 * The pattern type name, protected so subclasses can read or change it before a run. It is not
	 * checked for null.
	 */
	protected String patternType_;
	/**
	 * The version sent alongside the type; the two together select which pattern type's plugins
	 * are listed.
	 */
	protected String patternVersion_;
	
	/**
	 * default constructor
	 * @param conn
	 */
	public ListPatternTypePluginsOperation(IWDConnection conn, String type, String version){
		// The type and version are stored exactly as given, and every later run uses them.
		super(Messages.LIST_PATTERN_TYPE_PLUGINS_TASK);
		this.connection = conn;	
		this.patternType_ = type;
		this.patternVersion_ = version;
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // Progress text is shown only when a monitor is supplied.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_PATTERN_TYPE_PLUGINS_TASK);
		 try{
			 // On failure this assignment does not happen, so response keeps any earlier list.
			 this.response = InletFactory.getInstance().listAllPatternTypePlugins(this.connection, this.patternType_, this.patternVersion_);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 // The log entry is written before the wrapped exception leaves the method.
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_PATTERN_TYPE_PLUGINS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_PATTERN_TYPE_PLUGINS_TASK);
		 try{
			 // Redo re-queries with the current field values, so changes a subclass makes to the
			 // type or version between runs take effect.
			 this.response = InletFactory.getInstance().listAllPatternTypePlugins(this.connection,this.patternType_, this.patternVersion_);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_PATTERN_TYPE_PLUGINS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {	
		// Undo makes no server call and always reports success.
		return Status.OK_STATUS;
	}

}
