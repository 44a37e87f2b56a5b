// Stand-in for the component test framework's command helpers (com.ibm.wbit.comptest.common.utils,
// the maker's library): makes commands of the stand-in command model.
package com.ibm.wbit.comptest.common.utils;

import com.ibm.wbit.comptest.common.models.command.GetEventsCommand;
import com.ibm.wbit.comptest.common.models.command.impl.GetEventsCommandImpl;

public class CommandUtils {

	/** The stand-in command model has no package registry to fill, so there is nothing to initialise. */
	public static void initPackage() {
	}

	public static GetEventsCommand createGetEventsCommand() {
		return new GetEventsCommandImpl();
	}
}
