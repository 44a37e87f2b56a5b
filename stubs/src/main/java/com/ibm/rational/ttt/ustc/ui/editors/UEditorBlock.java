/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.ui.editors;

/** The Generic Service Client editor's page; its main block shows the calls. */
public class UEditorBlock {
	/** The block listing the calls. */
	public static class MainBlock {
		public void refresh() {
		}
	}

	private final MainBlock mainBlock = new MainBlock();

	public MainBlock getMainBlock() {
		return mainBlock;
	}
}
