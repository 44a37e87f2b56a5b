package com.ibm.etools.mft.vfd.esql.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.texteditor.AbstractRulerActionDelegate;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Ruler action delegate of the ESQL editor (registered in plugin.xml as its RulerDoubleClick action):
 * adds or removes the ESQL line breakpoint of the clicked line.
 */
public class ManageBreakpointRulerActionDelegate extends AbstractRulerActionDelegate {

	protected IAction createAction(ITextEditor editor, IVerticalRulerInfo rulerInfo) {
		return new ManageBreakpointRulerAction(rulerInfo, editor);
	}
}
