/*
 * Runs a list of HTMLCommand objects as one command, in order. Before each child is checked or
 * executed, it is given this command's target. Each child after the first also gets the previous
 * child's state through updateState. The checks for buffering, recording and preconditions are
 * combined over all children. Cleanup goes only to the last child, while dispose goes to all of
 * them. The label and the selection offsets come from a chosen child or from the target's
 * selection mediator.
 */
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * encloses one HTMLCommand array.
 * 
 */
public class CompoundHTMLCommand extends HTMLCommand {

	protected List commandList;

	/**
	 * LAST_COMMAND_ALL and MERGE_COMMAND_ALL are handled the same in getLabel: both pick the last
	 * child's label.
	 */
	private int LAST_COMMAND_ALL = Integer.MIN_VALUE;
	private int MERGE_COMMAND_ALL = Integer.MAX_VALUE;
	
	/**
	 * Any other value is used as an index into commandList when choosing the label.
	 */
	protected int resultIndex = MERGE_COMMAND_ALL;

	public CompoundHTMLCommand(String cmdName) {
		super(cmdName);
		commandList = new ArrayList();
	}

	public CompoundHTMLCommand(String cmdName, List l) {
		super(cmdName);
		commandList = l;
	}

	public CompoundHTMLCommand(int resultIndex) {
		super(null);
		commandList = new ArrayList();
		this.resultIndex = resultIndex;
	}

	public CompoundHTMLCommand(int resultIndex, List l) {
		super(null);
		commandList = l;
		this.resultIndex = resultIndex;
	}

	public void append(HTMLCommand cmd) {
		if (cmd != null)
			commandList.add(cmd);
	}

	public boolean appendIfCanExecute(HTMLCommand cmd) {
		if (cmd == null)
			return false;
			
		// The target is set before canExecute because the child's check may depend on it. A child
		// that fails the check is disposed and not kept.
		cmd.setCommandTarget(getCommandTarget());
		boolean bCan = cmd.canExecute();
		if (bCan) {
			commandList.add(cmd);
		} else {
			cmd.dispose();
		}

		return bCan;
	}

	protected boolean bufferModelEvent() {
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			// The children are scanned in order and the first one that buffers model events makes
			// the whole compound buffer them.
			if (((HTMLCommand) lItr.next()).bufferModelEvent())
				return true;
		}
		return false;
	}

	protected boolean canDoExecute() {
		// Holds every child that received the previous child's state, so that this state can be
		// reset to null once the check ends.
		List queuedStatesCommands = new ArrayList();
		boolean canExecute = true;
		HTMLCommand prevCommand = null;
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			HTMLCommand cmd = (HTMLCommand) lItr.next();
			cmd.setCommandTarget(getCommandTarget());

			if (prevCommand != null) {
				cmd.updateState(prevCommand);
				// if this command may change internal state, cleanup is needed.
				queuedStatesCommands.add(cmd);
			}

			// The loop stops at the first child that cannot execute, so later children are not
			// checked. An empty list yields true.
			canExecute = cmd.canDoExecute();
			if (!canExecute)
				break;

			prevCommand = cmd;
		}

		// cleanup
		for (int i = 0; i < queuedStatesCommands.size(); i++) {
			((HTMLCommand) queuedStatesCommands.get(i)).updateState(null);
		} 

		return canExecute;
	}

	protected Condition preCondition() {
		// Any ALWAYS_FALSE decides the result at once. Otherwise a single ALWAYS_TRUE makes the
		// result ALWAYS_TRUE. If neither appears, the decision is delegated. For children
		// returning DELEGATE, ALWAYS_TRUE, ALWAYS_FALSE, the result is ALWAYS_FALSE.
		Condition result = DELEGATE_DECISION;
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			HTMLCommand cmd = (HTMLCommand) lItr.next();

			cmd.setCommandTarget(getCommandTarget());

			Condition c = cmd.preCondition();
			if (c == ALWAYS_FALSE) {
				result = ALWAYS_FALSE;
				break;
			} else if (c == ALWAYS_TRUE) {
				result = ALWAYS_TRUE;
			}
		}
		return result;
	}
	
	protected void cleanup(boolean bExecuted) {
		// Only the last child is cleaned up. Nothing happens for an empty list.
		if (commandList.size() > 0)
			((HTMLCommand) commandList.get(commandList.size() - 1)).cleanup(bExecuted);
	}

	public void dispose() {
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			((HTMLCommand) lItr.next()).dispose();
		}
	}

	protected void doExecute() {
		HTMLCommand prevCommand = null;
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			HTMLCommand cmd = (HTMLCommand) lItr.next();
			cmd.setCommandTarget(getCommandTarget());

			// Unlike canDoExecute, the chained state is not reset to null after execution.
			if (prevCommand != null)
				cmd.updateState(prevCommand);

			// Each child runs its full pre, do and post sequence before the next one starts, so
			// later children see the document as the earlier ones left it.
			cmd.preExecute();
			cmd.doExecute();
			cmd.postExecute();
			prevCommand = cmd;
		}
	}

	public String getLabel() {
		String cmdLabel = super.getLabel();
		if (cmdLabel != null) {
			return cmdLabel;
		}
		if (commandList.isEmpty())
			return super.getLabel();

		// For example, with three children, resultIndex 1 gives the second child's label, while
		// resultIndex 5 falls back to super.getLabel.
		if (resultIndex == LAST_COMMAND_ALL || resultIndex == MERGE_COMMAND_ALL) {
			return ((HTMLCommand) commandList.get(commandList.size() - 1)).getLabel();
		} else {
			if (resultIndex < commandList.size())
				return ((HTMLCommand) commandList.get(resultIndex)).getLabel();
			else
				return super.getLabel();
		}
	}

	public int getSize() {
		return commandList.size();
	}

	public boolean isEmpty() {
		return commandList.isEmpty();
	}

	public boolean toBeRecorded() {
		ListIterator lItr = commandList.listIterator();
		while (lItr.hasNext()) {
			// The compound is recorded if at least one child wants to be recorded.
			if (((HTMLCommand) lItr.next()).toBeRecorded())
				return true;
		}

		return false;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append(" (commandList: #").append(commandList.size()).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
		buffer.append(" (resultIndex: ").append(resultIndex).append(")"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}

	public List getCommandList() {
		return commandList;
	}

	protected final int getSelectionStartOffset() {
		// Without a target or mediator, the base class computes the offset.
		if (getSelectionMediator() == null)
			return super.getSelectionStartOffset();

		Range r = getSelectionMediator().getRange();
		if (r != null) {
			return SelectionUtil.calcFlatModelOffset((XMLNode) r.getStartContainer(), r.getStartOffset());
		}
		NodeList nl = getSelectionMediator().getNodeList();
		if (nl != null && nl.getLength() > 0) {
			// When there is no range, the start offset of the last node in the node list is used.
			// With no selection at all, the result is 0.
			return SelectionUtil.calcFlatModelOffset((XMLNode) nl.item(nl.getLength() - 1), 0);
		}
		return 0;
	}
	
	protected final int getSelectionEndOffset() {
		if (getSelectionMediator() == null)
			return super.getSelectionEndOffset();

		Range r = getSelectionMediator().getRange();
		if (r != null) {
			return SelectionUtil.calcFlatModelOffset((XMLNode) r.getEndContainer(), r.getEndOffset());
		}
		NodeList nl = getSelectionMediator().getNodeList();
		if (nl != null && nl.getLength() > 0) {
			// The node-list fallback gives the same offset as in getSelectionStartOffset, the
			// start of the last node in the list.
			return SelectionUtil.calcFlatModelOffset((XMLNode) nl.item(nl.getLength() - 1), 0);
		}
		return 0;
	}
	protected final HTMLSelectionMediator getSelectionMediator() {
		HTMLCommandTarget target = getCommandTarget();
		if (target != null)
			return target.getSelectionMediator();
		return null;
	}

}
