package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.model.api.ITimingModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hierarchy.ProfileHierarchyConstants;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Names and icons of the process hierarchy nodes (system, categories, processes, threads,
 * modules); subclasses add timing text.
 */
public class BaseProcessHierarchyLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return getName(element);
	}

	@Override
	public Image getImage(Object element) {
		if (!(element instanceof IProfileTreeNode))
			return null;
		switch (((IProfileTreeNode) element).getType()) {
		case ProfileHierarchyConstants.ROOT:
			return Activator.getImage("icons/obj16/wholesystem_obj.gif"); //$NON-NLS-1$
		case ProfileHierarchyConstants.CATEGORY_RESULT:
		case ProfileHierarchyConstants.CATEGORY_GROUP:
			return Activator.getImage("icons/obj16/processgroup_obj.gif"); //$NON-NLS-1$
		case ProfileHierarchyConstants.PROCESS:
			return Activator.getImage("icons/obj16/process_obj.gif"); //$NON-NLS-1$
		case ProfileHierarchyConstants.THREAD:
		case ProfileHierarchyConstants.CORE:
			return Activator.getImage("icons/obj16/thread_obj.gif"); //$NON-NLS-1$
		case ProfileHierarchyConstants.MODULE:
			return Activator.getImage("icons/obj16/module_obj.gif"); //$NON-NLS-1$
		}
		return null;
	}

	/** @return the node's name, or the element's string for anything else */
	protected String getName(Object element) {
		if (element instanceof IProfileTreeNode)
			return ((IProfileTreeNode) element).getName();
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}

	/** @return the timing model the node's percent is relative to (its category's), or null */
	protected ITimingModel computeBaseTimingModel(IProfileTreeNode node) {
		return ProcessHierarchyHelper.getInstance().computeBaseTimingModel(node);
	}

	protected String computePercent(ITimingModel timing, ITimingModel baseTiming) {
		return ProcessHierarchyHelper.getInstance().computePercent(timing, baseTiming);
	}
}
