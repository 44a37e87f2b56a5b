package com.ibm.etools.webtools.debug.jsdi.crossfire.request;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;
import com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEvent;
import com.ibm.etools.webtools.debug.jsdi.crossfire.event.CrossfireEventSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.ThreadReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.DebuggerStatementRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.EventRequestManager;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.ScriptLoadRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.StepRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.SuspendRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.ThreadEnterRequest;
import org.eclipse.wst.jsdt.debug.core.jsdi.request.ThreadExitRequest;

/**
 * Holds the event requests of a Crossfire connection and matches the events of the browser to
 * them (managify).
 */
public class CrossfireEventRequestManager implements EventRequestManager {
	private CrossfireDebugTarget target;
	private List<CrossfireEventRequest> requests = new ArrayList<CrossfireEventRequest>();

	public void setDebugTarget(CrossfireDebugTarget target) {
		this.target = target;
	}

	private CrossfireVirtualMachine vm() {
		return target == null ? null : target.getVM();
	}

	private synchronized <T extends CrossfireEventRequest> T add(T request) {
		requests.add(request);
		return request;
	}

	public ThreadEnterRequest createThreadEnterRequest() {
		return add(new CrossfireThreadEnterRequest(vm()));
	}

	public ThreadExitRequest createThreadExitRequest() {
		return add(new CrossfireThreadExitRequest(vm()));
	}

	public ScriptLoadRequest createScriptLoadRequest() {
		return add(new CrossfireScriptLoadRequest(vm()));
	}

	public DebuggerStatementRequest createDebuggerStatementRequest() {
		return add(new CrossfireDebuggerStatementRequest(vm()));
	}

	/**
	 * The request is enabled at once, which asks the browser to break.
	 */
	public SuspendRequest createSuspendRequest(ThreadReference thread) {
		CrossfireSuspendRequest request = add(new CrossfireSuspendRequest(vm(), thread));
		request.setEnabled(true);
		return request;
	}

	public StepRequest createStepRequest(ThreadReference thread, int step) {
		return add(new CrossfireStepRequest(vm(), thread, step));
	}

	public List stepRequests() {
		return requestsOf(CrossfireStepRequest.class);
	}

	public synchronized List requestsOf(Class kind) {
		List<CrossfireEventRequest> ofKind = new ArrayList<CrossfireEventRequest>();
		for (CrossfireEventRequest request : requests) {
			if (kind.isInstance(request)) {
				ofKind.add(request);
			}
		}
		return ofKind;
	}

	public synchronized void deleteEventRequest(EventRequest request) {
		requests.remove(request);
	}

	/**
	 * Gives the event the enabled request of its kind that applies to its thread, and returns it
	 * in an event set of its own. An event whose requests of its kind are all disabled (or for
	 * other threads) is dropped: null. Events of a kind nobody has asked for (the browser breaks
	 * and resumes on its own) are reported without a request. A one-shot request (step, suspend)
	 * is deleted by the event that answers it.
	 */
	public EventSet managify(CrossfireEvent event) {
		List ofKind = requestsOf(event.getEventRequestClass());
		CrossfireEventRequest match = null;
		for (Iterator i = ofKind.iterator(); i.hasNext();) {
			CrossfireEventRequest request = (CrossfireEventRequest) i.next();
			if (request.isEnabled() && request.appliesTo(event.thread())) {
				match = request;
				break;
			}
		}
		if (match == null && !ofKind.isEmpty()) {
			return null;
		}
		if (match != null && match.isOneShot()) {
			deleteEventRequest(match);
		}
		event.setRequest(match);
		CrossfireEventSet set = new CrossfireEventSet(event.thread());
		set.add(event);
		return set;
	}
}
