/*
 * Factory for the "flowNodesViewer" view. A composition gets a flow-node graphical or tree edit
 * part. Any other model gets its OCM decorator's edit part when there is one, and otherwise a
 * FlowNodeGraphicalEditPart. Two static helpers build the outline parts for components and for
 * operations.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocm.Composition;

public class FlowNodesEditPartFactory extends AbstractEditPartFactory
{
public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$



public EditPart createCompositionEditPart(Composition composition)
{
return new CompositionFlowNodesGraphicalEditPart(composition);
}

public EditPart createCompositionTreeEditPart(Composition composition)
{
return new CompositionFlowNodesTreeEditPart(composition);
}

public EditPart createCompositionTreeEditPart(
	Composition composition,
	boolean isSelectionLinkedToEditor)
{
return new CompositionFlowNodesTreeEditPart(
	composition,
	isSelectionLinkedToEditor);
}


public static EditPart createComponentsRelatedToOperationTreeEditPart(RefObject model)
{
	return new FlowOutlineComponentsTreeEditPart(model);
}

public static EditPart createOperationPerformedByComponentTreeEditPart(RefObject model)
{
	// FlowOutlineComponentsTreeEditPart.createChild calls this for each behavior of a component's
	// meta type.
	return new FlowOutlineOperationsTreeEditPart(model);
}

public String getViewID(){
    return "flowNodesViewer"; //$NON-NLS-1$
}

public EditPart createEditPart(RefObject model)
{
//Decorator lookup
EditPart decoratorEditPart = AbstractEditPartFactory.createEditPartFromOCMDecorator(model);
// The decorator's part takes precedence; the default part is built only when the lookup returns
// null.
if (decoratorEditPart != null)
	return decoratorEditPart;

//Default behavior
return new FlowNodeGraphicalEditPart(model);
}
}
