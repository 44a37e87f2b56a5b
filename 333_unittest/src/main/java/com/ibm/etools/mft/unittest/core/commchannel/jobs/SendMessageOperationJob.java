/*
 * Sends one input-node request message in a background Eclipse job and routes each status event
 * the send returns into the monitor session's communication channel. startJob builds the job and
 * schedules it. doRun runs a SendMessageOperation and walks the returned events in order. End
 * events close the client's run through the command processor. Exception events are queued first
 * and then close the run, and all other events are only queued for later retrieval.
 */
package com.ibm.etools.mft.unittest.core.commchannel.jobs;

import com.ibm.etools.mft.bar.jobs.AbstractJob;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.etools.mft.unittest.core.commchannel.mb.MBMonitorSession;
import com.ibm.etools.mft.unittest.core.commchannel.mb.SendMessageOperation;
import com.ibm.etools.mft.unittest.core.commchannel.mb.StatusEvents;
import com.ibm.wbit.comptest.common.models.event.BaseExceptionEvent;
import com.ibm.wbit.comptest.common.models.event.EndEvent;
import com.ibm.wbit.comptest.common.models.event.EventElement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Send Request message job
 *
 */
public class SendMessageOperationJob extends AbstractJob {

	/**
	 * These inputs are captured at construction and read only in doRun; the session also supplies
	 * the channel and the client ID used to route the results.
	 */
	private InputNodeInvocationEvent fEvent;
	private FlowTestScope fTestScope;
	private MBMonitorSession fMBMonitorSession;
	
	public SendMessageOperationJob(String name, InputNodeInvocationEvent event, FlowTestScope testScope, MBMonitorSession session) {
		super(name);
		this.fEvent = event;
		this.fTestScope = testScope;
		this.fMBMonitorSession = session;
	}

	/**
	 * Start the job with given parameter lists
	 * 
	 * @param event
	 * @param testScope
	 * @param session
	 * @param isTest
	 */
	public static void startJob(InputNodeInvocationEvent event, FlowTestScope testScope, MBMonitorSession session, boolean isTest) {
		String name = CorePlugin.getResource("%SendMessageOperationJob.JobName");
		SendMessageOperationJob job = new SendMessageOperationJob(name, event, testScope, session);
		// The user-job flag follows isTest, and the job is also marked as a system job before it
		// is scheduled.
		job.setUser(isTest);
		job.setSystem(true);
        job.schedule();
	}
	
	@Override
	protected IStatus doRun(IProgressMonitor monitor) throws Exception {
		IProgressMonitor subMonitor = ProgressUtil.getMonitorFor(monitor);
		subMonitor.beginTask(CorePlugin.getResource("%SendMessageOperationJob.Progress.TaskName"), 1); //$NON-NLS-1$
		// The OK status is returned whatever events come back; an exception from sendMessage
		// leaves doRun uncaught, after the finally block runs.
		IStatus result = StatusUtil.createOkStatus(null);
		try {
			SendMessageOperation operation = new SendMessageOperation(fEvent, fTestScope, fMBMonitorSession);
			StatusEvents events = operation.sendMessage();
			// A null result means there is nothing to route.
			if (events != null) {
				List eventElements = events.getEventElements();
				for(Iterator it = eventElements.iterator(); it.hasNext();) {
					EventElement eventElement = (EventElement)it.next();
					if (eventElement instanceof EndEvent) {
						// The EndEvent element itself is not queued here; endEvent builds and
						// queues its own EndEvent from the session context, marks the client
						// stopped and removes monitors and scopes.
						fMBMonitorSession.getMBCommChannel().getMBCommandProcessor().endEvent(fMBMonitorSession.getContext().getClientID());
					} else if (eventElement instanceof BaseExceptionEvent) {
						// The exception event is queued before endEvent runs, so it sits ahead of
						// the EndEvent that endEvent adds to the same queue.
						fMBMonitorSession.getMBCommChannel().getEventManager().addEvent(eventElement);
						fMBMonitorSession.getMBCommChannel().getMBCommandProcessor().endEvent(fMBMonitorSession.getContext().getClientID());
					} else {
						fMBMonitorSession.getMBCommChannel().getEventManager().addEvent(eventElement);
					}
				}
			}
			return result;
		} finally {
			// The monitor is marked done even when sending throws.
			subMonitor.done();
		}
	}

	@Override
	protected String getStatusName() {
		return CorePlugin.getResource("%SendMessageOperationJob.JobName.Status");
	}
}
