/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.core;

import com.ibm.rational.ttt.ustc.core.model.UstcModel;

/** The Generic Service Client's core plug-in: holds its model. */
public class UstcCore {
	private static final UstcCore INSTANCE = new UstcCore();
	private final UstcModel model = new UstcModel();

	public static UstcCore getInstance() {
		return INSTANCE;
	}

	public UstcModel getUstcModel() {
		return model;
	}
}
