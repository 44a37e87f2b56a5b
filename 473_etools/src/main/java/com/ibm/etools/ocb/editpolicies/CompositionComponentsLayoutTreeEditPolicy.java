/*
 * Tree-viewer layout policy for composition components that builds add, delete and move commands.
 * Deleting a component also deletes every connection where it is the source or target, all in one
 * compound command. Moving is a removal from the host's composition chained with an add to the new
 * container at the given index.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.AddCompositionComponentCommand;
import com.ibm.etools.ocb.commands.DeleteCompositionComponentCommand;
import com.ibm.etools.ocb.commands.DeleteCompositionConnectionCommand;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;

import java.util.Iterator;
import java.util.List;

public class CompositionComponentsLayoutTreeEditPolicy extends AnnotationConstraintLayoutTreeEditPolicy {
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

protected Command primCreateChildCommand(Object container, Object child, int index) 
	{
	AddCompositionComponentCommand reparent = new AddCompositionComponentCommand(OCBNls.RESBUNDLE.getString("Add_part_command"));
	reparent.setComposition((Composition)container);
	reparent.setSetting(child);
	// Unlike the graphical policy, the tree keeps the drop index the request supplies.
	reparent.setIndex(index);				
	return reparent;
	}
protected Command primDeleteDependantCommand(EditPart child)
	{
	CompoundCommand command = new CompoundCommand(OCBNls.RESBUNDLE.getString("Delete_part_command"));
	
	Composition composition = (Composition)getHost().getModel();
	RefObject component = (RefObject)child.getModel();
	
	DeleteCompositionComponentCommand dcom = new DeleteCompositionComponentCommand(OCBNls.RESBUNDLE.getString("Delete_part_command"));
	dcom.setSetting(component);		
	dcom.setComposition(composition);
	// The component's own delete goes first in the compound, followed by deletes for connections
	// where it is the source, then for those where it is the target.
	command.add(dcom);
	
	List list = OCBUtilities.getSourceComponentConnectionsTo(component);
	Iterator iterator = list.iterator();
	while (iterator.hasNext())
		command.add(new DeleteCompositionConnectionCommand((Connection) iterator.next(), "source deleted"));				
	list = OCBUtilities.getTargetComponentConnectionsTo(component);
	iterator = list.iterator();
	while (iterator.hasNext())
		command.add(new DeleteCompositionConnectionCommand((Connection) iterator.next(), "target deleted"));				
	

	return command;	
	}
protected Command primMoveDependantCommand(
	Object newContainer,
	EditPart child,
	int index) {
	
	DeleteCompositionComponentCommand orphan;		 
	orphan = new DeleteCompositionComponentCommand(OCBNls.RESBUNDLE.getString("Delete_part_command"));
	
	// remove the component from the current composition, then add it to the new container
	orphan.setSetting(child.getModel());
	orphan.setComposition((Composition)getHost().getModel());
	// chain runs the orphan before the add, so the component is out of the old composition before
	// it joins the new one.
	Command command = orphan.chain(primCreateChildCommand(newContainer, child.getModel(), index));
	return command;
	
	}
}
