package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.compare.BidiTextMergeViewerCreator;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.team.internal.ui.TeamUIMessages;
import org.eclipse.team.internal.ui.history.CompareFileRevisionEditorInput;
import org.eclipse.ui.IWorkbenchPage;

public class BidiCompareFileRevisionEditorInput extends
		CompareFileRevisionEditorInput {
	private ITypedElement right;
	private ITypedElement left;

	public BidiCompareFileRevisionEditorInput(ITypedElement left,
			ITypedElement right, IWorkbenchPage page) {
		super(left, right, page);
		this.left = left;
		this.right = right;
		// The standard compare title with "(bidi)" appended, built from the left element's name.
		setTitle(NLS.bind(
				TeamUIMessages.SyncInfoCompareInput_title, new String[] { left
						.getName() })+"(bidi)");
	}
	
	/**
	 * Sets the visual flag of the merge viewer creator from the left element
	 * and, for a bidi local element, labels the left side with its real name.
	 * The viewer itself is created by the super method.
	 */
	public Viewer findContentViewer(Viewer oldViewer, ICompareInput input,
			Composite parent) {
		CompareConfiguration cc = getCompareConfiguration();
		if (left instanceof BidiLocalResourceTypedElement) {
			// isVisual is static and read when the viewer is created, so it is set on every call
			// before super.findContentViewer. Otherwise the previous input's value would carry
			// over.
			BidiTextMergeViewerCreator.isVisual = true;
			String label = NLS.bind(
					TeamUIMessages.CompareFileRevisionEditorInput_workspace,
					new Object[] { ((BidiLocalResourceTypedElement) left)
							.getRealName() });
			// Shows the name without the smart logical suffix that getName adds for visual
			// elements.
			cc.setLeftLabel(label);
		} else
			BidiTextMergeViewerCreator.isVisual = false;
	
		Viewer viewer = super.findContentViewer(oldViewer, input, parent);
		return viewer;
	}

}
