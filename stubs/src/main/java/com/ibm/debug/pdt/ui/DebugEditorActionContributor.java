// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.ui;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Adds the debugger's actions (breakpoints, run to line, ...) to an editor's ruler and menus. The
 * stand-in debugger has no actions, so it adds none.
 */
public class DebugEditorActionContributor {

	public void createDebugRulerActions(ITextEditor editor, IVerticalRuler ruler) {
	}

	public void createDebugMenuActions(ITextEditor editor) {
	}

	public void addDebugEditorMenuActions(IMenuManager menu, int debugState) {
	}

	public void addDebugEditorRulerActions(IMenuManager menu, int debugState) {
	}
}
