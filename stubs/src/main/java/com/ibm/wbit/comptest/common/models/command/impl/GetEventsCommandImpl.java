// Stand-in for the component test framework's command model (com.ibm.wbit.comptest.common.models.command.impl,
// the maker's library): a plain get-events command holding its client id and events.
package com.ibm.wbit.comptest.common.models.command.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.ibm.wbit.comptest.common.models.command.GetEventsCommand;

public class GetEventsCommandImpl implements GetEventsCommand {

	private static final long serialVersionUID = 1L;

	private final String id = UUID.randomUUID().toString();

	private String clientID;

	private final ArrayList events = new ArrayList();

	public String getID() {
		return id;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public List getEvents() {
		return events;
	}
}
