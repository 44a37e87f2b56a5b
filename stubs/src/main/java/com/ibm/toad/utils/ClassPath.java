// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// class path helpers.
package com.ibm.toad.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassPath {
	/** The entries of a class path written with the platform's path separator; empty entries are skipped. */
	public static Strings.Enumeration splitClassPath(String classpath) {
		final List<String> entries = new ArrayList<String>();
		for (String e : classpath.split(File.pathSeparator)) {
			if (e.length() > 0) {
				entries.add(e);
			}
		}
		return new Strings.Enumeration() {
			private int next = 0;

			public boolean hasMoreElements() {
				return next < entries.size();
			}

			public String nextString() {
				return entries.get(next++);
			}
		};
	}
}
