// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// fragment of a command sequence.
package com.ibm.env.command.fragment;

import com.ibm.env.command.data.DataMappingRegistry;

public interface CommandFragment {
	String getId();

	CommandFragment getFirstSubFragment();

	CommandFragment getNextSubFragment(CommandFragment child);

	void registerDataMappings(DataMappingRegistry registry);
}
