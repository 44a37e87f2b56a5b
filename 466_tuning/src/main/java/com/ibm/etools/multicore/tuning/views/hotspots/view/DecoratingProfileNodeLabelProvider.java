package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;

import org.eclipse.jface.viewers.DecoratingStyledCellLabelProvider;
import org.eclipse.ui.PlatformUI;

/**
 * Styled process hierarchy labels (name plus timing) with the workbench decorations and the
 * node tooltips.
 */
public class DecoratingProfileNodeLabelProvider extends DecoratingStyledCellLabelProvider {

	private final ProcessHierarchyLabelProvider provider;

	public DecoratingProfileNodeLabelProvider(ProcessHierarchyLabelProvider provider) {
		super(provider, PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator(), null);
		this.provider = provider;
	}

	/** @param ticksDisplayOption 0 ticks, 1 percent, 2 both */
	public void setTicksDisplay(int ticksDisplayOption) {
		provider.setTicksDisplay(ticksDisplayOption);
	}

	@Override
	public String getToolTipText(Object element) {
		if (element instanceof IProfileTreeNode)
			return ProcessHierarchyHelper.getInstance().getProfileTreeNodeTooltip((IProfileTreeNode) element);
		return null;
	}
}
