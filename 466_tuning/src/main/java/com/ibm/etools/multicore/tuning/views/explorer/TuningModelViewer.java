/*
 * Shows the tuning model as a tree that can keep a frame list for drill-down navigation, and that
 * exposes its inner styled label provider when that provider also works as a plain label provider.
 * The frame list exists only after createFrameList is called; until then getFrameList returns
 * null.
 */
package com.ibm.etools.multicore.tuning.views.explorer;

import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;

public class TuningModelViewer extends TreeViewer
{

	// fields
	private FrameList frameList;

	// constructors
	public TuningModelViewer(Composite parent, int style)
	{
		super(parent, style);
	}

	// methods
	public void createFrameList()
	{
		TreeViewerFrameSource frameSource = new TreeViewerFrameSource(this);
		frameList = new FrameList(frameSource);
		// Links the source back to the list so that frame changes made through the list are
		// applied to this viewer.
		frameSource.connectTo(frameList);
	}

	public FrameList getFrameList()
	{
		return frameList;
	}

	/**
	 * Callers that need an ILabelProvider get the wrapped styled provider instead of the
	 * decorating wrapper. In every other case the stored provider is returned unchanged.
	 */
	@Override
	public IBaseLabelProvider getLabelProvider()
	{
		IBaseLabelProvider baseProvider = super.getLabelProvider();
		if (baseProvider instanceof DecoratingStyledCellLabelProvider)
		{
			DecoratingStyledCellLabelProvider decoratingLabelProvider = (DecoratingStyledCellLabelProvider) baseProvider;
			DelegatingStyledCellLabelProvider.IStyledLabelProvider styledProvider = decoratingLabelProvider
					.getStyledStringProvider();
			if (styledProvider instanceof ILabelProvider)
			{
				return styledProvider;
			}
		}
		return baseProvider;
	}

}
