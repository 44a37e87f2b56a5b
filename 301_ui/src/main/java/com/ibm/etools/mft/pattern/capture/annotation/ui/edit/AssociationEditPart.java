/*
 * Draws the line joining an annotation figure to the flow element it annotates. The source end is
 * the annotation edit part, and the target end is looked up on every anchor request from the
 * viewer's edit part registry using the EObject wrapped by the AssociationWrapper model. The
 * figure is placed on the annotation association layer when that layer can be found beneath the
 * primary layer, and otherwise on the standard connection layer. Fixed fallback anchors keep the
 * line drawable while either end is missing.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.edit;

import com.ibm.etools.fcb.editparts.FCBGraphicalRootEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationUIUtils;
import com.ibm.wbit.stickyboard.ui.figures.AssociationFigure;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

public class AssociationEditPart extends AbstractConnectionEditPart {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Used only when an end has no edit part; the points are absolute canvas coordinates, so the
	 * line runs from (10,10) to (100,100).
	 */
	private static final ConnectionAnchor DEFAULT_SOURCE_ANCHOR = new XYAnchor(new Point(10, 10));
	private static final ConnectionAnchor DEFAULT_TARGET_ANCHOR = new XYAnchor(new Point(100, 100));

	
	/**
	 * Constructs a new associate editpart
	 * @param model the associate model
	 */
	public AssociationEditPart(Object model) {
		setModel(model);
	}
	
	/**
	 * Returns the appropriate target editpart for this part
	 * @return the associate editpart or null if not found
	 */
	protected EditPart internalGetTarget() {
		// The model must be an AssociationWrapper; the result is null when the wrapped object has
		// no registered edit part.
		EObject eObject = ((AssociationWrapper)getModel()).getModel();
		EditPart editpart = (EditPart) getViewer().getEditPartRegistry()
				.get(eObject);
		return editpart;
	}
	
	protected void createEditPolicies() {
	}

	protected IFigure createFigure() {
		return new AssociationFigure();
	}
	
	/**
	 * The figure goes onto the layer chosen by getAssociationLayer rather than the default
	 * connection layer.
	 */
	protected void activateFigure() {
		IFigure layer = getAssociationLayer();
		layer.add(getFigure());
	}

	protected void deactivateFigure() {
		IFigure layer = getAssociationLayer();
		layer.remove(getFigure());
		// Anchors are cleared after removal so the detached connection figure stops referring to
		// the source and target figures.
		getConnectionFigure().setSourceAnchor(null);
		getConnectionFigure().setTargetAnchor(null);
	}
	
	/**
	 * Gets the appropriate layer for this associate from the primary layer
	 */
	protected IFigure getAssociationLayer() {
		// The source is the annotation edit part; without it, the figure's current parent is the
		// only known layer.
		EditPart root = getSource();
		IFigure add = null;
		if (root == null) {
			if (getFigure() != null)
				return getFigure().getParent();
		} else if (root != null) {
			// The root edit part must be an FCBGraphicalRootEditPart; the name matches the layer
			// added by AnnotationsLayerEditPart.
			add = PatternAnnotationUIUtils.getLayer(
					((FCBGraphicalRootEditPart) root.getRoot())
							.getLayer(LayerConstants.PRIMARY_LAYER),
					"AnnotationAssociationLayer");
			if (add != null)
				return add;

		}
		// Reached when no named layer is found or the figure has no parent yet.
		return getLayer(LayerConstants.CONNECTION_LAYER);
	}

	protected ConnectionAnchor getSourceConnectionAnchor() {
		if (getSource() != null) {
			// An annotation source supplies its own centred anchor; any other graphical source
			// gets a plain chopbox on its figure.
			if (getSource() instanceof PropertyAnnotationsEditPart) {
				return ((PropertyAnnotationsEditPart) getSource()).getSourceAssociationAnchor(this);
			} else {
				IFigure sourceFigure = ((GraphicalEditPart) getSource())
						.getFigure();
				return new ChopboxAnchor(sourceFigure);
			}
		} else {
			return DEFAULT_SOURCE_ANCHOR;
		}
	}
	/**
	 * Returns the anchor for the target end of this child 
	 */
	protected ConnectionAnchor getTargetConnectionAnchor() {
		// The target is resolved again on each call, so the line follows the node even if its edit
		// part changes in the registry.
		setTarget(internalGetTarget());
		if (getTarget() != null) {
			if (getTarget() instanceof FCBNodeEditPart) {
					return ((FCBNodeEditPart)getTarget()).getTargetAssociationAnchor(this);
			} else {
				IFigure targetFigure = ((GraphicalEditPart) getTarget())
						.getFigure();
				return new ChopboxAnchor(targetFigure);
			}
		} else {
			// With no target edit part, the line ends at the fixed point (100,100).
			return DEFAULT_TARGET_ANCHOR;
		}
	}

	/**
	 * Returns no drag tracker
	 */
	public DragTracker getDragTracker(Request req)
	{
		// Returning no tracker means the connection cannot be dragged.
		return null;
	}

	public void setSelected(int value) {
		super.setSelected(value);
		// Only primary selection raises the line; secondary selection leaves the stacking order
		// alone.
		if (SELECTED_PRIMARY == value) {
			bringToFront();
		}
	}

	/**
	 * Brings to front.
	 */
	public void bringToFront() {
		// Removing and re-adding the figure moves it to the end of the parent's child list, so it
		// paints over its siblings.
		IFigure parent = this.getFigure().getParent();
		parent.remove(this.getFigure());
		parent.add(this.getFigure());
	}

}
