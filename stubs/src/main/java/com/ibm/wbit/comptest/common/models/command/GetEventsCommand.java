// Stand-in for the component test framework's command model (com.ibm.wbit.comptest.common.models.command,
// the maker's library): asks the test controller for the events waiting for a client.
package com.ibm.wbit.comptest.common.models.command;

import java.util.List;

public interface GetEventsCommand extends Command {

	List getEvents();
}
