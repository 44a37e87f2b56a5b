package com.ibm.etools.ocb;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.editparts.AbstractEditPartFactory;
import com.ibm.etools.ocb.editparts.VisualComponentGraphicalEditPart;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;
import com.ibm.etools.ocb.ui.parts.IVCEEditDomain;
import com.ibm.etools.ocb.ui.parts.OCMGraphicalEditorPart;
import com.ibm.etools.ocb.ui.parts.VCEEditDomain;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OCBUtilities {
	
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	
	/**
	 * Returns the EditPartFactory from the EditorPart
	 * @param - <code>EditPart</code> EditPart which is used to obtain the EditDomain
	 * @return - <code>AbstractEditPartFactory</code>
	 */
	public static AbstractEditPartFactory getEditPartFactory(EditPart editPart){
		// Holds only when the viewer's edit domain is a VCEEditDomain whose editor part is an
		// OCMGraphicalEditorPart; any other pairing fails with ClassCastException.
		return ((OCMGraphicalEditorPart)((VCEEditDomain) editPart.getRoot().getViewer().getEditDomain()).getEditorPart()).getEditPartFactory();
	}
	
	/**
	 * Returns the OCMGraphicalEditorPart from the EditDomain
	 * @param - <code>EditPart</code> EditPart which is used to obtain the EditDomain
	 * @return - <code>OCMGraphicalEditorPart</code>
	 */
	public static OCMGraphicalEditorPart getEditorPart(EditPart editPart){
		return ((OCMGraphicalEditorPart)((VCEEditDomain) editPart.getRoot().getViewer().getEditDomain()).getEditorPart());	
	}
	

	/**
	 * Retrieve the visual constraints of the child <code>GraphicalEditPart </code> and apply the constraints
	 * to the figure associated with the child EditPart's immediate parent.
	 * @param parentEditPart  immediate parent of the figure for which
	 * the visual constraint must be applied.
	 * @param childEditPart  childEditPart which has the visual constraint.
	 */
	public static void refreshEditPartBounds(GraphicalEditPart   parentEditPart,
			GraphicalEditPart   childEditPart) {
		// The child must be a VisualComponentGraphicalEditPart, otherwise the cast throws.
		VisualComponentGraphicalEditPart visualChildEditPart = (VisualComponentGraphicalEditPart) childEditPart;
		Rectangle boundary = visualChildEditPart.getVisualConstraint();
		IFigure layer = parentEditPart.getFigure();
		IFigure childtoMove = childEditPart.getFigure();
		// The constraint is set on the parent's figure, whose layout positions the child figure.
		layer.setConstraint(childtoMove, boundary);
	}	
	
	/**
	 * Retrieve the new or existing View for the specified composition
	 * @param viewName - name of the view
	 * @return View
	 */
	public static View getView(Composition composition,String viewName){
		// View IDs are built as "<compositionID>_<viewName>", so a composition with ID "c1" and
		// view name "main" looks for "c1_main".
		String defaultRefID = ((RefBaseObject) composition).refID();
		View defaultView = null;
		Iterator viewIterator = ((List) composition.getViews()).iterator();
		StringBuffer uniqueViewNameID = new StringBuffer();
		uniqueViewNameID.append(((RefBaseObject) composition).refID());
		uniqueViewNameID.append("_");
		uniqueViewNameID.append(viewName);
		String uniqueViewNameRefID = uniqueViewNameID.toString();
		while(viewIterator.hasNext()){
			View tempView = (View)viewIterator.next();	
			String viewRefID = ((RefBaseObject) tempView).refID();
			// Matching is by ID only; the view's own name is never compared.
			if(uniqueViewNameRefID.equals(viewRefID)){
				defaultView = tempView;
				// model contains the default view.
				break;
			}
		}
		// Creating and adding the view changes the model, so a lookup can leave a new view in the
		// composition.
		if(defaultView == null){
			// if the default view does not exist, then create it.
			OCMPackage ocmpackage = (OCMPackage) RefRegister.getPackage("OCM.xmi");
			defaultView = ocmpackage.getOCMFactory().createView();
			StringBuffer ID = new StringBuffer();
			ID.append(defaultRefID);
			ID.append("_");
			ID.append(viewName);
			((RefBaseObject) defaultView).refSetID(ID.toString());
			((List) composition.getViews()).add(defaultView);
		}
		return defaultView;
	}
	/**
	 * Returns a list of the outbound connections of the object's commands.
	 * @param object - <code>RefObject</code> object for whom all the source connections are to be returned.
	 * @return java.util.List - list of connections.
	 */
	public static List getSourceComponentConnectionsTo(RefObject object) {
		// The object must carry the command attribute as a List; a null value throws here.
		List commands = (List) object.refValue(OCMModelConstants.commandAttr);
		List commandConnections = new ArrayList(commands.size());
		for (Iterator i = commands.iterator(); i.hasNext();) {
			Command command = (Command) i.next();
			// Every command is cast to Node, so commands must also be nodes.
			EList connections = ((Node) command).getOutbound();
			// Commands with no outbound list are skipped rather than failing.
			if (connections != null)
				commandConnections.addAll(connections);
		}
		return commandConnections;
	}

	/**
	 * Returns a list of the inbound connections of the object's commands.
	 * @param object - <code>RefObject</code> object for whom all the target connections are to be returned.
	 * @return java.util.List - list of connections.
	 */
	public static List getTargetComponentConnectionsTo(RefObject object) {
		List commands = (List) object.refValue(OCMModelConstants.commandAttr);
		List commandConnections = new ArrayList(commands.size());
		for (Iterator j = commands.iterator(); j.hasNext();) {
			Command command = (Command) j.next();
			// Commands with no inbound list are skipped rather than failing.
			EList connections = ((Node) command).getInbound();
			if (connections != null)
				commandConnections.addAll(connections);
		}
		return commandConnections;
	}

	/**
	 * Returns the Connection Source's Name.
	 * @param connection - 
	 * @return String - Name of the Connection Source
	 */
	
	public static String getConnectionSourceName(Connection connection){
		// An empty string, not null, is returned when the connection has no source node.
		String sourceName = "";
		Node sourceNode = connection.getSourceNode();
		if(sourceNode!=null){
			sourceName = VCEDefaultNodeFactory.getDefaultNodeFor(sourceNode).getText(sourceNode,getAnnotationFor(sourceNode));
		}	
		return sourceName;
	}
	
	/**
	 * Returns the Connection Target's Name.
	 * @param connection - 
	 * @return String - Name of the Connection Target
	 */	
		
	public static String getConnectionTargetName(Connection connection){
		// An empty string, not null, is returned when the connection has no target node.
		String targetName = "";
		Node targetNode = connection.getTargetNode();
		if(targetNode!=null){
			targetName = VCEDefaultNodeFactory.getDefaultNodeFor(targetNode).getText(targetNode,getAnnotationFor(targetNode));
		}
		return targetName;
	}

	/**
	 * Returns the Annotation for the Object passed on
	 * @param element - The object whose annotation is to be returned.
	 * @return Annotation - the annotation of the object, or null
	 */	
	
	public static Annotation getAnnotationFor(Object element){
		if(element!=null){	
			// Objects that are neither Node nor Connection search this empty list and so return
			// null.
			List annotationList = new EListImpl(); 
			if(element instanceof Node){	
				// A node without a composition throws here.
				annotationList = (List) ((Node) element).getComposition().getAnnotations();
			}
			else if(element instanceof Connection){
				annotationList = (List) ((Connection)element).getComposition().getAnnotations();
			}	
			for(int i=0; i<annotationList.size(); i++){ // run through annotation list
				Annotation eachAnnotation = (Annotation)annotationList.get(i); 
				// Get each annotated object to see if it matches element
				if(eachAnnotation.getAnnotates() == element){ 
					// The first matching annotation wins if there are several.
					return eachAnnotation;	
				} 
			}
		}	
		return null;
	}
	
	/**
	 * Returns the Composition for the EditPart passed on
	 * @param part - The EditPart corresponding to which the Composition is obtained
	 * @return - Composition corresponding to the EditPart.
	 */		
	public static Composition getComposition(EditPart part){
		// The edit domain must implement IVCEEditDomain.
		return ((IVCEEditDomain)part.getRoot().getViewer().getEditDomain()).getComposition();
	}
	

	/**
	 * Checks that the source terminal of the connection is one of the out terminals of its source node.
	 */
	public static boolean isValidSourceTerminal(TerminalToNodeLink connection){
		boolean isSelectedSourceTerminalValid = false;

		// Either end missing makes the link invalid instead of throwing.
		if( (((Connection) connection).getSourceNode() != null) &&
			(connection.getSourceTerminal() != null)){
						
			Terminal sourceTerminal = connection.getSourceTerminal();
			List outTerminals = ((Connection) connection).getSourceNode().getOutTerminals();
			// contains() uses equals(), so an equal terminal also counts as a member.
			if(!outTerminals.isEmpty() && outTerminals.contains(sourceTerminal)) {
				isSelectedSourceTerminalValid = true;				
			}
		}
		return isSelectedSourceTerminalValid;	
	}
	

	/**
	 * Checks that the target terminal of the connection is one of the in terminals of its target node.
	 */
	public static boolean isValidTargetTerminal(TerminalToTerminalLink connection){
		boolean isSelectedTargetTerminalValid = false;

		if( (((Connection) connection).getTargetNode() != null) &&
			(connection.getTargetTerminal() != null)){
						
			Terminal targetTerminal = connection.getTargetTerminal();
			String targetTerminalName = targetTerminal.getName();
			List targetTerminals = ((Connection) connection).getTargetNode().getInTerminals();
			for(int i=0; i<targetTerminals.size(); i++){
				// Both equals() and an identical name are required; a terminal whose name is null
				// throws here.
				if( (targetTerminals.get(i).equals(targetTerminal)) && 
					(((Terminal)(targetTerminals.get(i))).getName().equals(targetTerminalName))){
						isSelectedTargetTerminalValid = true;
						break;				
				}
			}
		}
		return isSelectedTargetTerminalValid;	
	}



	/**
	 * Convert the model to Draw2D Point
	 */	
	public static  com.ibm.etools.draw2d.geometry.Point to2DPoint(com.ibm.etools.ocm.model.Point point) {
		// Coordinates are copied field by field; no unit or origin conversion happens in either
		// direction.
		return new com.ibm.etools.draw2d.geometry.Point(point.x, point.y);
	}
	
	/**
	 * Convert a Draw2D Point to the model point.
	 */
	public static  com.ibm.etools.ocm.model.Point toViewPoint(com.ibm.etools.draw2d.geometry.Point point) {
		return new com.ibm.etools.ocm.model.Point(point.x, point.y);
	}

	/**
	 * Convert the model to Draw2D Dimension
	 */	
	public static  com.ibm.etools.draw2d.geometry.Dimension to2Ddimension(com.ibm.etools.ocm.model.Dimension dimension) {
		return new com.ibm.etools.draw2d.geometry.Dimension(dimension.width, dimension.height);
	}
	
	/**
	 * Convert a Draw2D Dimension to the model Dimension.
	 */
	public static  com.ibm.etools.ocm.model.Dimension toViewDimension(com.ibm.etools.draw2d.geometry.Dimension dimension) {
		return new com.ibm.etools.ocm.model.Dimension(dimension.width, dimension.height);
	}

	/**
	 * Convert the model to Draw2D Rectangle
	 */	
	public static  com.ibm.etools.draw2d.geometry.Rectangle to2DRectangle(com.ibm.etools.ocm.model.Rectangle rectangle) {
		return 
		   new com.ibm.etools.draw2d.geometry.Rectangle(
		   	rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}
	
	/**
	 * Convert a Draw2D Rectangle to the model Rectangle.
	 */
	public static  com.ibm.etools.ocm.model.Rectangle toViewRectangle(com.ibm.etools.draw2d.geometry.Rectangle rectangle) {
		return 
			new com.ibm.etools.ocm.model.Rectangle(
		   	rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}


}
