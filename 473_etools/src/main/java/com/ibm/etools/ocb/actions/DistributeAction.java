package com.ibm.etools.ocb.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.commands.DistributeCommandRequest;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;
import com.ibm.etools.ocb.editparts.IDistributableEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;

/**
 * Spreads three or more selected parts evenly across the distribute box of the composition (or, with
 * no box shown, across the space they take up), left to right (HORIZONTAL) or top to bottom
 * (VERTICAL): the first and last parts in that order touch the box's edges and the gaps between
 * neighbours are equal. Each part is asked for its move command with a DistributeCommandRequest whose
 * constraint is the part's new bounds. Written here: no part holds this action, which the editor, its
 * action bar contributor, its context menu and ShowDistributeBoxAction name.
 */
public class DistributeAction extends SelectionAction {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/** Builds the label, tooltip and image keys; also the action IDs. Indexed by the type. */
	private static final String[] resPrefix = new String[] {"DistributeAction.horizontal.", //$NON-NLS-1$
															"DistributeAction.vertical."}; //$NON-NLS-1$

	protected int fDistributeType;

	public DistributeAction(IEditorPart where, int distributeType) {
		super(where);
		fDistributeType = distributeType == VERTICAL ? VERTICAL : HORIZONTAL;
		String prefix = resPrefix[fDistributeType];
		setText(OCBNls.RESBUNDLE.getString(prefix + "label")); //$NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString(prefix + "tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString(prefix + "image"))); //$NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setId(getActionId(fDistributeType));
		setEnabled(false);
	}

	/** The action ID of the distribute type; other values get the horizontal one. */
	public static String getActionId(int distributeType) {
		return resPrefix[distributeType == VERTICAL ? VERTICAL : HORIZONTAL];
	}

	/** True when the list is not empty and holds only alignable graphical edit parts. */
	public static boolean isValidForDistribute(List list) {
		if (list == null || list.isEmpty())
			return false;
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object part = it.next();
			if (!(part instanceof IAlignableEditPart) || !(part instanceof GraphicalEditPart))
				return false;
		}
		return true;
	}

	protected void handleSelectionChanged() {
		List selection = getSelectedObjects();
		setEnabled(isValidForDistribute(selection) && selection.size() >= 3);
	}

	public void run() {
		execute(createDistributeCommand(getSelectedObjects()));
	}

	/** The command moving the parts to their distributed bounds, or null for fewer than three valid parts. */
	protected Command createDistributeCommand(List parts) {
		if (!isValidForDistribute(parts) || parts.size() < 3)
			return null;
		final boolean horizontal = fDistributeType == HORIZONTAL;
		List sorted = new ArrayList(parts);
		Collections.sort(sorted, new Comparator() {
			public int compare(Object a, Object b) {
				Rectangle ra = bounds(a), rb = bounds(b);
				return horizontal ? ra.x - rb.x : ra.y - rb.y;
			}
		});
		Rectangle box = getDistributeBox();
		int used = 0, start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
		for (Iterator it = sorted.iterator(); it.hasNext();) {
			Rectangle r = bounds(it.next());
			used += horizontal ? r.width : r.height;
			start = Math.min(start, horizontal ? r.x : r.y);
			end = Math.max(end, horizontal ? r.x + r.width : r.y + r.height);
		}
		if (box != null) {
			start = horizontal ? box.x : box.y;
			end = start + (horizontal ? box.width : box.height);
		}
		int n = sorted.size(), free = end - start - used, at = start;
		CompoundCommand command = new CompoundCommand(OCBNls.RESBUNDLE.getString("DistributeAction.commandDescr")); //$NON-NLS-1$
		for (int i = 0; i < n; i++) {
			EditPart part = (EditPart) sorted.get(i);
			Rectangle r = bounds(part);
			DistributeCommandRequest request = new DistributeCommandRequest();
			request.setConstraint(horizontal ? new Rectangle(at, r.y, r.width, r.height) : new Rectangle(r.x, at, r.width, r.height));
			at += (horizontal ? r.width : r.height) + free * (i + 1) / (n - 1) - free * i / (n - 1);
			Command c = part.getCommand(request);
			if (c != null && c.canExecute())
				command.add(c);
		}
		return command;
	}

	/** The bounds of the distribute box shown in the editor's composition, or null when none is shown. */
	protected Rectangle getDistributeBox() {
		if (!(getEditorPart() instanceof EMFGraphicalEditorPart))
			return null;
		IDistributableEditPart root = findDistributable(((EMFGraphicalEditorPart) getEditorPart()).getPrimaryViewer().getRootEditPart());
		return root != null && root.isShowingDistributeBox() ? root.getBoundingBox() : null;
	}

	private static IDistributableEditPart findDistributable(EditPart ep) {
		if (ep == null || ep instanceof IDistributableEditPart)
			return (IDistributableEditPart) ep;
		for (Iterator it = ep.getChildren().iterator(); it.hasNext();) {
			IDistributableEditPart found = findDistributable((EditPart) it.next());
			if (found != null)
				return found;
		}
		return null;
	}

	private static Rectangle bounds(Object part) {
		return ((GraphicalEditPart) part).getFigure().getBounds();
	}
}
