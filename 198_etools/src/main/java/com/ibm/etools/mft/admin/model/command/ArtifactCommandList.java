/*
 * Groups artifact commands and runs them as one unit, in insertion order. Preparation hands the
 * shared CMP model to every child. throwingExecute resolves each child's actual command and
 * executes it. cmpModelChange filters the children with actualCommands and sends each remaining
 * one to the editor through the command processor. Deploy queries are answered by asking the
 * children.
 */
package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.cmp.ArtifactCommandProcessor;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * command composed of a list of artifact commands
 */
public class ArtifactCommandList extends ArtifactElementCommand {

/**
 * Not final, because actualCommands replaces it with a filtered list.
 */
protected List commandList = new ArrayList();

/**
 * cmpModelChange needs this, and prepareToEditor fails without it.
 */
protected ArtifactCommandProcessor commandProcessor;

public ArtifactCommandList(boolean directedToCMP) {
	super(directedToCMP, ArtifactCommandType.list);
}
public ArtifactCommandList(boolean directedToCMP, ArtifactCommandProcessor commandProcessor) {
	this(directedToCMP);
	this.commandProcessor = commandProcessor;
}
public ArtifactCommandList(boolean directedToCMP, ArtifactCommandProcessor command, List list) {
	this(directedToCMP, command);
	commandList.addAll(list);
}
protected boolean prepareToCMP() {
	// Children receive the model even when it is null; in that case preparation fails below.
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {
		IArtifactCommand command = (IArtifactCommand)iterator.next();
		command.setCMPModel(cmpModel);
	}
	if (cmpModel != null) {
		return true;
	}
	return false;
}
public void throwingExecute() throws CMPAPIException {
	Trace.traceEnterMethod("ArtifactCommandList.throwingExecute(...)");
	if (canExecute()) {
		// A CMPAPIException from one child stops the loop, so the children after it do not run.
		for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {
			IArtifactCommand command = (IArtifactCommand)iterator.next();	
			Trace.traceInfo("command to CMP: " + command.toString());
			IArtifactCommand commandActual = command.actualCommand();
			Trace.traceInfo("actual command before execute() call: " + 
								commandActual.toString());
			commandActual.throwingExecute();
			Trace.traceInfo("actual command after execute() call: " + 
								commandActual.toString());
		}
	}
	Trace.traceExitMethod("ArtifactCommandList.throwingExecute(...)");
}
public void append(IArtifactCommand aCommand) {
	if (aCommand != null) {
		commandList.add(aCommand);
	}
}
public String toString() {
	String className = getClass().getName();
	int index = className.lastIndexOf('.');
	// Keeps the simple class name, followed directly by the child descriptions; for example,
	// a.b.ArtifactCommandList becomes ArtifactCommandList.
	StringBuffer buffer = new StringBuffer(index == -1? className: className.substring(index + 1));
	buffer.append("Composed with: ");
	for(Iterator commandIterator = commandList.iterator(); commandIterator.hasNext();) {
		IArtifactCommand command = (IArtifactCommand)commandIterator.next();
		String commandToString = command.toString();
		buffer.append(" (Command: ").append(commandToString).append(")");
	}
	return buffer.toString();
}
public boolean isTopologyDeployNecessary() {
	boolean result = false;
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {		
		IArtifactCommand command = (IArtifactCommand)iterator.next();
		if (command.isTopologyDeployNecessary()) {
			result = true;
			break;
		}
	}
	return result;
}
public boolean isTopicDeployNecessary() {
	boolean result = false;
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {		
		IArtifactCommand command = (IArtifactCommand)iterator.next();
		if (command.isTopicDeployNecessary()) {
			result = true;
			break;
		}
	}
	return result;
}
protected List getCommandList() {
	return commandList;
}
public boolean prepareToEditor() {
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {
		IArtifactCommand command = (IArtifactCommand)iterator.next();
		command.setCMPModel(cmpModel);
	}
	// Editor preparation also requires the processor and at least one child, because
	// cmpModelChange relies on both.
	if (this.cmpModel != null && this.commandProcessor != null && !isEmpty()) {
		return true;
	}
	return false;
}
public void cmpModelChange(BAAbstractModel model) {
	// Filtering runs first, so an empty list here means that no child produced a non-null actual
	// command or passed its check.
	actualCommands();
	if (isEmpty()) {
		// the command is empty and could be removed from command stack
		return;
	}
	// Firing is switched off while commands are sent and restored just before the last one. With
	// three children, only the third send runs under the caller's original firing state.
	boolean notifyingState = model.isFiring();
	model.setFiring(false);	
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {
		// Children must be ArtifactCommand instances here, not just IArtifactCommand.
		ArtifactCommand command = (ArtifactCommand)iterator.next();
		if (!iterator.hasNext()) {
			model.setFiring(notifyingState);
		}
		this.commandProcessor.sendCommandToEditor(command); 
	} 
}
public boolean isBrokerDeployNecessary() {
	return !getDeployNeededBrokers().isEmpty();
}
public Set getDeployNeededBrokers() {	
	// A set, so an element needing deploy for several children is listed once; every child must
	// implement IArtifactElementCommand.
	Set brokers = new HashSet();
	for (Iterator iterator = commandList.iterator(); iterator.hasNext();) {
		IArtifactElementCommand command = (IArtifactElementCommand)iterator.next();
		if (command.isBrokerDeployNecessary()) {
			brokers.add(command.getEditedElement());
		}
	}
	return brokers;
}
private void actualCommands() {
	Iterator listIterator = commandList.listIterator();
	List actualCommandList = new ArrayList(commandList.size());
	while(listIterator.hasNext()) {
		IArtifactCommand command = (IArtifactCommand)listIterator.next();
		// CMP-directed children are kept on the strength of their actual command alone.
		// Editor-directed ones must also pass canExecute, which prepares them. A null actual
		// command drops the child.
		if (command.isDirectedToCMP()) {
			IArtifactCommand actualCommand = command.actualCommand();
			if (actualCommand != null) {
				actualCommandList.add(actualCommand);
			}
		} else if (command.isDirectedToEditor()) {
			if (command.canExecute()) {
				IArtifactCommand actualCommand = command.actualCommand();
				if (actualCommand != null) {
					actualCommandList.add(actualCommand);
				}
			}
		}
	}
	commandList = actualCommandList;
}
public void appendAll(List aCommandList) {
	if (aCommandList != null) {
		commandList.addAll(aCommandList);
	}
}
public boolean isEmpty() {
	if (commandList == null || commandList.isEmpty()) {
		return true;
	}
	return false;
}
}
