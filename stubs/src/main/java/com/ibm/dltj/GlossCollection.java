// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// the glosses (lexical information) the analyser hands a parsing stream with a word.
package com.ibm.dltj;

import java.util.ArrayList;
import java.util.List;

public class GlossCollection {
	private final List glosses = new ArrayList();

	public void add(Object gloss) {
		glosses.add(gloss);
	}

	public int size() {
		return glosses.size();
	}

	public Object get(int index) {
		return glosses.get(index);
	}
}
