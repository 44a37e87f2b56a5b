package com.ibm.etools.fcb.actions;

import com.ibm.etools.fcb.commands.FCBDistributeNodesCommand;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * SelectionAction subclass that distributes the selected {@link FCBNodeEditPart}s relative
 * to the FCBCompositeEditPart's bounding box.
 */
public class FCBDistributeAction extends SelectionAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private static final String ACTION_LABEL__HORIZONTAL = FCBPlugin.getString("DistributeAction.horizontal.label"); //$NON-NLS-1$
	private static final String ACTION_LABEL__VERTICAL   = FCBPlugin.getString("DistributeAction.vertical.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP__HORIZONTAL = FCBPlugin.getString("DistributeAction.horizontal.tooltip"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP__VERTICAL   = FCBPlugin.getString("DistributeAction.vertical.tooltip"); //$NON-NLS-1$

	
	/**
	 * Holds the orientation of the distribution; can be either 
	 * {@link PositionConstants#NORTH_SOUTH} (vertical) or {@link PositionConstants#EAST_WEST} (horizontal)
	 */
	private int type;
	
	/**
	 * Holds the domain of the distribution; can be either
	 * SURFACE or BOUNDINGBOX
	 */
	private boolean fDistributeInSurface;
	
	/**
	 * type is expected to be PositionConstants.NORTH_SOUTH or EAST_WEST; any other value leaves
	 * the action without id, label or image.
	 */
	public FCBDistributeAction(FCBGraphicalEditorPart editor, int type) {
		super(editor);
		this.type = type;
		setLazyEnablementCalculation(false);
		init(this,type);
	}
	
	private EditPartViewer fViewer = null;
	/**
	 * Create a retarget action for the given distribution type and initialize it.
	 * @param type distribution type
	 * @return a newly created RetargetAction
	 */
	public static RetargetAction createRetargetAction(int type){
		// Shares init with the editor action so the retarget action gets the matching id for the
		// same type.
		return (RetargetAction)init(new RetargetAction(null,null),type);
	}
	
	protected static IAction init(IAction action,int type){
		switch (type) {
			case PositionConstants.NORTH_SOUTH:
				action.setId("com.ibm.etools.mft.fcb.action.DistributeVertical"); //$NON-NLS-1$
				action.setText(ACTION_LABEL__VERTICAL);
				action.setToolTipText(ACTION_TOOLTIP__VERTICAL);
				action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/spacevertical_obj.gif"));//$NON-NLS-1$
				action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/spacevertical_obj.gif"));//$NON-NLS-1$
				break;
			case PositionConstants.EAST_WEST:
				action.setId("com.ibm.etools.mft.fcb.action.DistributeHorizontal"); //$NON-NLS-1$
				action.setText(ACTION_LABEL__HORIZONTAL);
				action.setToolTipText(ACTION_TOOLTIP__HORIZONTAL);
				action.setImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/elcl16/spacehorizontal_obj.gif"));//$NON-NLS-1$
				action.setDisabledImageDescriptor(FCBUtils.getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/dlcl16/spacehorizontal_obj.gif"));//$NON-NLS-1$
				break;
			default:
				break;
		}
		
		// Starts disabled; calculateEnabled enables it once two or more nodes are selected.
		action.setEnabled(false);
		return action;
	}
	
	
	/**
	 * Returns the command which will provide the desired distribution of 
	 * each of the EditParts.
	 */
	protected Command createDistributeCommand(List editParts) {
		
		// Non-node edit parts in the selection are dropped before the command is built.
		List nodeEditParts = getDistributableObjects(editParts);
		// This call also sets fDistributeInSurface, so it must come before the command is created.
		IFigure boundingBox = getBoundingBox(nodeEditParts);
		List models = new ArrayList();
		for(int i =0;i<nodeEditParts.size();i++)
			models.add(((AbstractEditPart)nodeEditParts.get(i)).getModel());
		// The command receives model objects, not edit parts, together with the chosen area and
		// its mode.
		return new FCBDistributeNodesCommand(models,type,boundingBox,fDistributeInSurface);

	}
	
	/**
	 * Returns the bounding box of the top level composite, or its figure if it has
	 * no bounding box, in which case the distribution is done in the surface.
	 * @return the boundingBox
	 */
	protected IFigure getBoundingBox(List editParts){
		// Assumes the part holds a composite root; a null from the lookup would fail at the next
		// line.
		FCBCompositeEditPart parent = getFCBRootEditPart(getWorkbenchPart());
		IFigure fig = parent.getBoundingBox();
		// Without a bounding box the whole composite figure is used and the distribution is
		// flagged as done in the surface.
		if (fig == null) {
			fig = parent.getFigure();
			fDistributeInSurface = true;
		} else
			fDistributeInSurface = false;
		return fig;
	}
	
	
	
	
	/**
	 * Returns the distributable EditParts contained in the list of selectedEditParts, which are
	 * all the FCBNodeEditPart instances.
	 * @param selectedEditParts A list of EditParts, normally the currently selected ones.
	 * @return A list of the distributable EditParts within the selectedEditParts
	 */
	protected static List getDistributableObjects(List selectedEditParts) {
		List distributableEditParts = new ArrayList();
		for (int i = 0; i < selectedEditParts.size(); i++) {
			if (selectedEditParts.get(i) instanceof FCBNodeEditPart)
				distributableEditParts.add(selectedEditParts.get(i));
		}
		return distributableEditParts;
	}
	/**
	 * Recursively searches the given edit part and its children for the FCBCompositeEditPart (top level edit part).
	 * @param currentPart The parent part
	 * @return Top level FCBCompositeEditPart, or <code>null</code> if not found.
	 */
	public static FCBCompositeEditPart getFCBChildEditPart(EditPart currentPart) {
		if (currentPart == null)
			return null;
		// The given part itself is returned if it already is a composite.
		if (currentPart instanceof FCBCompositeEditPart)
			return (FCBCompositeEditPart) currentPart;
		else {
			Iterator childParts = currentPart.getChildren().iterator();
			while (childParts.hasNext()) {
				EditPart child = (EditPart) childParts.next();
				// Depth-first search: the first composite found in child order wins, before deeper
				// siblings are visited.
				if (child instanceof FCBCompositeEditPart)
					return (FCBCompositeEditPart) child;
				else {
					FCBCompositeEditPart testPart = getFCBChildEditPart(child);
					if (testPart != null)
						return testPart;
				}
			}
		}
		return null;
	}
	/**
	 * Returns the top level FCBCompositeEditPart for the passed in IWorkbenchPart, or <code>null</code> if one 
	 * doesn't exist.
	 * @param workbenchPart
	 * @return FCBCompositeEditPart for the top level.
	 */
	public static FCBCompositeEditPart getFCBRootEditPart(IWorkbenchPart workbenchPart) {
		// Only EMFGraphicalEditorPart provides a primary viewer, so any other part yields null.
		if (workbenchPart == null || !(workbenchPart instanceof EMFGraphicalEditorPart))
			return null;
		
		EditPartViewer viewer = ((EMFGraphicalEditorPart) workbenchPart).getPrimaryViewer();
		if (viewer != null) {
			EditPart editPart = viewer.getRootEditPart();
			return getFCBChildEditPart(editPart);
		}
		return null;
	}
	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		execute(createDistributeCommand(getSelectedObjects()));
	}


	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Distributing needs at least two nodes; a single node has nothing to be spaced against.
		return getDistributableObjects(getSelectedObjects()).size() > 1;
	}

}
