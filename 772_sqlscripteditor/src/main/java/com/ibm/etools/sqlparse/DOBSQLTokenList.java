package com.ibm.etools.sqlparse;

import java.util.ArrayList;
import java.util.List;

/**
 * The tokens of the text the parser last ran, in order (the terminating ';' included).
 */
public class DOBSQLTokenList {

	private final List fTokens = new ArrayList();

	void add(DOBSQLToken token) {
		fTokens.add(token);
	}

	public int numberOfElements() {
		return fTokens.size();
	}

	public DOBSQLToken elementAtPosition(int i) {
		return (DOBSQLToken) fTokens.get(i);
	}

	List asList() {
		return fTokens;
	}
}
