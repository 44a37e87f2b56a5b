package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.compare.ITypedElement;
import org.eclipse.core.resources.IResource;
import org.eclipse.team.internal.ui.actions.CompareRevisionAction;
import org.eclipse.team.internal.ui.history.CompareFileRevisionEditorInput;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Compare of a file with a revision from the history page: the workspace file is shown in visual
 * order when it is smart logical, and the compare editor is the Bidi one.
 */
public class BidiCompareRevisionAction extends CompareRevisionAction {

	public BidiCompareRevisionAction(HistoryPage page) {
		super(page);
	}

	protected ITypedElement getElementFor(IResource resource) {
		return new BidiLocalResourceTypedElement(resource, CommonBidiTools.isSmartLogical(resource));
	}

	protected CompareFileRevisionEditorInput createCompareEditorInput(ITypedElement left, ITypedElement right, IWorkbenchPage page) {
		return new BidiCompareFileRevisionEditorInput(left, right, page);
	}
}
