/*
 * Builds undoable commands that add or remove the annotations of a model object and of every
 * object nested inside it, working against one composition. Each public method first walks the
 * containment tree with addAllAnnotations to gather annotations depth-first, parent before
 * children. It then wraps one add or delete command per annotation in a single compound command.
 * When the walk finds nothing, it returns null rather than an empty compound. The delete-dependant
 * variant also queues commands that cancel the view setting of each annotation's visual infos.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.emf.commands.CancelAttributeSettingCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.AddCompositionAnnotationCommand;
import com.ibm.etools.ocb.commands.DeleteCompositionAnnotationCommand;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AnnotationHelperPolicy
	{
public static final String copyright = "(c) Copyright Sample Vendor 2001.";
/**
 * Model whose subtree getDeleteCommand scans; it is set once by the constructor and never changed.
 */
protected RefObject fModel;
/**
 * Composition that every built command targets, whichever model the annotations come from.
 */
protected Composition fComposition;

public AnnotationHelperPolicy(RefObject model, Composition composition)
	{
	fModel = model;	
	fComposition = composition;	
	} 
/**
 * Collects the annotation of the model and of all objects it contains, recursively.
 */
protected void addAllAnnotations(RefObject model, List list) 
	{
	// The model's own annotation is added before its contents are walked, so a parent's annotation
	// always precedes its children's in the list.
	Annotation annotation = OCBUtilities.getAnnotationFor(model);	
	if( annotation != null ) list.add(annotation);
	
	List attributes = ((RefBaseObject)model).refContains();	
	Iterator iterator = attributes.iterator();	
	while( iterator.hasNext() )
		{
		Object current = iterator.next();
		
		// A contained value may be a collection, so its elements are walked one level down; only
		// RefObject elements are recursed into, and other values are skipped.
		if( current instanceof Collection )
			{
			Iterator c_iterator = ((Collection)current).iterator();				
			while( c_iterator.hasNext() )
				{
				Object current_next = c_iterator.next();
				if( current_next instanceof RefObject ) addAllAnnotations((RefObject)current_next, list);				
				}
			}
		else if( current instanceof RefObject )
			{
			addAllAnnotations((RefObject)current, list);							
			}	 		
		}	
	}
public Command getCreateCommand(RefObject model) 
	{
	ArrayList annotations = new ArrayList();

	// For a model with two annotated children, the list holds the model's annotation, if any, then
	// each child's in containment order.
	addAllAnnotations(model, annotations);	
	if( annotations.size() > 0)
		{
		Composition composition = fComposition;	 
		 	
		// The outer command and each inner command use the same localized label, so undo shows one
		// name for the whole addition.
		CompoundCommand ccommand = new CompoundCommand(OCBNls.RESBUNDLE.getString("Add_subpart_to_composition_command"));

		for( int n = 0; n < annotations.size(); n++)
			{
			Annotation annotation = (Annotation)annotations.get(n);		
			AddCompositionAnnotationCommand command = new AddCompositionAnnotationCommand(OCBNls.RESBUNDLE.getString("Add_subpart_to_composition_command"), annotation);
			command.setComposition(composition);
			// Each command gets the same -1 index; the index is not derived from the annotation's
			// position in the list.
			command.setIndex(-1);
			ccommand.add(command);								
			}				
		return ccommand;						 
		}
	else
		return null;		
	}
/**
 * @param object java.lang.Object
 */
public Command getCreateCommand(Object object) {
	// Bridge for untyped callers; a non-RefObject argument raises ClassCastException.
	return getCreateCommand((RefObject) object);
}
public Command getDeleteCommand(Request request) 
	{
	ArrayList annotations = new ArrayList();

	// The request is not consulted; the subtree scanned is always the fModel given at
	// construction.
	addAllAnnotations(fModel, annotations);	
	if( annotations.size() > 0)
		{
		Composition composition = fComposition;	 
		 	
		CompoundCommand ccommand = new CompoundCommand(OCBNls.RESBUNDLE.getString("Delete_subpart_command"));

		for( int n = 0; n < annotations.size(); n++)
			{
			Annotation annotation = (Annotation)annotations.get(n);		
			DeleteCompositionAnnotationCommand command = new DeleteCompositionAnnotationCommand(OCBNls.RESBUNDLE.getString("Delete_subpart_command"), annotation);
			command.setTarget(composition);
			ccommand.add(command);								
			}				
		return ccommand;		 
		}
	else
		return null;
	}
/**
 * @param part com.ibm.etools.gef.EditPart
 */
public Command getDeleteDependantCommand(EditPart part) {
	// The edit part's model must be a RefObject, or the cast fails.
	return getDeleteDependantCommand((RefObject)part.getModel());
}
public Command getDeleteDependantCommand(RefObject parentModel) 
	{
	ArrayList annotations = new ArrayList();
 
	addAllAnnotations(parentModel, annotations);
	 
	if( annotations.size() > 0)
		{
		Composition composition = fComposition;	 
		 	
		CompoundCommand ccommand = new CompoundCommand(OCBNls.RESBUNDLE.getString("Delete_subpart_command"));

		for( int n = 0; n < annotations.size(); n++)
			{
			Annotation annotation = (Annotation)annotations.get(n);		
			DeleteCompositionAnnotationCommand command = new DeleteCompositionAnnotationCommand(OCBNls.RESBUNDLE.getString("Delete_subpart_command"), annotation);
			command.setTarget(composition);
			ccommand.add(command);								
						
			// Commands are queued per annotation: its delete command first, then one cancel for
			// each of its visual infos. For example, annotation A with two infos followed by B
			// gives: delete A, cancel, cancel, delete B.
			Iterator iterator = annotation.getVisualInfo().iterator();	
			while( iterator.hasNext() )
				{
				// cancel the view setting of each visual info of the annotation
				VisualInfo vi = (VisualInfo)iterator.next();					 
				CancelAttributeSettingCommand cacommand = new CancelAttributeSettingCommand(OCBNls.RESBUNDLE.getString("Remove_visual_information_command"));
				cacommand.setTarget(vi);
				cacommand.setAttribute(OCMFactoryImpl.getPackage().getVisualInfo_View());
				// The current view is captured now as the value to cancel, so the command records
				// which setting it clears.
				cacommand.setAttributeSettingValue(vi.getView());
				ccommand.add(cacommand);					
				}				
			}				
		 	 		
		return ccommand;		 
		}		 
	else
		return null;
	}
}
