package com.ibm.etools.multicore.tuning.data.adapter.cpp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The source file names whose functions a random access source stream is asked for. */
public class SetStrings {
	private final Set<String> _strings;

	public SetStrings(Set<String> strings) {
		_strings = Collections.unmodifiableSet(new HashSet<String>(strings));
	}

	public Set<String> getStrings() {
		return _strings;
	}
}
