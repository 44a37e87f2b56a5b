package com.ibm.etools.vfd.comm;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.DoneDebugSessionCommand;
import com.ibm.etools.vfd.comm.command.PauseCommand;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.engine.VFDDirector;
import com.ibm.etools.vfd.mft.esql.command.ESQLPauseCommand;
import com.ibm.etools.vfd.mft.esql.command.QueryVariablesCommand;
import com.ibm.etools.vfd.mft.esql.command.StackFrameCommand;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;
import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 *
 * Debug Engine on workbench(UI) side, has two components that handle commands:
 * an analyzer to analyze incoming commands, a sender to send commands to engine.
 * This DebugEngine provides a method processRequestWithReply().
 */
public class DebugEngine {

	public static final String copyright = "Licensed Material - Property of Example Corp. "
			+ "5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Corp.";

	private DebugCommandAnalyzer fDebugCommandAnalyzer;
	private VFDCommandSender fDebugCommandSender;
	/**
	 * Replies that arrive from the engine wait here until a caller of processRequestWithReply
	 * removes the matching one. All access goes through synchronized methods of this object, so
	 * the list needs no lock of its own.
	 */
	private LinkedList fIncomingCommands;
	/**
	 * Reply identifier for stack frame replies. It is passed to removeReplyCommand, but matching
	 * there goes by the query's index and not by this value.
	 */
	private int REQUEST_STACK_FRAME = 0;

	/**
	 * Default constructor
	 */
	public DebugEngine() {
		fDebugCommandAnalyzer = new DebugCommandAnalyzer();
		fDebugCommandSender = new VFDCommandSender();
		fIncomingCommands = new LinkedList();
	}

	/**
	 * Return DebugCommandAnalyzer used by this debugEngine
	 * 
	 * @return DebugCommandAnalyzer
	 */
	public DebugCommandAnalyzer getDebugCommandAnalyzer() {
		return fDebugCommandAnalyzer;
	}

	/**
	 * Return DebugCommandSender used by this debugEngine
	 * 
	 * @return DebugCommandSender
	 */
	public VFDCommandSender getDebugCommandSender() {
		return fDebugCommandSender;
	}

	/**
	 * Set DebugCommandAnalyzer used by this debugEngine
	 * 
	 * @param DebugCommandAnalyzer
	 *            debugCommandAnalyzer
	 */
	public void setDebugCommandAnalyzer(DebugCommandAnalyzer fDebugCommandAnalyzer) {
		this.fDebugCommandAnalyzer = fDebugCommandAnalyzer;
	}

	/**
	 * Set DebugCommandSender used by this debugEngine
	 * 
	 * @param DebugCommandSender
	 *            debugCommandSender
	 */
	public void setDebugCommandSender(VFDCommandSender fDebugCommandSender) {
		this.fDebugCommandSender = fDebugCommandSender;
	}

	/**
	 * This method is used to handle incoming commands from Engine. The commands
	 * could be those requests which have replies, or have no replies.
	 * 
	 * @param DebugCommand
	 *            debugCommand
	 */
	public synchronized void analyze(DebugCommand debugCommand) {
		// PauseCommand and ESQLPauseCommand are checked separately, but both go to the same pause
		// action. Commands of any other type are dropped without notice.
		if (debugCommand instanceof PauseCommand) {
			fDebugCommandAnalyzer.doPauseAction(debugCommand);
		} else if (debugCommand instanceof ESQLPauseCommand) {
			fDebugCommandAnalyzer.doPauseAction(debugCommand);
		} else if (debugCommand instanceof DoneDebugSessionCommand) {
			fDebugCommandAnalyzer.doDoneDebugSessionAction((DoneDebugSessionCommand) debugCommand);
		} else if (debugCommand instanceof StackFrameCommand) { // This is the reply to the
			// QueryVariablesCommand
			fIncomingCommands.addFirst(debugCommand);
		}
	}

	/**
	 * This method is used to send commands to Engine. The commands could be
	 * those requests which have replies, or have no replies. The input command
	 * must be the command which has at least one reply.
	 * 
	 * If the reply can not be returned with the specified period [timout], this
	 * method will throw ESQLCoreException.
	 * 
	 * @param DebugCommand
	 *            command
	 * @param FlowInstance
	 *            flowInstance The engine that will send the command
	 * @param long
	 *            timeout, the unit of the timeout is milliseconds
	 * @return List the data list of the replied stack frame
	 */
	public synchronized List processRequestWithReply(final DebugCommand command, FlowInstance flowInstance,
			long timeout) throws InterruptedException, ESQLCoreException {

		// nothing can be sent without a command and a flow instance
		if (command == null)
			return null;
		if (flowInstance == null)
			return null;

		// If the reply is not a StackFrameCommand, the caller receives this shared immutable empty
		// list.
		List result = Collections.EMPTY_LIST;
		DebugCommand returnCommand = null;

		// The request is sent before the wait begins. A reply that arrives early is still found,
		// because analyze queues it and the loop checks the queue before its first wait.
		fDebugCommandSender.sendCommand(flowInstance.getFlowEngine(), command);

		int replyID = 0;
		// Only a QueryVariablesCommand can receive a matching reply. For any other command,
		// removeReplyCommand always returns null, so the loop ends only by timeout or by
		// disconnect.
		if (command instanceof QueryVariablesCommand) {
			replyID = REQUEST_STACK_FRAME;

		}
		long timeLeft = timeout;
		long start;

		while (true) {

			// A disconnect ends the loop at once, even if a matching reply is already queued.
			if (!isFlowEngineConnected(flowInstance.getFlowEngine())) {
				break;
			}
			if ((returnCommand = removeReplyCommand(command, flowInstance, replyID)) != null) {
				break; // got it, got out of the loop
			}

			// Check if we should time out.
			if (timeout >= 0 && timeLeft <= 0) {
				break;
			}

			// Wait for a reply to arrive, then count the time spent waiting
			start = System.currentTimeMillis();
			// Each wait is given the full timeout rather than timeLeft. For example, with timeout
			// 1000 and 700 ms already spent, one more wait can still last up to 1000 ms. wait()
			// releases this object's monitor, which lets analyze run and queue the reply.
			waitForCommandAvailable(timeout);
			// With timeout 500 and a first wait that takes 300 ms, timeLeft becomes 200. The loop
			// keeps going until timeLeft is 0 or less.
			timeLeft = timeLeft - (System.currentTimeMillis() - start);

		}

		if (!isFlowEngineConnected(flowInstance.getFlowEngine())) {
			// Any queued replies are thrown away once the engine has gone, so stale replies cannot
			// match a later request.
			fIncomingCommands.clear();
			throw new ESQLCoreException(VFDPlugin.getDefault().getResourceString(
					"DebugEngine.Got_IOException_from_FlowEngine"));
		}

		// No reply was found and the engine is still connected, so the loop stopped because of the
		// timeout.
		if (returnCommand == null) {
			throw new ESQLCoreException(VFDPlugin.getDefault().getResourceString("DebugEngine.TimeOut"));
		}
		else {
			if (returnCommand instanceof StackFrameCommand) {
				StackFrameCommand stackFrameCommand = (StackFrameCommand) returnCommand;
				result = stackFrameCommand.getStackFrame().getDataList();

			}
			return result;
		}

	}

	/**
	 * From the fIncomingCommands, try to get the requested DebugCommand that is
	 * a reply to the given DebugCommand, in the given FlowInstance
	 * 
	 * @param debugCommand
	 *            DebugCommand can be a "request" or an "independent event"
	 * @param flowInstance
	 *            FlowInstance
	 * @param replyId
	 *            -- if there are several types of replies to one request, we
	 *            need to know what kind we are looking for. For a
	 *            queryVariablesCommand, we use its index parameter intead of
	 *            this argument
	 * @return DebugCommand null if didnt find it.
	 */
	private DebugCommand removeReplyCommand(DebugCommand debugCommand, FlowInstance flowInstance, int replyId) {
		// A reply matches only if its flow instance ID, engine ID and stack index are all equal to
		// those of the request.
		FlowEngine fe = flowInstance.getFlowEngine();
		String engineID = fe.getEngineID();
		String flowInstanceID = flowInstance.getFlowInstanceID();
		/* Only QueryVariablesCommand is considered now */
		if (debugCommand instanceof QueryVariablesCommand) {
			int index = ((QueryVariablesCommand) debugCommand).getIndex();
			ListIterator li = fIncomingCommands.listIterator();
			DebugCommand dc;
			while (li.hasNext()) {
				dc = (DebugCommand) li.next();
				if ((dc instanceof StackFrameCommand)) {
					if (flowInstanceID.equals(((StackFrameCommand) dc).getFlowInstance().getFlowInstanceID())
							&& engineID.equals(((StackFrameCommand) dc).getFlowInstance().getFlowEngine()
									.getEngineID()) && ((StackFrameCommand) dc).getIndex() == index) {
						// The element is removed with remove(Object) and not with the iterator,
						// and the method returns at once. Returning straight away means the
						// iterator is never used after the list has changed.
						fIncomingCommands.remove(dc);
						return dc;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Waits until notified or until the timeout has passed.
	 * 
	 * @param timeout
	 * @throws InterruptedException
	 */
	private void waitForCommandAvailable(long timeout) throws InterruptedException {
		// When the timeout is 0 the method returns without waiting. The caller's loop then times
		// out, because timeLeft is already 0.
		if (timeout == 0) {
			// don't wait if the caller says not to
			return;
		}
		if (timeout < 0) {
			// wait without a time limit
			wait();
		} else {
			// time out at some point
			wait(timeout);
		}
	}

	/**
	 * Make sure the Flow Engine is connected
	 * 
	 * @param flowEngine
	 *            FlowEngine
	 * @return boolean
	 */
	private boolean isFlowEngineConnected(FlowEngine flowEngine) {
		// ask VFDDirector, if it is still connected to FlowEngine
		if (VFDDirector.getDefault().contains(flowEngine)) {
			// The engine counts as connected only while VFDDirector holds a debug target for it. A
			// removed or dead engine makes pending requests fail.
			return true;
		} else {
			return false;
		}
	}
}
