/*
 * Tree container edit policy that pairs each create and delete-dependant command from the subclass
 * with the matching annotation command from an AnnotationHelperPolicy, and builds move commands
 * from tree indexes. setHost builds that helper, so it has to run before any create or
 * delete-dependant request; until then the field is null. Adding parts from another container
 * yields null.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.editpolicies.AbstractTreeContainerEditPolicy;
import com.ibm.etools.gef.requests.ChangeBoundsRequest;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.requests.ForwardedRequest;
import com.ibm.etools.gef.requests.GroupRequest;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Composition;

import java.util.List;

/**
 * Tree container edit policy that keeps the annotations of the created and
 * deleted children in step with the model.
 */
public abstract class AnnotationConstraintLayoutTreeEditPolicy
	extends AbstractTreeContainerEditPolicy
	{

  public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

  protected AnnotationHelperPolicy fAnnotationHelperPolicy;

  protected Command createCreateCommand(
	Object container,
	CreateRequest request,
	Object constraint,
	int index)
	{
	Object child = request.getNewObject();
	Command result = null;
	// A null here makes the whole create return null, and no annotation command is requested.
	Command populateCommand = primCreateChildCommand(container, child, index);
	if (populateCommand == null)
	  return null;
	//annotation:
	Command createAnnotationCommand = fAnnotationHelperPolicy.getCreateCommand(child);
	if (createAnnotationCommand == null)
	  {
	  result = populateCommand;
	  }
	else
	  {
	  CompoundCommand createCommand = new CompoundCommand(OCBNls.RESBUNDLE.getString("Create_part_command")); //$NON-NLS-1$
	  // The annotation command is added before the populate command, so it runs first within the
	  // compound.
	  createCommand.add(createAnnotationCommand);
	  createCommand.add(populateCommand);
	  result = createCommand;
	  }
	return result;
	}
	
  /**
   * Adding parts from elsewhere is not supported.
   */
  protected Command getAddCommand(ChangeBoundsRequest coor)
	{
	return null;
	}

  /**
   * Handles the delete dependant request with knowledge specific to this
   * annotation policy; other requests go to the superclass.
   */
  public Command getCommand(Request request)
	{
	{
	  // Only the "delete dependant" request type is intercepted; every other type goes to the
	  // superclass.
	  if (request.getType().equals("delete dependant"))
		{
		return getDeleteDependantCommand(request);
		}
	  return super.getCommand(request);
	}
	}
	
  /**
   * Encapsulate the DeleteDependant commands with respect to annotation
   */
  protected Command getDeleteDependantCommand(Request requestPassed)
	{
	ForwardedRequest delete = (ForwardedRequest) requestPassed;
	EditPart myChildPart = (EditPart) delete.getSender();
	//native: this is a helper-specific Command and is already configured
	//to work!
	Command primDCommand = primDeleteDependantCommand(myChildPart);
	//annotation:
	Command dependantAnnotationCommand =
	  this.fAnnotationHelperPolicy.getDeleteDependantCommand(myChildPart);
	// This branch calls chain on primDCommand, so it relies on the subclass returning a non-null
	// command whenever an annotation command exists. Here the annotation command is chained after
	// the primary one, the reverse of the create order.
	if (dependantAnnotationCommand != null)
	  return primDCommand.chain(dependantAnnotationCommand);
	//else
	return primDCommand;
	}

  protected abstract Command primCreateChildCommand(
	Object containerInternal,
	Object theChild,
	int index);

  protected abstract Command primDeleteDependantCommand(EditPart aEditPart);

  protected abstract Command primMoveDependantCommand(
	Object containerInternal,
	EditPart child,
	int index);

  protected Command getCreateCommand(CreateRequest request)
	{
	EditPart parent = getHost();
	// The constraint is null because the tree has no layout constraint. The insertion index is the
	// tree item at the request location.
	return createCreateCommand(
	  parent.getModel(),
	  request,
	  null,
	  findIndexOfTreeItemAt(request.getLocation()));
	}

  protected Command getMoveChildrenCommand(ChangeBoundsRequest request)
	{
	CompoundCommand result = new CompoundCommand();
	Object container = getHost().getModel();
	List parts = ((GroupRequest) request).getEditParts();
	List children = getHost().getChildren();
	// The target index is computed once, so every moved part targets the same index.
	int maxIndex = findIndexOfTreeItemAt(request.getLocation());
	
	for (int i=0; i<parts.size(); i++)
	  {
	  EditPart part = (EditPart) parts.get(i);
	  int index = maxIndex;
	  int oldIndex = children.indexOf( part );
	  // Dropping a part at its own index, or directly after itself, makes the whole move
	  // unexecutable. For example, a part at index 2 dropped at index 2 or 3 does this. A part not
	  // among the children gives -1, which trips the check only for index 0.
	  if ((oldIndex == index) || ((oldIndex + 1) == index))
		{
		result.add(UnexecutableCommand.INSTANCE);
		return result;
		}
	  result.add( primMoveDependantCommand( container, part, index ));
	  }
	return result;
	}

  public void setHost(EditPart ep)
	{
	super.setHost(ep);
	Composition comp = OCBUtilities.getComposition(ep);
	// The helper policy is built from the host's model and the composition found for the host edit
	// part. It is replaced on every setHost.
	this.fAnnotationHelperPolicy = new AnnotationHelperPolicy((RefObject)ep.getModel(), comp);
	}

}
