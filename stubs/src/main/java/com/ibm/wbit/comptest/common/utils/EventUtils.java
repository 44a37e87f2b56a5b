// Stand-in for the component test framework's event helpers (com.ibm.wbit.comptest.common.utils,
// the maker's library): makes events of the stand-in event model.
package com.ibm.wbit.comptest.common.utils;

import com.ibm.wbit.comptest.common.models.event.EndEvent;
import com.ibm.wbit.comptest.common.models.event.StartEvent;
import com.ibm.wbit.comptest.common.models.event.impl.EndEventImpl;
import com.ibm.wbit.comptest.common.models.event.impl.StartEventImpl;

public class EventUtils {

	/** The stand-in event model has no package registry to fill, so there is nothing to initialise. */
	public static void initPackage() {
	}

	public static StartEvent createStartEvent() {
		return new StartEventImpl();
	}

	public static EndEvent createEndEvent() {
		return new EndEventImpl();
	}
}
