/*
 * Draws a composition connection and keeps its bendpoints, zoom and error markers in step with the
 * model. refreshVisuals reads bendpoints from the annotation for the viewer's view and scales them
 * by the zoom of the parent's first zoomable child. It runs when the figure activates, when the
 * zoom changes and when the bendpoint list changes. When the source or target of the model
 * changes, the matching validate method redraws the end decoration in red or plain. It then asks
 * the editor to check the connection and refreshes the anchor.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.AbsoluteBendpoint;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.PolygonDecoration;
import com.ibm.etools.draw2d.PolylineConnection;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.actions.ZoomAction;
import com.ibm.etools.ocb.editpolicies.CompositionBendpointEditPolicy;
import com.ibm.etools.ocb.editpolicies.CompositionConnectionEndpointEditPolicy;
import com.ibm.etools.ocb.editpolicies.FlowNodeConnectionFeedbackEditPolicy;
import com.ibm.etools.ocb.figures.ConnectionDecorationLocator;
import com.ibm.etools.ocb.figures.ConnectionFigureFactory;
import com.ibm.etools.ocb.figures.CrossDecoration;
import com.ibm.etools.ocb.ui.parts.OCMGraphicalEditorPart;
import com.ibm.etools.ocb.ui.parts.VCEEditDomain;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.ConnectionBendPointsVisualInfo;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.model.Point;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IEditorPart;

public class CompositionConnectionEditPart extends AnnotatedConnectionEditPart implements IZoomableEditPart {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Looked up once when the class loads, from the package registered under "OCM.xmi";
	 * modelChanged compares changed features against it.
	 */
	protected static OCMPackage ocmPkg = (OCMPackage) RefRegister.getPackage("OCM.xmi");
	/** If start arrow should be decorated */
	protected boolean decorateStart;

	/**
	 * Installs edit policies for this edit part.
	 */

	protected void createEditPolicies() {
		installEditPolicy("selection", new CompositionConnectionEndpointEditPolicy());
		
		installEditPolicy("bendpoint", new CompositionBendpointEditPolicy());
		
		// Checked once, when the policies are installed, so it depends on the source part already
		// being set at that point.
		if (getSource() != null && getSource() instanceof NodeGraphicalEditPart) {
			installEditPolicy("Selection Feedback", new FlowNodeConnectionFeedbackEditPolicy());
		}
	}


	public CompositionConnectionEditPart() {
		super();
	}

	public CompositionConnectionEditPart(boolean decorateStart) {
		super();
		this.decorateStart = decorateStart;
	}

	/**
	 * @see com.ibm.etools.ocb.editparts.AnnotatedEditPart#annotationChanged(Notifier,
	 *      int, RefStructuralFeature, Object, Object, Object)
	 */

	public void annotationChanged(
		Notifier notifier,
		int eventType,
		RefStructuralFeature feature,
		Object oldValue,
		Object newValue,
		Object pos) {
		// Only a change to the bendpoint list redraws the connection; other annotation changes are
		// ignored here.
		if (OCMModelConstants.getOCMPackage().getConnectionBendPointsVisualInfo_BendPoints().equals(feature)) {
			refreshVisuals();
		}
	}

	public void activateFigure() {
		super.activateFigure();
		// Runs after the figure is active, so the bendpoints saved in the annotation are applied
		// as soon as the connection shows.
		refreshVisuals();
	}

	protected void refreshVisuals() {
		Annotation ann = OCBUtilities.getAnnotationFor((RefObject) getModel());
		if (ann != null) {
			ConnectionBendPointsVisualInfo info =
				(ConnectionBendPointsVisualInfo) ann.getVisualInfo(
					OCBUtilities.getView(OCBUtilities.getComposition(this), OCBUtilities.getEditPartFactory(this).getViewID()));	
			if (info != null) {
				List points = info.getBendPoints();
				List bendpoints = new ArrayList(points.size());
				Iterator iter = points.iterator();
				while (iter.hasNext()) {
					Point p = (Point) iter.next();
					//Modify BendPoints by Zoom Factor				
					int intZoom = getZoomValue();
					com.ibm.etools.draw2d.geometry.Point drawP =
						new com.ibm.etools.draw2d.geometry.Point(p.x * intZoom / 100, p.y * intZoom / 100);
					bendpoints.add(new AbsoluteBendpoint(drawP));
				}
				PolylineConnection f = (PolylineConnection) getFigure();
				// The bendpoints are absolute, so they are fixed diagram positions and do not move
				// with the ends.
				f.setRoutingConstraint(bendpoints);
			} else {
				PolylineConnection f = (PolylineConnection) getFigure();
				// Without visual info the routing constraint is cleared, so any earlier bendpoints
				// are removed rather than kept.
				f.setRoutingConstraint(Collections.EMPTY_LIST);
			}
		} else {
			PolylineConnection f = (PolylineConnection) getFigure();
			f.setRoutingConstraint(Collections.EMPTY_LIST);
		}
	}
	
	/**
	 * @see com.ibm.etools.gef.editparts.AbstractConnectionEditPart#createFigure()
	 */
	protected IFigure createFigure() {

		RefObject currModel = (RefObject) getModel();
		PolylineConnection connection = null;
		if (currModel != null) {
			// With a model, the figure's shape comes from the factory according to the model's
			// meta object, and decorateStart is not used.
			connection = (PolylineConnection) ConnectionFigureFactory.getConnectionFigure(currModel.refMetaObject());
		} else {
			connection = (PolylineConnection) super.createFigure();
			// With no model, the default start decoration is removed; a cross is added only when
			// decorateStart was passed as true.
			connection.setStartDecoration(null);

			if (decorateStart)
				connection.add(new CrossDecoration(), new ConnectionDecorationLocator(connection, 2));
		}

		return connection;
	}

	protected OCMGraphicalEditorPart getEditorPart() {

		// Assumes the viewer's edit domain is a VCEEditDomain; otherwise this cast throws
		// ClassCastException.
		IEditorPart editorPart = ((VCEEditDomain) getRoot().getViewer().getEditDomain()).getEditorPart();

		if (editorPart instanceof OCMGraphicalEditorPart)
			return (OCMGraphicalEditorPart) editorPart;
		return null;
	}
	/**
	 * @see com.ibm.etools.ocb.editparts.IZoomableEditPart#setZoomValue(int)
	 */

	public void setZoomValue(int zoomValue) {
		// The argument is not stored; refreshVisuals fetches the zoom again through getZoomValue.
		refreshVisuals();
	}

	public int getZoomValue() {
		// The zoom lives on the parent's first zoomable child, so every connection under one
		// parent scales by the same value.
		return ZoomAction.getFirstChildZoomableEditPart(this.getParent()).getZoomValue();
	}

	protected void modelChanged(RefStructuralFeature property, Object newValue) {
		super.modelChanged(property, newValue);
		
		// Both source features lead to validateSource, but it acts only when the model is a
		// TerminalToNodeLink.
		if (ocmPkg.getConnection_SourceNode().equals(property)
			 || ocmPkg.getTerminalToNodeLink_SourceTerminal().equals(property))
		{
			validateSource();
		}
		
		// Likewise validateTarget acts only when the model is a TerminalToTerminalLink.
		if (ocmPkg.getConnection_TargetNode().equals(property)
			 || ocmPkg.getTerminalToTerminalLink_TargetTerminal().equals(property))
		{
			validateTarget();
		}
		
	}
	
	
	protected void setSourceTerminalError() {
		// Does nothing before the figure exists, so a change that arrives earlier leaves no
		// marker.
		if (figure != null) {
			PolygonDecoration redSourceDeco = new PolygonDecoration();
			PointList redSourceTemplate = new PointList(4);
			// Corners at plus and minus one, scaled by 4, make an 8 by 8 red square at the source
			// end.
			redSourceTemplate.addPoint(1, 1);
			redSourceTemplate.addPoint(1, -1);
			redSourceTemplate.addPoint(-1, -1);						
			redSourceTemplate.addPoint(-1, 1);
			redSourceDeco.setTemplate(redSourceTemplate);
			redSourceDeco.setScale(4, 4);

			redSourceDeco.setBackgroundColor(ColorConstants.red);
			PolylineConnection pc = (PolylineConnection) figure;
			pc.setStartDecoration(redSourceDeco);
		}
	}
	
	protected void setTargetTerminalError() {
		if (figure != null) {
			// Uses the default polygon shape filled in red, replacing whatever end decoration was
			// there.
			PolygonDecoration redTargetDeco = new PolygonDecoration();
			redTargetDeco.setBackgroundColor(ColorConstants.red);
			PolylineConnection pc = (PolylineConnection) figure;
			pc.setEndDecoration(redTargetDeco);
		}
	}	
	
	protected void validateSource() {
		Connection connection = null;
		
		if (getModel() instanceof TerminalToNodeLink) {
			connection = (Connection)getModel();
		} else {
			return;
		}
		
		// Without a source edit part there is nothing to mark, so neither the editor check nor the
		// anchor refresh runs.
		if (getSource() != null) {

			if (!OCBUtilities.isValidSourceTerminal((TerminalToNodeLink) connection)) {
				setSourceTerminalError();
			} else {
				PolylineConnection pc = (PolylineConnection) figure;
				// A valid source clears the start decoration, which removes any red square set
				// earlier.
				pc.setStartDecoration(null);
			}

			OCMGraphicalEditorPart part = getEditorPart();
			if (part != null) {
				// The editor check runs only when the editor part is an OCMGraphicalEditorPart.
				part.validateConnection(connection);
			}

			// The anchor is refreshed last, after the decoration has been set.
			refreshSourceAnchor();
		}
	}	
	
	protected void validateTarget() {
		Connection connection = null;
		
		if (getModel() instanceof TerminalToTerminalLink) {
			connection = (Connection)getModel();
		} else {
			return;
		}
		
		if (getTarget() != null) {

			/* if Target terminal connected to is not valid */
			if (!OCBUtilities.isValidTargetTerminal((TerminalToTerminalLink) connection)) {
				setTargetTerminalError();
			} else {
				PolylineConnection pc = (PolylineConnection) figure;
				// A new plain PolygonDecoration replaces the red one, giving back a normal
				// arrowhead.
				PolygonDecoration decoration = new PolygonDecoration();
				pc.setEndDecoration(decoration);
			}
	
			OCMGraphicalEditorPart part = getEditorPart();
			if (part != null) {
				part.validateConnection(connection);
			}
	
			// As on the source side, the target anchor is refreshed last.
			refreshTargetAnchor();
		}

	}
	
}
