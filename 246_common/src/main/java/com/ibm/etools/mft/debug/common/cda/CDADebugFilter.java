package com.ibm.etools.mft.debug.common.cda;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.debug.core.DebugEvent;

/**
 * Filters the Java debug events a CDA debug target takes over: every contributed debugger
 * delegate that is also an ICDADebugEventFilterHelper is asked about each event, and an event
 * that one of them finds INVALID is not passed on.
 */
public class CDADebugFilter {

	private static CDADebugFilter fInstance;

	public static synchronized CDADebugFilter getInstance() {
		if (fInstance == null) {
			fInstance = new CDADebugFilter();
		}
		return fInstance;
	}

	/** The filter helpers: the contributed delegates that filter events. */
	protected List getFilterHelpers() {
		List helpers = new ArrayList();
		String[] ids = CDADirector.getRegisteredIDs();
		for (int i = 0; i < ids.length; i++) {
			Object delegate = CDADirector.getDebugHelperDelegate(ids[i]);
			if (delegate instanceof ICDADebugEventFilterHelper) {
				helpers.add(delegate);
			}
		}
		return helpers;
	}

	/** The events that no helper finds INVALID, in their order. */
	public DebugEvent[] filterDebugEvents(DebugEvent[] events) {
		if (events == null) {
			return null;
		}
		List helpers = getFilterHelpers();
		if (helpers.isEmpty()) {
			return events;
		}
		List passed = new ArrayList(events.length);
		for (int i = 0; i < events.length; i++) {
			boolean invalid = false;
			for (int j = 0; j < helpers.size() && !invalid; j++) {
				ICDADebugEventFilterHelper helper = (ICDADebugEventFilterHelper) helpers.get(j);
				invalid = helper.filter(events[i]) == ICDADebugEventFilterHelper.ResultValues.INVALID;
			}
			if (!invalid) {
				passed.add(events[i]);
			}
		}
		return (DebugEvent[]) passed.toArray(new DebugEvent[passed.size()]);
	}
}
