/*
 * Supplies the icon and text for each row of the profiling hierarchy tree. Real nodes show their
 * own type's icon and their name, while pending placeholders borrow the icon of the children they
 * stand for and show a localized count of hidden children.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.hierarchy;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.view.IToolTipProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the profiling hierarchy listbox.
 */
public class ProfileLabelProvider extends ColumnLabelProvider implements IToolTipProvider {

	@Override
	public Image getImage(Object element) {
		// A PendingNode reports its children's type, so a placeholder for hidden threads gets the
		// thread icon.
		IProfileTreeNode.Type type = typeOf(element);
		switch (type) {
		case SYSTEM:
			return Activator.getImage("icons/obj16/wholesystem_obj.gif");  //$NON-NLS-1$
		case CATEGORY:
			return Activator.getImage("icons/obj16/processgroup_obj.gif");  //$NON-NLS-1$
		case PROCESS:
			return Activator.getImage("icons/obj16/process_obj.gif");  //$NON-NLS-1$
		case THREAD_GROUP:
			return Activator.getImage("icons/obj16/threadgroup_obj.gif");  //$NON-NLS-1$
		case THREAD:
			return Activator.getImage("icons/obj16/thread_obj.gif");  //$NON-NLS-1$
		case MODULE:
			return Activator.getImage("icons/obj16/module_obj.gif");  //$NON-NLS-1$
		}

		// ROOT has no icon and falls through to null.
		return null;
	}

	private static IProfileTreeNode.Type typeOf(Object elem) {
		if(elem instanceof ProfileContentProvider.PendingNode) { return ((ProfileContentProvider.PendingNode)elem).getType(); }
		return ((IProfileTreeNode)elem).getType();
	}

	@Override
	public String getText(Object element) {
		return getName(element);
	}

	protected String getName(Object element) {
		if(element instanceof ProfileContentProvider.PendingNode)
		{
			ProfileContentProvider.PendingNode pendingNode = (ProfileContentProvider.PendingNode)element;
			// more is the number of hidden children: 35 children under a limit of 20 give 15.
			return NLS.bind(Messages.NL_Pending_Node_Label, new Object[] { Integer.valueOf(pendingNode.more) });
		}
		return ((IProfileTreeNode)element).getName();
	}
}
