package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.emf.EMFPlugin;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.requests.ForwardedRequest;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.ApplyAnnotationVisualInfoCommand;
import com.ibm.etools.ocb.commands.ApplyVisualConstraintCommand;
import com.ibm.etools.ocb.commands.ApplyVisualLocationCommand;
import com.ibm.etools.ocb.commands.DeleteAnnotationVisualInfoCommand;
import com.ibm.etools.ocb.model.ClassDecoratorPolicy;
import com.ibm.etools.ocm.Annotation;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.KeyedConstraint;
import com.ibm.etools.ocm.KeyedLocation;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.OCMFactory;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.model.Dimension;
import com.ibm.etools.ocm.model.Point;
import com.ibm.etools.ocm.model.Rectangle;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Provides a concrete behavior for a XYLayoutEditPolicy subclass which
 * interacts with annotations. It is designed to be extended for each
 * particular set of annotations with which an XYLayoutEditPolicy might
 * interact.
 */
public abstract class AnnotationConstraintLayoutInputPolicy
	extends XYLayoutInputPolicyVCE
	{

  public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
 
  protected AnnotationHelperPolicy fAnnotationHelperPolicy;

  /**
   * The add is refused when the parent cannot take the child; a missing constraint command alone
   * still allows a plain add.
   */
  protected Command createAddCommand(EditPart child, Object constraint)
	{
	RefObject parentEntity = (RefObject) getHost().getModel();
	Object anObject = child.getModel();
	Command populateCommand = primAddChildCommand(parentEntity, anObject);
	if (populateCommand == null)
	  {
	  return null;
	  }
	IConstraintHelper ich = getNewHelper(anObject);
	Command changeConstraintCommand = primChangeConstraintCommand(anObject, constraint, ich);
	Command result;
	if (changeConstraintCommand == null)
	  {
	  result = populateCommand;
	  }
	else
	  {
	  // The constraint change is added before the populate command, so the annotation is updated
	  // before the child joins the parent.
	  CompoundCommand addCommand =
		new CompoundCommand(OCBNls.RESBUNDLE.getString("Add_part_command")); //$NON-NLS-1$
	  addCommand.add(changeConstraintCommand);
	  addCommand.add(populateCommand);
	  result = addCommand;
	  }
	return result;
	}
  
  protected Command createChangeConstraintCommand(
	EditPart child,
	Object constraint)
	{
	Command result;
	IConstraintHelper ich = getCurrentHelper(child);
	result =
	  primChangeConstraintCommand(
		child.getModel(),
		constraint,
		ich);
	return result;
	}

  /**
   * Gets the appropriate annotation for the specified o
   * @param o Node or Connection for which the corresponding 
   * OCM:Annotation object is desired
   * @return An OCM:Annotation object or null if there is none that matches 
   * the criteria
   */
  protected Annotation getAnnotationFor(Object o)
	{
	Annotation anAnnotation;
	// Starts as an empty list so the search below simply finds nothing when the object has no
	// composition or is neither Node nor Connection.
	List annotations = new EListImpl();

	if (o != null)
	  {
	  if (o instanceof Node)
		{
		Composition comp = ((Node) o).getComposition();
		if (comp != null)
		  annotations = comp.getAnnotations();
		}
	  else if (o instanceof Connection)
		{
		Composition comp = ((Connection) o).getComposition();
		if (comp != null)
		  annotations = comp.getAnnotations();
		}

	  for (int index = 0; index < annotations.size(); index++)
		{
		anAnnotation = (Annotation) annotations.get(index);
		// Matching is by identity, not equals, and the first annotation found wins.
		if (anAnnotation.getAnnotates() == o)
		  {
		  return anAnnotation;
		  }
		}
	  }
	return null;
	}

  protected Command getCreateCommand(CreateRequest request)
	{
	Object child = request.getNewObject();
	Object parent = getHost().getModel();
	Object constraint =
	  translateToModelConstraint(getConstraintFor(request));
	Command result = null;
	Command populateCommand = primCreateChildCommand(parent, child);
	if (populateCommand == null)
	  return null;
	//native: 
	IConstraintHelper ich = getNewHelper(child);
	// The constraint is computed from the request before any command runs, so the new child's
	// annotation must already be reachable through its composition for it to be recorded.
	Command changeConstraintCommand = primChangeConstraintCommand(child, constraint, ich);
	//annotation:
	Command createAnnotationCommand = fAnnotationHelperPolicy.getCreateCommand(child);
	//if both are null:
	if (changeConstraintCommand == null && createAnnotationCommand == null)
	  {
	  result = populateCommand;
	  }
	else
	//at least one of them is not null:
	  {
	  CompoundCommand createCommand =
		new CompoundCommand(
		  OCBNls.RESBUNDLE.getString("Create_part_command")); //$NON-NLS-1$
	  // Null entries are passed as they stand to the compound command; the order is constraint,
	  // then annotation, then populate.
	  createCommand.add(changeConstraintCommand);
	  createCommand.add(createAnnotationCommand);
	  createCommand.add(populateCommand);
	  result = createCommand;
	  }
	return result;
	}

  /**
   * @param childPart The EditPart whose IConstraintHelper we need
   * @return The helper of the EditPart if it implements
   * IHasConstraintHelper, otherwise null.
   */
  protected IConstraintHelper getCurrentHelper(EditPart childPart)
	{
	IConstraintHelper result = null;
	if (childPart instanceof IHasConstraintHelper)
	  {
	  IHasConstraintHelper haveHelper = (IHasConstraintHelper) childPart;
	  result = haveHelper.getConstraintHelper();
	  }
	return result;
	}

  /**
   * @param anObject The EMF model object whose IConstraintHelper we need
   * @return The helper returned by the static getNewConstraintHelper() of
   * the object's graph view class, or null if there is none.
   */
  protected IConstraintHelper getNewHelper(Object anObject)
	{
	// The helper comes from a static getNewConstraintHelper() on the child's graph view class,
	// found by reflection.
	Class helperHost = null;
	IConstraintHelper result = null;
	try
	  {
	  String helperHostName =
		ClassDecoratorPolicy.getGraphViewClassname(
		  (EClassifier) ((RefObject) anObject).refMetaObject());
	  helperHost = EMFPlugin.getClassFromString(helperHostName);
	  if (helperHost != null)
		{
		try
		  {
		  Class checkInterface =
			Class.forName(IHasConstraintHelper.class.getName());
		  if (checkInterface.isAssignableFrom(helperHost))
			{
			Method getIt = helperHost.getMethod("getNewConstraintHelper", null); //$NON-NLS-1$
			// Any failure while reflecting is swallowed and leaves the result null, so callers
			// must handle a missing helper.
			result = (IConstraintHelper) getIt.invoke(null, null);
			}
		  }
		catch (Throwable a)
		  {
		  //an interface didn't exist 'up the cast', or something
		  //didn't go right..
		  }
		}
	  }
	catch (ClassNotFoundException cnfe)
	  {
	  // Only a class that cannot be found is logged, as a warning with an empty message.
	  Status status =
		new Status(
		  IStatus.WARNING,
		  OCBPlugin.getPlugin().getDescriptor().getUniqueIdentifier(),
		  0,
		  "",
		  cnfe);//$NON-NLS-1$
	  OCBPlugin.getPlugin().getLog().log(status);
	  }
	return result;
	}

  /**
   * @return Is either null (i.e. NOOP for this child), or the result
   * of triggering all of the necessary commands to remove the annotation for
   * the object being deleted, having the Node-specific helper delete a model
   * or other GEF-related resources, and performing any operations necessary
   * for the object to be deleted in the first place.
   */
  protected Command getDeleteDependantCommand(Request deletereq)
	{
	// The request must be a ForwardedRequest whose sender is the child EditPart; any other request
	// type fails the cast.
	ForwardedRequest req = (ForwardedRequest) deletereq;
	EditPart childPart = (EditPart) req.getSender();

	CompoundCommand allCommands = new CompoundCommand();
	//native: the helper has a function for tearing down what's built "under it"
	Command primDeleteCommand = primDeleteDependantCommand(childPart);
	if (primDeleteCommand != null)
	  allCommands.add(primDeleteCommand);
	//annotation:
	Command deleteAnnotationCommand =
	  fAnnotationHelperPolicy.getDeleteDependantCommand(childPart);
	if (deleteAnnotationCommand != null)
	  allCommands.add(deleteAnnotationCommand);
	// Returning null rather than an empty compound keeps the caller from executing a no-op.
	if (allCommands.isEmpty())
	  return null; //either no helper existed, or no annotation existed for the Node.. 
	else
	  return allCommands;

	}

  protected abstract View getView();

  /**
   * @return interaction of primOrphan and annotation deletion
   */
  protected Command getOrphanChildrenCommand(Request request)
	{
	ForwardedRequest rreq = (ForwardedRequest) request;
	EditPart child = rreq.getSender();
	// Only the visual info for this policy's view is removed; info the annotation holds for other
	// views stays.
	Annotation cannote =
	  OCBUtilities.getAnnotationFor((RefObject) child.getModel());
	VisualInfo visInfo;
	Command delAnnCommand = null;
	if (cannote != null)
	  {
	  visInfo = cannote.getVisualInfo(this.getView());
	  if (visInfo != null)
		{
		DeleteAnnotationVisualInfoCommand d =
		  new DeleteAnnotationVisualInfoCommand(
			OCBNls.RESBUNDLE.getString("Remove_visual_information_command"), this.getView());  //$NON-NLS-1$
		d.setTarget(cannote);
		d.setVisualInfo(visInfo);
		delAnnCommand = d;
		}
	  //else the delAnnCommand is null..
	  }
	//else the delAnnCommand is null..
	Command basicOrphan = primOrphanChildCommand(child);
	Command result;
	// When either part is missing the other is returned alone, so a null result means neither the
	// orphan nor the annotation cleanup applies.
	if (delAnnCommand == null)
	  {
	  result = basicOrphan;
	  }
	else if (basicOrphan == null)
	  {
	  result = delAnnCommand;
	  }
	else
	  {
	  CompoundCommand orphanCommand =
		new CompoundCommand(
		  OCBNls.RESBUNDLE.getString("Orphan_part_command")); //$NON-NLS-1$
	  orphanCommand.add(delAnnCommand);
	  orphanCommand.add(basicOrphan);
	  result = orphanCommand;
	  }
	return result;
	}
  
  /**
   * Returns the Command that adds the child to the parent model, or null.
   */
  protected abstract Command primAddChildCommand(Object p, Object c);

  /**
   * Builds the Command that records the constraint in the child's annotation
   * and, if the child's helper doesn't use the annotation for its constraint,
   * lets the helper resize the child. Returns null if nothing changes.
   */
  protected Command primChangeConstraintCommand(
	Object child,
	Object constraint,
	IConstraintHelper ich)
	{
	RefObject anObject = (RefObject) child; 
	Command rc = null;
	//annotation first: model information is most important:
	Annotation cannote = this.getAnnotationFor(anObject);
	// The constraint must be a model Rectangle; its location and size are split out because a
	// location-only entry stores just the point.
	Rectangle rect = (Rectangle) constraint;
	Point point		= new Point( rect.x, rect.y );
	Dimension size	= new Dimension( rect.width, rect.height );
	
	if (cannote != null)
	  {
	  View view = this.getView();
	  VisualInfo vi = cannote.getVisualInfo(view);
	  if (vi == null)
		{
		// A first-time entry stores the whole rectangle only for helpers that use the annotation
		// for their constraint; otherwise only the location, with size left to the helper.
		OCMFactory ocmfac = ((OCMPackage) RefRegister.getPackage("OCM.xmi")).getOCMFactory(); //$NON-NLS-1$
		vi = ocmfac.createVisualInfo();
		KeyedValue cons = null;
		if( ich instanceof UseAnnotationForConstraintHelper )
		  {
		  cons = ocmfac.createKeyedConstraint();
		  ((KeyedConstraint) cons).setValue( rect );
		  }
		else
		  {
		  cons = ocmfac.createKeyedLocation();
		  ((KeyedLocation) cons).setValue( point );
		  }
		cons.setKey("com.ibm.etools.ocm.model.visualconstraintkey"); //$NON-NLS-1$
		((KeyedValueHolder) vi).getKeyedValues().add(cons);
		ApplyAnnotationVisualInfoCommand cmd =
		  new ApplyAnnotationVisualInfoCommand(
			OCBNls.RESBUNDLE.getString("Change_object_constraint_command"), view); //$NON-NLS-1$
		cmd.setTarget(cannote);
		cmd.setNewInfo(vi);
		rc = cmd;
		}
	  else
		{
		//we can do a comparison here before creating the Command:
		// get the VC:
		KeyedValue vc =
		  ((KeyedValueHolder) vi).getKeyedValue(
			"com.ibm.etools.ocm.model.visualconstraintkey"); //$NON-NLS-1$
		// get its value and call getLocation() the normal way:
		Object vca = null;
		Point location = null;
		if( vc != null ){
		  vca = vc instanceof KeyedLocation 
				   ? (Object) ((KeyedLocation) vc).getValue()
				   : (Object) ((KeyedConstraint) vc).getValue();
		}
		if( vca != null ){
		  location = vca instanceof Point
					   ? (Point) vca
					   : ((Rectangle)vca).getLocation();
		}
		// A missing stored location counts as moved, so a command is always built for it.
		boolean differentLocations = location == null || !location.equals( point );
		// Size can only differ when a full rectangle is stored; a point-only entry never reports a
		// size change.
		boolean differentSize = vca instanceof Rectangle 
								  ? ! ((Rectangle) vca).getSize().equals(size)
								  : false;
		if( differentLocations || differentSize ){
		  // A stored rectangle must be rewritten on any change, while a stored point needs only a
		  // location update.
		  if( differentSize || (vc instanceof KeyedConstraint && differentLocations) ){
			ApplyVisualConstraintCommand cmd =
			  new ApplyVisualConstraintCommand(
				OCBNls.RESBUNDLE.getString("Update_constraint_command")); //$NON-NLS-1$
			cmd.setTarget(vi);
			// When both location and size differ, setting the whole rectangle covers both.
			if( differentLocations )
			  cmd.setConstraint(rect);
			else if( differentSize )
			  cmd.setSize(size);
			rc = cmd;
		  } else if( differentLocations ) {
			ApplyVisualLocationCommand loc =
			  new ApplyVisualLocationCommand(
				OCBNls.RESBUNDLE.getString("Update_constraint_command")); //$NON-NLS-1$
			loc.setTarget(vi);
			loc.setLocation( point );
			rc = loc;
		  }
		} //otherwise nothing changed
		else rc = null;
		}
	  }
	//let the helper resize the child, unless it relies on the annotation:
	if( ich != null && !( ich instanceof UseAnnotationForConstraintHelper ) ){
	  Command constraintCmd = ich.createResizeCommand( (RefObject) child, size );
	  if( constraintCmd != null  ){
		if( rc != null ){
		  // An existing compound is extended in place; otherwise the annotation command is wrapped
		  // so it runs before the resize.
		  if(rc instanceof CompoundCommand )
			((CompoundCommand)rc).add( constraintCmd );
		  else {
			CompoundCommand cmc = new CompoundCommand();
			cmc.add(rc); cmc.add(constraintCmd);
			rc = cmc;
		  }
		} else rc = constraintCmd;
	  }
	}
	return rc;
	}

  /**
   * Returns the Command that creates the child in the parent model, or null.
   */
  protected abstract Command primCreateChildCommand(Object p, Object c);

  protected abstract Command primDeleteDependantCommand(EditPart anEditPart);

  /**
   * Returns the Command that removes the child from its parent, or null.
   */
  protected abstract Command primOrphanChildCommand(EditPart child);

  public void refreshFromEditPart(RefStructuralFeature sf)
	{
	// intentionally does nothing
	}
	
  /**
   * Refreshes the child's figure constraint from its annotation's visual
   * constraint and its helper, when the feature is null or an annotation
   * visual feature.
   */
  public void refreshFromEditPart(EditPart child, RefStructuralFeature sf)
 	{
	// A null feature forces a refresh; otherwise only changes to the annotation's keyed values or
	// visual info matter.
	if (sf == null || OCMModelConstants.keyedValuesSF.equals(sf) || OCMModelConstants.annotationVisualInfoSF.equals(sf))
	 {
	 RefObject model = (RefObject) child.getModel();
	 com.ibm.etools.draw2d.geometry.Rectangle current = (com.ibm.etools.draw2d.geometry.Rectangle) ((GraphicalEditPart) getHost()).getFigure().getLayoutManager().getConstraint(((GraphicalEditPart) child).getFigure());
	 com.ibm.etools.draw2d.geometry.Rectangle parent;

	 /*basic XYLayout*/
	 if (current == null)
	  parent = new com.ibm.etools.draw2d.geometry.Rectangle(Integer.MIN_VALUE, Integer.MIN_VALUE, -1, -1);
	 else
	  parent = new com.ibm.etools.draw2d.geometry.Rectangle(current);

	 Annotation cannote = this.getAnnotationFor(model);
	 VisualInfo visInfo = null;
	 if (cannote != null)
	  visInfo = cannote.getVisualInfo(getView());
	 KeyedValue cons = null;
	 if (visInfo != null)
	  cons = ((KeyedValueHolder) visInfo).getKeyedValue("com.ibm.etools.ocm.model.visualconstraintkey"); //$NON-NLS-1$
	 if (cons instanceof KeyedLocation)
	  {
	  Point location = ((KeyedLocation) cons).getValue();
	  parent.x = location.x;
	  parent.y = location.y;
	  }
	 else if (cons instanceof KeyedConstraint)
	  {
	  Rectangle constraint = ((KeyedConstraint) cons).getValue();
	  parent.x = constraint.x;
	  parent.y = constraint.y;
	  parent.width = constraint.width;
	  parent.height = constraint.height;
	  }
	 else
	  {
	  // With no stored entry the location is marked unset while the current width and height are
	  // kept.
	  parent.y = Integer.MIN_VALUE;
	  parent.x = Integer.MIN_VALUE;
	  }
	 IConstraintHelper ich = this.getCurrentHelper(child);
	 if (ich != null)
	  {
	  Dimension proper = ich.refreshFromModel(model, sf);
	  if (proper != null)
		{
		parent.width = proper.width;
		parent.height = proper.height;
		}
	  }
	 // Only a known location is scaled by the zoom percentage, e.g. x 40 at zoom 150 becomes 60;
	 // the MIN_VALUE marker must not be scaled.
	 if (parent.x != Integer.MIN_VALUE && parent.y != Integer.MIN_VALUE)
	  {
	  int zoom = getZoomValue();
	  parent.x = parent.x * zoom / 100;
	  parent.y = parent.y * zoom / 100;
	  }
	 ((GraphicalEditPart) getHost()).getFigure().setConstraint(((GraphicalEditPart) child).getFigure(), parent);
	 }
	}
			  
  public void setHost(EditPart ep)
	{
	super.setHost(ep);
	Composition comp = OCBUtilities.getComposition(ep);
	// The annotation helper is rebuilt for every new host, so the policy must not be used before
	// setHost.
	this.fAnnotationHelperPolicy = new AnnotationHelperPolicy((RefObject)ep.getModel(), comp);
	setShowTargetConstraint(super.showgrid);
	}
  }
