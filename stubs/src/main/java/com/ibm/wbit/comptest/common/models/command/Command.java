// Stand-in for the component test framework's command model (com.ibm.wbit.comptest.common.models.command,
// the maker's library): a request a test client sends through its communication channel.
package com.ibm.wbit.comptest.common.models.command;

import java.io.Serializable;

public interface Command extends Serializable {

	String getID();

	String getClientID();

	void setClientID(String clientID);
}
