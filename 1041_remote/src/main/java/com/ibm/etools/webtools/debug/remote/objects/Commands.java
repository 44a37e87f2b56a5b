/*
 * Turns debugger operations on one Context into request packets and sends them through
 * ResponseQueue.sendRequest, which blocks until a reply arrives or the timeout ends. A null
 * response counts as no result. Replies are converted into Backtrace, Frame and Breakpoint
 * objects. Two pieces of state are kept: a local breakpoint list, rebuilt only by getBreakpoints
 * and read by the target-and-line lookups, and a handle cache filled by lookup and emptied by each
 * successful requestBacktrace.
 */
package com.ibm.etools.webtools.debug.remote.objects;

import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;
import com.ibm.etools.webtools.debug.remote.server.ResponseQueue;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Commands {

	public static final String LIST_CONTEXTS_COMMAND = "listcontexts";
	public static final String VERSION_COMMAND = "version";
	public static final String CONTINUE_COMMAND = "continue";
	public static final String SUSPEND_COMMAND = "suspend";
	public static final String EVALUATE_COMMAND = "evaluate";
	public static final String BACKTRACE_COMMAND = "backtrace";
	public static final String FRAME_COMMAND = "frame";
	public static final String SCOPE_COMMAND = "scope";
	public static final String SCOPES_COMMAND = "scopes";
	public static final String SCRIPTS_COMMAND = "scripts";
	public static final String SOURCE_COMMAND = "source";
	public static final String GET_BREAKPOINT_COMMAND = "getbreakpoint";
	public static final String GET_BREAKPOINTS_COMMAND = "getbreakpoints";
	public static final String SET_BREAKPOINT_COMMAND = "setbreakpoint";
	public static final String CHANGE_BREAKPOINT_COMMAND = "changebreakpoint";
	public static final String CLEAR_BREAKPOINT_COMMAND = "clearbreakpoint";
	public static final String INSPECT_COMMAND = "inspect";
	public static final String LOOKUP_COMMAND = "lookup";
	public static final String UPDATE_CONTEXT_COMMAND = "updatecontext";
	
	/**
	 * Used for every instance request. On the same scale as the 10000 that listContexts documents
	 * as 10 seconds, this allows 50 seconds.
	 */
	private static final long timeout = 50000;

	
	/**
	 * Stays empty until getBreakpoints fills it. setBreakpoint and clearBreakpoint do not update
	 * it.
	 */
	private List<Breakpoint> breakpoints = new ArrayList<Breakpoint>();
	/**
	 * Maps a handle to the JSON body last returned for it by a lookup request.
	 */
	private Map<Long, Map> handles = new HashMap<Long, Map>();
	private Context context = null;
	
	/**
	 * Sent without a context id. Returns a zero-length array when the reply times out. Otherwise
	 * the body's "contexts" entry must be a List of Maps.
	 */
	public static Map[] listContexts() {
		Map[] contexts = new Map[0];
		RequestPacket request = new RequestPacket(null, LIST_CONTEXTS_COMMAND, null);
		ResponsePacket response = ResponseQueue.sendRequest(request, 10000); //do not take any longer than 10 sec
		if (response != null) {
			contexts = (Map[])((List)response.getBody().get("contexts")).toArray(contexts);
		}
		return contexts;
	}

	/**
	 * A null context sends the request with a null id. Any non-null response counts as success,
	 * whatever its content.
	 */
	public static boolean updateContext(Context context, String href) {
		Map<String, Object> args = new HashMap<String,Object>();
		args.put("href", href);
		RequestPacket request;
		if (context != null) {
			request = new RequestPacket(context.getContextId(), UPDATE_CONTEXT_COMMAND, args);
		} else {
			request = new RequestPacket(null, UPDATE_CONTEXT_COMMAND, args);
		}
		ResponsePacket response = ResponseQueue.sendRequest(request, timeout);
		if (response != null) { //TODO: what do we want to test for on the response packet?
			return true;
		} else {
			return false;
		}
	}

	public Commands(Context context){
		this.context = context;
	}
	
	/**
	 * The step action is sent only if it is non-empty, and stepcount only if it is above 1. For
	 * example, 3 is sent as "3", while 0 or 1 adds no stepcount key.
	 */
	public void requestContinue (String stepAction, int stepCount) {
		Map<String,Object> args = new HashMap<String,Object>();
		if (stepAction != null && !stepAction.isEmpty()) {
			args.put("stepaction", stepAction);
		}
		if (stepCount > 1) {
			args.put("stepcount", Integer.toString(stepCount));
		}
		RequestPacket request = new RequestPacket(context.getContextId(), CONTINUE_COMMAND, args);
		sendRequest(request);
	}

	public void requestSuspend () {
		sendRequest(new RequestPacket(context.getContextId(), SUSPEND_COMMAND, null));
	}

	public void requestEvaluate(String expression, int frame, boolean global,
			boolean disableBreak) {
		//TODO: write me
		
	}

	/**
	 * Returns null on timeout. The Backtrace is filled reflectively from the reply body.
	 */
	public Backtrace requestBacktrace(int fromFrame, int toFrame) {
		Backtrace backtrace = null;
		RequestPacket request = new RequestPacket(context.getContextId(), BACKTRACE_COMMAND, null);
		ResponsePacket response = sendRequest(request);
		if (response != null) {
			backtrace = new Backtrace(response.getBody(), context);
			//new context, so clear the current handles before continuing
			handles.clear();
		}
		return backtrace;
	}

	/**
	 * Returns null on timeout, otherwise a Frame built from the whole reply body.
	 */
	public Frame requestFrame(int frameNumber) {
		Frame frame = null;
		RequestPacket request = new RequestPacket(context.getContextId(), FRAME_COMMAND, null);
		ResponsePacket response = sendRequest(request);
		if (response != null) {
			frame = new Frame(response.getBody(), context);
		}
		return frame;
	}

	public Scope requestScope(int scopeNumber, int frameNumber) {
		//TODO: implement me
		Scope scope = null;
		return scope;
	}

	public Scope[] requestScopes(int frameNumber) {
		//TODO: implement me
		Scope[] scopes = (Scope[])null;
		return scopes;
	}

	public Script[] requestScripts(boolean includeSource) {
		//TODO: implement me
		Script[] scripts = (Script[])null;
		Map<String,Object> args = new HashMap<String,Object>();
		if (includeSource) {
			args.put("includeSource","true");
		}
		RequestPacket request = new RequestPacket (context.getContextId(), SCRIPTS_COMMAND, args);
		ResponsePacket response = (ResponsePacket) sendRequest(request);
		if (response != null) {
			response.getBody().get("scripts");
		}
		return scripts;
	}

	public Source requestSource(int frame, int fromLine, int toLine) {
		//TODO: implement me
		Source source = null;
		return source;
	}



	/*  This is message payload structure.
		 {
		   type: ...
		   ...
		   location: {url:'someurl', line:4}  <- where url is the script url
		   ...
		 }
	 */
	public void setBreakpoint(String type, String target, int line,
			int position, boolean enabled, String condition, int ignoreCount) {
		// The url and line are nested in a "location" JSON object, and line stays an int there.
		// The position, enabled and ignoreCount values are sent as strings. Call getBreakpoints
		// afterwards to see the new breakpoint locally.
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("type", type);
		JSONObject location = new JSONObject();  //JSON Object
		location.put("url", target);
		location.put("line", line);
		args.put("location", location);
		args.put("position", Integer.toString(position));
		args.put("enabled", Boolean.toString(enabled));
		if (condition != null && !condition.isEmpty()) {
			args.put("condition", condition);
		}
		args.put("ignoreCount",Integer.toString(ignoreCount));
		RequestPacket request = new RequestPacket(context.getContextId(), SET_BREAKPOINT_COMMAND, args);
		sendRequest(request);
	}

	public void changeBreakpoint(long handle, boolean enabled, String condition) {
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("handle", Long.toString(handle));
		// Unlike setBreakpoint, the enabled flag is sent here as a Boolean object, not a string.
		args.put("enabled", enabled);
		if (condition != null && !condition.isEmpty()) {
			args.put("condition", condition);
		}
		RequestPacket request = new RequestPacket(context.getContextId(), CHANGE_BREAKPOINT_COMMAND, args);
		sendRequest(request);
	}

	/**
	 * If the local list already knows the breakpoint, it is cleared by handle. Otherwise the clear
	 * is sent by url and line. Both paths return null.
	 */
	public Breakpoint clearBreakpoint(String target, int line) {
		Breakpoint bp = findLocalBreakpoint(target,line);
		if (bp != null) {
			return clearBreakpoint(bp.getHandle());
		}
		Map<String,Object> args = new HashMap<String,Object>();
		JSONObject location = new JSONObject();  //JSON Object
		location.put("url", target);
		location.put("line", line);
		args.put("location", location);
		RequestPacket breakpointsRequest = new RequestPacket(context.getContextId(), CLEAR_BREAKPOINT_COMMAND, args);
		sendRequest(breakpointsRequest);
		//handle response
		return null;
	}

	public Breakpoint clearBreakpoint(long handle) {
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("handle", Long.toString(handle));
		RequestPacket breakpointsRequest = new RequestPacket(context.getContextId(), CLEAR_BREAKPOINT_COMMAND, args);
		sendRequest(breakpointsRequest);
		//handle response
		return null;
	}
	
	/**
	 * Reads only the local list and makes no request, so it reflects the breakpoints as of the
	 * last getBreakpoints call.
	 */
	public Breakpoint getBreakpoint(String target, int line) {
		return findLocalBreakpoint(target, line);
	}

	/**
	 * The int handle is sent as a decimal string. Returns null if the reply times out or has no
	 * "breakpoint" entry.
	 */
	public Breakpoint getBreakpoint(int handle) {
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("handle", Long.toString(handle));
		RequestPacket request = new RequestPacket(context.getContextId(), GET_BREAKPOINT_COMMAND, args);
		ResponsePacket response = sendRequest(request);
		if (response == null) {
			return null;
		}
		Map bp = (Map) response.getBody().get("breakpoint");
		if (bp != null) {
			return new Breakpoint(bp);
		}
		return null;
	}
	
	/**
	 * Returns the first breakpoint whose line matches and whose target has the same characters.
	 * The target argument must not be null, or contentEquals throws.
	 */
	private Breakpoint findLocalBreakpoint(String target, int line) {
		for (Breakpoint breakpoint : breakpoints) {
			if (breakpoint.getLine() == line && breakpoint.getTarget().contentEquals(target)) {
					return breakpoint;
			}
		}
		return null;
	}


	/**
	 * Because the list is cleared first, a failed or timed-out request leaves it empty and returns
	 * null. A successful reply without "breakpoints" returns an empty array. Otherwise the array
	 * and the list are filled in reply order.
	 */
	public Breakpoint[] getBreakpoints() {
		breakpoints.clear();  //Force recalculation 
		RequestPacket breakpointsRequest = new RequestPacket(context.getContextId(), GET_BREAKPOINTS_COMMAND, null);
		ResponsePacket response = sendRequest(breakpointsRequest);
		if (response != null && response.wasSuccessful()) {
			List<Object> bps = (List<Object>) response.getBody().get("breakpoints");
			if (bps != null) {
				Breakpoint[] beeps = new Breakpoint[bps.size()];
				int i = 0;
				for (Object bp : bps) {
					Breakpoint brkpnt = new Breakpoint((Map)bp);
					beeps[i] = brkpnt;
					breakpoints.add(brkpnt);
					i++;
				}
				return beeps;
			}
			return new Breakpoint[0];
		}
		return null;
	}

	public void startInspecting(String selector) {
		Map<String,Object> args = null;
		// A null selector sends the request with no arguments at all, rather than an empty map.
		if (selector != null) {
			args = new HashMap<String,Object>();
			args.put("selector", selector);
		}
		RequestPacket inspectRequest = new RequestPacket(context.getContextId(), INSPECT_COMMAND, args);
		sendRequest(inspectRequest);
	}

	
	/**
	 * A null handle returns null without a request. A cache hit avoids a round trip. A reply that
	 * times out is not cached, so the next call with that handle tries again.
	 */
	public Map lookup(Long handle) {
		Map json = null;
		Map<String, Object> args = null;
		if (handle != null) {
			if (handles.containsKey(handle)) {
				json = handles.get(handle);
			} else {
				//we do not have the handle, so go get it.
				args = new HashMap<String,Object>();
				args.put("handle", handle.toString());
				RequestPacket lookupRequest = new RequestPacket(context.getContextId(), LOOKUP_COMMAND, args);
				ResponsePacket response = sendRequest(lookupRequest);
				if (response != null) {
					json = response.getBody();
					handles.put(handle, json);	//cache it
				}
			}
		}
		return json;
	}
	/**
	 * Blocks the calling thread for up to 50 seconds.
	 */
	private ResponsePacket sendRequest(RequestPacket request){
		return ResponseQueue.sendRequest(request, timeout);
	}
}
