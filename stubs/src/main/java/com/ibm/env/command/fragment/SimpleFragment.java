// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// fragment holding one command (of any command framework) under an id.
package com.ibm.env.command.fragment;

import com.ibm.env.command.data.DataMappingRegistry;

public class SimpleFragment implements CommandFragment {
	private final Object command;
	private final String id;

	public SimpleFragment(Object command, String id) {
		this.command = command;
		this.id = id;
	}

	public Object getCommand() {
		return command;
	}

	public String getId() {
		return id;
	}

	public CommandFragment getFirstSubFragment() {
		return null;
	}

	public CommandFragment getNextSubFragment(CommandFragment child) {
		return null;
	}

	public void registerDataMappings(DataMappingRegistry registry) {
	}
}
