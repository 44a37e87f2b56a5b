/*
 * Base for artifact commands that run either against the CMP side or against the editor, fixed at
 * construction by directedToCMP. EMF's canExecute calls prepare once, and prepare dispatches to
 * prepareToCMP or prepareToEditor. throwingExecute then runs primExecuteToCMP followed by
 * postExecuteToCMP, but only for CMP-directed commands. actualCommand lets a subclass replace
 * itself with another command, or with null, before execution. Label and description come from the
 * command type.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * abstract cmp command
 */

public abstract class ArtifactCommand 
extends AbstractCommand
implements IArtifactCommand {

/**
 * Final, so a command never changes side after construction; isDirectedToEditor is simply its
 * negation.
 */
protected final boolean directedToCMP;
	    
/**
 * Supplied through setCMPModel; subclasses resolve editor artifacts through it during preparation.
 */
protected CMPAOModel cmpModel;

protected ArtifactCommandType commandType = ArtifactCommandType.unknown;
	
protected ArtifactCommand(boolean directedToCMP) {
	super();
	this.directedToCMP = directedToCMP;
}
protected ArtifactCommand(boolean directedToCMP,
						  ArtifactCommandType commandType) {
	this(directedToCMP);
	this.commandType = commandType;
}
/**
 * Undo is not supported, and redo below does nothing.
 */
public boolean canUndo() {
	return false;
}
public boolean isDirectedToCMP() {
	return(directedToCMP);
}
public boolean isDirectedToEditor() {
	return(!isDirectedToCMP());
}
public CMPAOModel getCMPModel() {
	return cmpModel;
}
public void setCMPModel(CMPAOModel extCmpModel) {
	cmpModel = extCmpModel;
}
/**
 * Execution goes through throwingExecute so that a CMPAPIException reaches the caller; this
 * overload only writes trace entries.
 */
public void execute() {
	Trace.traceEnterMethod("ArtifactCommand.execute(...)");
	Trace.traceError("internal error: this method should not be called");
	Trace.traceError("throwingExecute should be called ");
	Trace.traceExitMethod("ArtifactCommand.execute(...)");
}
protected void primExecuteToCMP() throws CMPAPIException {
}
protected void postExecuteToCMP() {
}
public void postExecuteToEditor() {	
}
/**
 * EMF's canExecute calls this the first time it is asked, and caches the result as the command's
 * executability.
 */
protected boolean prepare() {
	boolean result = false;
	if (isDirectedToCMP()) {
		result = prepareToCMP();
	} else if (isDirectedToEditor()) {
		result = prepareToEditor();
	} else {
		result = true;
	}
	return result;
}

public boolean prepareToEditor() {
	return true;
}

protected boolean prepareToCMP() {
	return true;
}
protected CMPMessageReporter getMessageReporter() {
	return CMPMessageReporter.getInstance();
}
public IArtifactCommand actualCommand() {
	if (isDirectedToCMP()) {
		return actualCommandToCMP();
	} else if (isDirectedToEditor()) {
		return actualCommandToEditor();
	}
	return this;
}
protected IArtifactCommand actualCommandToCMP() {
	return this;
}
protected IArtifactCommand actualCommandToEditor() {
	return this;
}
public void redo() {
}
public boolean isTopologyDeployNecessary() {
	return false;
}
public boolean isTopicDeployNecessary() {
	return false;	
}
public void throwingExecute() throws CMPAPIException {
	Trace.traceEnterMethod("ArtifactCommand.throwingExecute(...)");
	try {
		// For an editor-directed command this only triggers preparation; nothing further runs
		// here.
		if (canExecute()) {
			if (isDirectedToCMP()) {
				primExecuteToCMP();
				postExecuteToCMP();
			}
		}
	} catch (CMPAPIException cmpAPIException) {
		// The exception is traced and rethrown unchanged, so postExecuteToCMP is skipped when
		// primExecuteToCMP fails.
		Trace.traceError("CMPAPIException catched: " + cmpAPIException);
		throw cmpAPIException;
	} finally {
		Trace.traceExitMethod("ArtifactCommand.throwingExecute(...)");
	}
}
public ArtifactCommandType getCommandType() {
	return commandType;	
}
public String getDescription() {
	return getCommandType().getDescription();
}
public String getLabel() {
	return getCommandType().getLabel();
}
public boolean isIncludingElement(IMBDAElement searchedElement) {
	return(false);
}
public boolean isBrokerDeployNecessary() {	
	return false;	
}
public boolean isIncludingElementAncestor(IMBDAElement searchedElement) {
	return(false);
}
}
