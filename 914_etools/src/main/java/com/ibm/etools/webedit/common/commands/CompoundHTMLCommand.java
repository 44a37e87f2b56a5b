/*
 * Groups HTMLCommand objects into one command that runs them in list order, giving each the
 * compound's command target first. During validation and execution, each command after the first
 * gets updateState with the command before it, so it can build on what the earlier one did;
 * canDoExecute clears that state again afterwards. bufferModelEvent and toBeRecorded are true if
 * any child says so, and preCondition returns ALWAYS_FALSE as soon as any child does. Without a
 * name, the label is taken from a child chosen by resultIndex, and selection offsets come from the
 * target's selection mediator.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class CompoundHTMLCommand extends HTMLCommand {
	/**
	 * Both values are resultIndex sentinels that make getLabel use the last child's label;
	 * MERGE_COMMAND_ALL is the default for resultIndex.
	 */
	private int LAST_COMMAND_ALL = Integer.MIN_VALUE;
	private int MERGE_COMMAND_ALL = Integer.MAX_VALUE;

	public CompoundHTMLCommand(String name) {
		super(name);
		commandList = new ArrayList();
	}
	
	/**
	 * The given list is held as is, so later changes to it change this command's children.
	 */
	public CompoundHTMLCommand(String name, List list) {
		super(name);
		commandList = list;
	}
	
	public CompoundHTMLCommand(int resultIndex) {
		super(null);
		commandList = new ArrayList();
		this.resultIndex = resultIndex;
	}
	
	public CompoundHTMLCommand(int resultIndex, List list) {
		super(null);
		commandList = list;
		this.resultIndex = resultIndex;
	}
	public void append(HTMLCommand command) {
		if (command == null) return;
		
		commandList.add(command);
	}
	/**
	 * The target is set before canExecute so the check runs against the compound's target; a
	 * rejected command is disposed and should not be reused by the caller.
	 */
	public boolean appendIfCanExecute(HTMLCommand command) {
		if (command == null) return false;
		
		command.setCommandTarget(getCommandTarget());
		if (command.canExecute()) {
			commandList.add(command);
			return true;
		}
		command.dispose();
		return false;
	}
	protected boolean bufferModelEvent() {
		Iterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			if (command.bufferModelEvent()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Stops at the first child that cannot execute. With three children where the second fails,
	 * the second gets updateState(first), the third is never checked, and only the second is in
	 * updatedList to be reset.
	 */
	protected boolean canDoExecute() {
		ArrayList updatedList = new ArrayList();
		boolean doExec = true;
		HTMLCommand lastCmd = null;
		ListIterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			command.setCommandTarget(getCommandTarget());
			if(lastCmd != null) {
				command.updateState(lastCmd);
				updatedList.add(command);
			}
			doExec = command.canDoExecute();
			if(!doExec)
				break;
			else
				lastCmd = command;
		}
		
		//reset all commands state to null
		for(int i=0; i<updatedList.size(); i++) {
			HTMLCommand c = (HTMLCommand)updatedList.get(i);
			c.updateState(null);
		}
		
		return doExec;
	}
	/**
	 * Gives DELEGATE_DECISION unless some child says ALWAYS_TRUE; an ALWAYS_FALSE child ends the
	 * loop at once.
	 */
	protected HTMLCommand.Condition preCondition() {
		HTMLCommand.Condition lastState = DELEGATE_DECISION;
		Iterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			command.setCommandTarget(getCommandTarget());
			Condition current = command.preCondition();
			if (current == ALWAYS_FALSE) {
				return ALWAYS_FALSE;
			} else if (current == ALWAYS_TRUE) {
				lastState = ALWAYS_TRUE;
			}
		}
		return lastState;
	}
	protected void cleanup(boolean workDone) {
		Iterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			command.cleanup(workDone);
		}
	}
	protected List commandList;
	public void dispose() {
		Iterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			command.dispose();
		}
	}
	protected void doExecute() {
		HTMLCommand lastCmd = null;
		ListIterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			command.setCommandTarget(getCommandTarget());
			if (lastCmd != null) {
				command.updateState(lastCmd);
			}
			//compound command never transfers execution model since
			//each command transfers model or not depending on its setting
			if (getModel() == command.getModel()) {
				command.preExecute();
				command.doExecute();
				command.postExecute();
			} else {
				command.execute();
			}
			lastCmd = command;
		}
	}
	/**
	 * A name given to the constructor wins. Otherwise, with three children, resultIndex 1 gives
	 * the second child's label, while resultIndex 5 is out of range and falls back to
	 * super.getLabel.
	 */
	public String getLabel() {
		String label = super.getLabel();
		if (label != null) {
			return label;
		}
		if (commandList.isEmpty()) {
			return super.getLabel();
		} else if (resultIndex == LAST_COMMAND_ALL || resultIndex == MERGE_COMMAND_ALL) {
			return ((HTMLCommand)commandList.get(commandList.size() - 1)).getLabel();
		} else {
			if (resultIndex < commandList.size()) {
				return ((HTMLCommand)commandList.get(resultIndex)).getLabel();
			} else {
				return super.getLabel();
			}
		}
	}
	protected int resultIndex = MERGE_COMMAND_ALL;
	
	public int getSize() {
		return commandList.size();
	}
	
	public boolean isEmpty() {
		return commandList.isEmpty();
	}
	public boolean toBeRecorded() {
		ListIterator commands = commandList.listIterator();
		while (commands.hasNext()) {
			HTMLCommand command = (HTMLCommand)commands.next();
			if (command.toBeRecorded()) {
				return true;
			}
		}
		return false;
	}
	/* (non JavaDoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(" (commandList: #" + commandList.size() + ")");
		buf.append(" (resultIndex: " + resultIndex + ")");
		return buf.toString();
	}
	
	public List getCommandList() {
		return commandList;
	}
	
	/**
	 * Without a mediator, defers to the superclass. A range gives its start position; otherwise
	 * the start of the last node in the node list is used, and 0 if neither exists.
	 */
	protected final int getSelectionStartOffset() {
		if (getSelectionMediator() == null) {
			return super.getSelectionStartOffset();
		}
		Range range = getSelectionMediator().getRange();
		if (range != null) {
			int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getStartContainer(),range.getStartOffset());
			return startOffset;
		}
		NodeList nodeList = getSelectionMediator().getNodeList();
		if (nodeList != null && nodeList.getLength() > 0) {
			return SelectionUtil.calcFlatModelOffset((IDOMNode)nodeList.item(nodeList.getLength() - 1), 0);
		}
		return 0;
	}
	/**
	 * Mirrors getSelectionStartOffset using the range end. In the node-list case it returns the
	 * same position as the start offset, the start of the last node, so the selection has zero
	 * length.
	 */
	protected final int getSelectionEndOffset() {
		if (getSelectionMediator() == null) {
			return super.getSelectionEndOffset();
		}
		Range range = getSelectionMediator().getRange();
		if (range != null) {
			int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)range.getEndContainer(),range.getEndOffset());
			return endOffset;
		}
		NodeList nodeList = getSelectionMediator().getNodeList();
		if (nodeList != null && nodeList.getLength() > 0) {
			return SelectionUtil.calcFlatModelOffset((IDOMNode)nodeList.item(nodeList.getLength() - 1), 0);
		}
		return 0;	
	}
	protected final HTMLSelectionMediator getSelectionMediator() {
		HTMLCommandTarget target = getCommandTarget();
		if (target != null) {
			return target.getSelectionMediator();
		}
		return null;
	}	
}
