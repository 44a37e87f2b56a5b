/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.ustc.ui.editors;

import org.eclipse.ui.part.EditorPart;

/** The Generic Service Client editor; its page is one UEditorBlock. */
public abstract class UEditor extends EditorPart {
	private final UEditorBlock editorBlock = new UEditorBlock();

	public UEditorBlock getEditorBlock() {
		return editorBlock;
	}
}
