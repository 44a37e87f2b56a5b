/*
 * Shows one annotation target as a figure that is either collapsed to a zero-size marker or
 * expanded at the location stored in the model. The figure reports collapse and expand through an
 * "annotation.state" property change, which the listener turns into setCollapsed calls. Expanding
 * adds a single association connection to the annotated element, unless that element is an
 * FCMComposite; collapsing removes it. On collapse, the annotations the figure reports as new or
 * stale are written back to the flow as one undoable compound command on the active editor's
 * command stack. Model notifications for location or target objects refresh the bounds or the
 * whole part. Deactivation collapses an expanded figure, so pending edits are committed before the
 * part goes away.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.edit;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.pattern.capture.annotation.ui.PropertiesPopup;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.AddAnnotationsCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.RemoveAnnotationsCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.AnnotationDecorator;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.PropertyAnnotationsFigure;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationUIUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.wbit.stickyboard.ui.utils.CenteredChopboxAnchor;
import com.ibm.wbit.visual.editor.common.EMFEditPart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ActionEvent;
import org.eclipse.draw2d.ActionListener;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class PropertyAnnotationsEditPart extends EMFEditPart {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	/**
	 * Starts collapsed, so a new part shows no association and has zero size until the figure is
	 * expanded.
	 */
	private boolean isCollapsed = true;
	private AnnotationDecorator decorator;
	private AssociationWrapper associationWrapper;
	/**
	 * Only the "annotation.state" property is handled; its new value must be a Boolean, because
	 * the cast unboxes it for setCollapsed.
	 */
	private PropertyChangeListener expColListener =  new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(
					"annotation.state")) {
				setCollapsed((Boolean) evt.getNewValue());
			}
		}
	};
	
	public PropertyAnnotationsEditPart(Object model) {
		setModel(model);
	}
	

	protected void handleNotifyChanged(Notification notification) {
		
		// Notifications that arrive after deactivation or after the viewer's control is disposed
		// are ignored, so no figure is touched on a dead viewer.
		if (!isActive() ||
				getViewer().getControl().isDisposed())
			return; // not active
		
		switch(notification.getEventType()) {
			case Notification.SET:
			case Notification.UNSET:
			case Notification.ADD:
			case Notification.REMOVE:
			case Notification.ADD_MANY:
			case Notification.REMOVE_MANY:
			case Notification.MOVE:
	    		// Only notifications from the annotation target itself are handled; all other
	    		// features and event types fall through to the final break.
	    		if (notification.getNotifier() instanceof AnnotationTarget) { 
			    	int featureID = notification.getFeatureID(getEObject().getClass());
					// feature 0: location, feature 1: target objects
					if (featureID == 0) {
				        // A location change needs only new bounds, not a full visual refresh.
				        refreshBounds();
						break;
					} else if (featureID == 1) {
						if (notification.getNotifier() instanceof AnnotationTarget) {
							AnnotationTarget target = (AnnotationTarget) notification.getNotifier();
							// The annotated node's edit part is refreshed as well, so its own
							// annotation display follows the changed target list; an unregistered
							// first object leaves targetEditPart null.
							AbstractGraphicalEditPart targetEditPart = (AbstractGraphicalEditPart) getViewer().getEditPartRegistry().get(target.getTargetObjects().get(0));
							targetEditPart.refresh();
							refreshVisuals();
							break;
						}
					}
	    		}
		        break;
		    default:
		        break;		    		        
		}
	}

	protected boolean featureChangeAffectsChildren(Notification notification) {
		return false;		
	}

	protected boolean featureChangeAffectsVisuals(Notification notification) {
	
		if (notification.getNotifier() instanceof AnnotationTarget) {
			// Feature IDs follow the same meaning as in handleNotifyChanged: 0 for location and 1
			// for target objects.
			int featureID = notification.getFeatureID(getEObject().getClass());
			if (featureID == 0) {
				return true;
			} else if (featureID == 1) {
				if (notification.getNotifier() instanceof AnnotationTarget) {
					AnnotationTarget target = (AnnotationTarget) notification.getNotifier();
					AbstractGraphicalEditPart targetEditPart = (AbstractGraphicalEditPart) getViewer().getEditPartRegistry().get(target.getTargetObjects().get(0));
					targetEditPart.refresh();
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * @return the figure
	 */
	protected IFigure createFigure() {
		// The model must be an AnnotationTarget; the figure is built from it.
		return new PropertyAnnotationsFigure((AnnotationTarget) getModel());
	}

	protected void createEditPolicies() {
	}

	/**
	 * Returns the decorator that opens the properties popup, creating it on first use
	 * @param editor
	 * @param referencedEditpart
	 * @return the decorator
	 */
	public AnnotationDecorator getAnnotationDecorator(
			FCBGraphicalEditorPart editor, GraphicalEditPart referencedEditpart) {
		// The decorator is built once and reused, so later calls ignore the editor and referenced
		// part arguments.
		if (decorator == null) {
			decorator = new AnnotationDecorator(editor, this, referencedEditpart);
			decorator.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Each action opens a fresh popup for the decorator's editor and referenced
					// part.
					new PropertiesPopup(decorator.getEditor(),decorator.getReferencedEditPart()).open();
				}
			});
		}
		return decorator;
	}

	/**
	 * Items are refreshed before bounds, and source connections last, so the association list
	 * reflects the current collapsed state.
	 */
	protected void refreshVisuals() {
		refreshAnnotations();
		refreshBounds();
		refreshSourceConnections();
	}
	/** 
	 * Refreshes the GraphicalEditPart figure bounds represented by this EditPart using
	 * the bounds specified in the model.
	 */
	protected void refreshBounds() {

    	// An annotation can be collapsed
		AnnotationTarget annotationTarget = (AnnotationTarget)getModel();
		// Without a stored location the figure keeps whatever constraint it already has.
		if (annotationTarget.getLocation() == null)
			return;
		// Working on a copy keeps the zero size of a collapsed figure out of the model; for
		// example, a location of (40,60,200,120) becomes (40,60,0,0) when collapsed and keeps its
		// position.
		Rectangle bounds = annotationTarget.getLocation().getCopy();
		if (isCollapsed)
			bounds.setSize(0,0);
		
		// The edit part argument is passed along but only the figure and constraint are used.
		setLayoutConstraint(this, getFigure(), bounds);		
    }

	/**
	 * Sets the layout contraint.
	 * 
	 * @param part
	 * @param childFigure
	 * @param constraint
	 */
	public void setLayoutConstraint(EditPart part, IFigure childFigure, Object constraint){
		// A figure not yet added to a layer has no parent, so the constraint is simply skipped.
		if(childFigure.getParent() != null){
	        IFigure layer = childFigure.getParent();	        		
			layer.setConstraint(childFigure, constraint);
		}
	}
	
	/**
	 * Gets an anchor that chops the children center line
	 * @param connection
	 * @return
	 */
	public ConnectionAnchor getSourceAssociationAnchor(ConnectionEditPart connection) {
		CenteredChopboxAnchor anchor = new CenteredChopboxAnchor(getFigure());
		// Both overloads build the same anchor, so the anchor does not depend on which request or
		// connection asks for it.
		anchor.setStyles(9);
		return anchor;
	}
	
	/**
	 * Gets an anchor that chops the children center line
	 * @param request
	 * @return
	 */
	public ConnectionAnchor getSourceAssociationAnchor(Request request) {
		CenteredChopboxAnchor anchor = new CenteredChopboxAnchor(getFigure());
		anchor.setStyles(9);
		return anchor;
	}

	/**
	 * Sets the annotation figure in a collapsed or expanded state
	 * @param collapsed
	 */
	public void setCollapsed(boolean collapsed) {
		PropertyAnnotationsFigure figure = (PropertyAnnotationsFigure)getFigure();
		// Repeated events with the same state return early, so annotations are not committed
		// twice.
		if (isCollapsed == collapsed)
			return;
		isCollapsed = collapsed;
		figure.setCollapsed(isCollapsed);
		// Commits are made only when collapsing; expanding only changes the display.
		if (isCollapsed) {
			updateAnnotations();
			// Done updating annotation. No longer need to remain selected.
			setSelected(EditPart.SELECTED_NONE);
		}
		// Refreshing after the state change resizes the figure and adds or removes the association
		// connection.
		refreshVisuals();
	}
	
	/**
	 * Updates the annotations with the model on collapse (put into an undoable command)
	 *
	 */
	protected void updateAnnotations() {
		PropertyAnnotationsFigure figure = (PropertyAnnotationsFigure)getFigure();
		FCMComposite flow = PatternAnnotationUIUtils.getFlow(this);
		CompoundCommand command = new CompoundCommand();
		List newAnnotations = figure.getNewAnnotations();
		// An empty list adds no subcommand, and if both lists are empty nothing is executed, so no
		// empty undo step is recorded.
		if (!newAnnotations.isEmpty()) {
			command.add(new AddAnnotationsCommand(flow, newAnnotations));
		}
		List staleAnnotations = figure.getStaleAnnotations();
		if (!staleAnnotations.isEmpty()) {
			command.add(new RemoveAnnotationsCommand(flow, staleAnnotations));
		}
		if (!command.isEmpty()) {
			FCBGraphicalEditorPart part =FCBUtils.getActiveFCBGraphicalEditorPart() ;
			CommandStack commandStack = (CommandStack) part.getAdapter(CommandStack.class);
			// When the active editor offers no command stack, the collected changes are not
			// applied.
			if (commandStack != null)
				commandStack.execute(command);
			
		}
	}

	/**
	 * Refresh the annotation figure
	 */
	public void refreshAnnotations() {
		PropertyAnnotationsFigure figure = (PropertyAnnotationsFigure)getFigure();
		figure.refreshItems();
	}

	public void activate() {
		super.activate();
		PropertyAnnotationsFigure figure = (PropertyAnnotationsFigure)getFigure();
		figure.addCollapseExpandListener(expColListener);
	}

	public void deactivate() {
		PropertyAnnotationsFigure figure = (PropertyAnnotationsFigure)getFigure();
		figure.removeCollapseExpandListener(expColListener);
		// Collapsing before super.deactivate commits any edits made while the figure was expanded.
		if (!figure.isCollapsed()) {
			setCollapsed(true);
		}
		super.deactivate();
	}
	
	public DragTracker getDragTracker(Request request) {
	return new DragEditPartsTracker(this) {
		// Returning true lets the drag reposition the annotation instead of acting only as a
		// selection drag.
		protected boolean isMove() {
//			 Only a move if the dragged part is an annotation.
			if (getSourceEditPart() instanceof PropertyAnnotationsEditPart)
				return true;
			return false;
		}
	};
}
	
	public void setSelected(int value) {
		super.setSelected(value);
		if (SELECTED_PRIMARY == value) {
			bringToFront();
		}
	}

	public void bringToFront() {
		IFigure parent = this.getFigure().getParent();
		parent.remove(this.getFigure());
		parent.add(this.getFigure());
	}

	/**
	 * Returns the associated association wrapper for the annotation
	 * @return the wrapper or null if the target object is a FCMComposite
	 */
	private AssociationWrapper getAssociationWrapper() {
		// Caching returns the same wrapper on each refresh, so the existing connection edit part
		// is matched and reused instead of recreated.
		if (associationWrapper == null) {
			EObject target = (EObject)((AnnotationTarget)getModel()).getTargetObjects().get(0);
			// Composite flows get no wrapper, so the field stays null and this check is repeated
			// on each call.
			if (!(target instanceof FCMComposite)) 
				associationWrapper = new AssociationWrapper(target);
		}
		return associationWrapper;
	}

	protected List getModelSourceConnections()
	{
		// A collapsed annotation shows no association, so only the superclass connections are
		// returned.
		if (isCollapsed)
			return super.getModelSourceConnections();	// No need to add an association
		AssociationWrapper wrapper= getAssociationWrapper();
		if (wrapper != null) {
			// The expanded annotation has exactly one outgoing association, to its first target
			// object.
			List list = new ArrayList(1);
			list.add(wrapper);
			return list;
		}
		return super.getModelSourceConnections();
	}
	
	protected void removeSourceConnection(ConnectionEditPart part) {
		// The target end is cleared before the superclass removes the source end, so the removed
		// connection no longer refers to the node's edit part.
		part.setTarget(null);	
		super.removeSourceConnection(part);

	}
	
}
