// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// fragment running its sub-fragments in the order they were added.
package com.ibm.env.command.fragment;

import java.util.ArrayList;
import java.util.List;

import com.ibm.env.command.data.DataMappingRegistry;

public class SequenceFragment implements CommandFragment {
	private final List fragments = new ArrayList();
	private final String id;

	public SequenceFragment() {
		this(""); //$NON-NLS-1$
	}

	public SequenceFragment(String id) {
		this.id = id;
	}

	public SequenceFragment add(CommandFragment fragment) {
		fragments.add(fragment);
		return this;
	}

	public String getId() {
		return id;
	}

	public CommandFragment getFirstSubFragment() {
		return fragments.isEmpty() ? null : (CommandFragment) fragments.get(0);
	}

	public CommandFragment getNextSubFragment(CommandFragment child) {
		int index = fragments.indexOf(child);
		return index < 0 || index + 1 >= fragments.size() ? null : (CommandFragment) fragments.get(index + 1);
	}

	public void registerDataMappings(DataMappingRegistry registry) {
	}
}
