/*
 * Builds the create and delete-dependant commands for a container. It takes the subclass's primary
 * command and chains in front of it the annotation commands that the supplied
 * AnnotationHelperPolicy returns for each listed child. If the primary command is null, the result
 * is null and no annotation commands are requested. Subclasses supply the primary commands and the
 * orphan, add, model-children and structure-update operations.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

import java.util.Iterator;
import java.util.List;

public abstract class
	AbstractContainerEditPolicyHelper
	implements IContainerEditPolicyHelper
	{

  public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
  
  protected abstract Command createCreateCommand(
	RefObject container, List entityInternalChildren, RefObject child);

  protected abstract Command createDeleteDependantCommand(
	RefObject entityInternal, List children);

  public Command getCreateCommand(
	RefObject container,
	List entityInternalChildren,
	RefObject child,
	AnnotationHelperPolicy annotationHelperPolicy)
	{
	Command primCreateCommand =
	  createCreateCommand(container, entityInternalChildren, child);
	if (primCreateCommand == null)
	  {
	  return null;
	  }
	else
	  {
	  // Annotation commands come from every entry of entityInternalChildren, not from the single
	  // child. Non-null ones are chained in list order and nulls are skipped. For example, with
	  // children [a, b] where only b yields a command, the result is b's command chained with the
	  // primary command.
	  Iterator i = entityInternalChildren.iterator();
	  Command descendantCommand = null;
	  while (i.hasNext())
		{
		Command annotationCommand =
		  annotationHelperPolicy.getCreateCommand((RefObject)i.next());
		if (annotationCommand != null)
		  {
		  if (descendantCommand != null)
			{
			descendantCommand =
			  descendantCommand.chain(annotationCommand);
			}
		  else
			{
			descendantCommand = annotationCommand;
			}
		  }
		}
	  if (descendantCommand != null)
		{
		// Chaining the annotation commands first puts them ahead of the primary create command.
		return descendantCommand.chain(primCreateCommand);
		}
	  else
		{
		return primCreateCommand;
		}
	  }
	}

  public Command getDeleteDependantCommand(
	RefObject entityInternal,
	List children,
	AnnotationHelperPolicy annotationHelperPolicy)
	{
	Command rc = createDeleteDependantCommand(entityInternal, children);
	if (rc == null)
	  {
	  return null;
	  }
	//get annotation commands for children
	Iterator i = children.iterator();
	Command deleteDependantCommand = null;
	// This loop collects the children's annotation delete commands the same way getCreateCommand
	// does.
	while (i.hasNext())
	  {
	  Command childCommand =
		annotationHelperPolicy.getDeleteDependantCommand((RefObject)i.next());
	  if (childCommand != null)
		{
		if (deleteDependantCommand != null)
		  {
		  deleteDependantCommand =
			deleteDependantCommand.chain(childCommand);
		  }
		else
		  {
		  deleteDependantCommand = childCommand;
		  }
		}
	  }

	if (deleteDependantCommand != null)
	  {
	  // The annotation deletions are placed ahead of the subclass's delete command.
	  rc = deleteDependantCommand.chain(rc);
	  }
	return rc;		  	
	}
	
  public abstract boolean isStructureUpdate(
	RefObject refObject, RefStructuralFeature refStructuralFeature);
	
  public abstract Command getOrphanChildrenCommand(
	RefObject entityInternal,
	List childrenToRemove);

  public abstract List getModelChildren(RefObject entityInternal);

  public abstract Command getAddChildrenCommand(
	RefObject targetInternal,
	List childrenToAdd,
	RefObject entityAfter);
   
}
