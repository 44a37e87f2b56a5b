// Stand-in for the component test framework's client communication channel
// (com.ibm.wbit.comptest.common.framework, the maker's library): carries a test client's commands to the
// test controller and hands back the controller's events.
package com.ibm.wbit.comptest.common.framework;

import com.ibm.wbit.comptest.common.models.client.Client;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.event.EventElement;

public interface IClientCommChannel {

	Command doCommand(Command command) throws Exception;

	Client getClient();

	void eventOccurred(EventElement event);
}
