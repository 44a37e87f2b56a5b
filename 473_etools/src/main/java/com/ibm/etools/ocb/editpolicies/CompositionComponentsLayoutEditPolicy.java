/*
 * Layout policy for the graphical composition that maps creating, adding, deleting and orphaning a
 * child to commands that add a component to the composition or remove it. Adding reuses creation,
 * and orphaning reuses deletion, so each pair behaves the same.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.AddCompositionComponentCommand;
import com.ibm.etools.ocb.commands.DeleteCompositionComponentCommand;
import com.ibm.etools.ocb.editparts.CompositionGraphicalEditPart;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.View;

public class CompositionComponentsLayoutEditPolicy extends AnnotationConstraintLayoutInputPolicy {
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

/**
 * Returns the view.
 * @return View
 */
protected View getView()
	{
	// The view is looked up by the factory's view ID on the composition that the host displays.
	return OCBUtilities.getView((Composition)((CompositionGraphicalEditPart)getHost()).getModel(), OCBUtilities.getEditPartFactory(getHost()).getViewID());		
	}
protected Command primAddChildCommand(Object container, Object child)
	{
	// Adding an existing child gives the same command as creating a new one.
	return primCreateChildCommand(container,child);
	}
protected Command primCreateChildCommand(Object container, Object child)
	{
	AddCompositionComponentCommand reparent = new AddCompositionComponentCommand("Add");
	reparent.setComposition((Composition)container);
	reparent.setSetting(child);
	// The child index is not taken from the request; -1 is always passed.
	reparent.setIndex(-1);				
	return reparent;
	} 
/**
 * @param child com.ibm.etools.gef.EditPart
 */
protected Command primDeleteDependantCommand(EditPart child) 
	{
	Composition composition = (Composition)getHost().getModel();
	RefObject component = (RefObject)child.getModel();
	
	DeleteCompositionComponentCommand dcom = new DeleteCompositionComponentCommand("Delete");
	dcom.setSetting(component);		
	dcom.setComposition(composition);
	return dcom;
	}
protected Command primOrphanChildCommand(EditPart child) 
	{
	// Orphaning a child removes it from the composition just as deleting it does.
	return primDeleteDependantCommand(child);
	}
}
