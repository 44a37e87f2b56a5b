/*
 * Connects pattern annotations to the flow editor. It adds a pattern submenu to the context menu
 * and passes listener registration to the workspace annotation manager. It also keeps decorator
 * figures on the annotation layer in step with the composite's PatternAnnotations model.
 * updateAnnotationState first drops annotations whose alias attribute no longer exists on the
 * node, then attaches or detaches a decorator. The property callbacks remove or replace promoted
 * and user-defined property annotations whose target name no longer matches a descriptor in the
 * component's PropertyOrganizer chain. They run those changes on the editor's CommandStack and, in
 * most paths, refresh the annotations edit part through ppOrUdpChanged.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.fcb.contributors.IAnnotationUIContributor;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBGraphicalRootEditPart;
import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.figure.FCBNonChildDecorationLocator;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.pattern.capture.annotation.ui.actions.SelectTargetPropertiesAction;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.AddAnnotationCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.RemoveAnnotationCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.RemoveAnnotationTargetCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.RemoveAnnotationsCommand;
import com.ibm.etools.mft.pattern.capture.annotation.ui.edit.AnnotationsEditPartFactory;
import com.ibm.etools.mft.pattern.capture.annotation.ui.edit.PropertyAnnotationsEditPart;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.AnnotationDecorator;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.AnnotationDecoratorLocator;
import com.ibm.etools.mft.pattern.capture.annotation.ui.figures.AnnotationLayer;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationModelUtils;
import com.ibm.etools.mft.pattern.capture.annotation.ui.utils.PatternAnnotationUIUtils;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotations;
import com.ibm.etools.mft.pattern.capture.patternannotation.PropertyPatternAnnotation;
import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotationChangedListener;
import com.ibm.etools.pattern.capture.annotation.core.WorkspaceAnnotationManager;
import com.ibm.etools.pattern.capture.annotation.core.model.MFTFlowAnnotationModelConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Holds no instance state; every method works from its arguments, singletons or static utilities,
 * and factory-style methods return a new object on each call.
 */
public class PatternAnnotationUIContributor implements IAnnotationUIContributor {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	@Override
	public void addMenuGroup(IMenuManager menu) {
		// addMenuActions appends to this named group, so this must already have run on the same
		// menu.
		menu.add(new Separator(AnnotationUIConstants.ANNOTATION_GROUP));
	}

	@Override
	public void addMenuActions(IMenuManager menu, ActionRegistry actionRegistry) {
		// The action is used without a null check, so one must be registered under this ID; when
		// it is disabled the whole Pattern submenu is left out.
		IAction action = actionRegistry.getAction(SelectTargetPropertiesAction.ID);		
		if (action.isEnabled()){
			MenuManager patternMenu = new MenuManager(AnnotationUIMessages.menu_pattern); 
			
			patternMenu.add(action);
			menu.appendToGroup(AnnotationUIConstants.ANNOTATION_GROUP, patternMenu);
		}
	}
	
	@Override
	public Action[] createUIActions(IWorkbenchPart part) {
		return new Action[]{new SelectTargetPropertiesAction(part)}; 
	}

	@Override
	public void addAnnotationChangeListener(	IAnnotationChangedListener listener) {
		// Registration goes to the single workspace-wide manager rather than to this contributor,
		// so every add needs a matching remove.
		WorkspaceAnnotationManager.getInstance().addAnnotationChangeListener(listener);
		
	}

	@Override
	public void removeAnnotationChangeListener(IAnnotationChangedListener listener) {
		WorkspaceAnnotationManager.getInstance().removeAnnotationChangeListener(listener);	
	}

	@Override
	public Layer getAnnotationLayer(EditPart anEP) {		
		// Looks inside the root's primary layer for the child layer named ANNOTATION_LAYER.
		return PatternAnnotationUIUtils.getLayer(((FCBGraphicalRootEditPart)anEP.getRoot()).getLayer(LayerConstants.PRIMARY_LAYER), AnnotationUIConstants.ANNOTATION_LAYER);
	}

	@Override
	public void updateAnnotationState(FCBGraphicalEditorPart editorPart, GraphicalEditPart anEP) {
		// get selected component
		Object node = anEP.getModel();

		// The composite is the container of the root edit part's model; with no root there is no
		// model to read, so nothing changes.
		FCBCompositeEditPart primaryCEP = FCBUtils.getFCBRootEditPart(anEP.getViewer());
		if(primaryCEP == null) return;
		
		FCMComposite composite = (FCMComposite)((EObject)primaryCEP.getModel()).eContainer();
		PatternAnnotations patternAnnotations = composite.getPatternAnnotations();
		if(patternAnnotations == null){
			return;
		}
		List<AnnotationTarget> targets = patternAnnotations.getAnnotationTarget();
		
		
		// Without the annotation layer there is nowhere to add or remove decorators.
		AnnotationLayer layer = (AnnotationLayer)getAnnotationLayer(anEP);
		if(layer == null) return;

		
		// find the first annotation target that refers to this node
		AnnotationTarget annotationTarget = null;
		// Only the first target that lists this node is used; further targets that also list it
		// are ignored here.
		for(int i=0;i< targets.size();i++){
			AnnotationTarget candidate = targets.get(i); 
			if(candidate.getTargetObjects().contains(node)){
				annotationTarget = candidate;
				break;
			}
		}
		
		List<PatternAnnotation> oldAnnotations = new ArrayList<PatternAnnotation>(2);
		if(annotationTarget != null && !annotationTarget.getPatternAnnotation().isEmpty()){

			for(Iterator<PatternAnnotation> i = annotationTarget.getPatternAnnotation().iterator(); i.hasNext();){
				PatternAnnotation patternAnnotation = i.next();
				// An annotation is stale when the node has no attribute matching its alias id;
				// stale ones are collected first and removed in one call after the loop.
				if(!PatternAnnotationModelUtils.checkAttributeExists((EObject)node, patternAnnotation.getAliasId())){
					oldAnnotations.add(patternAnnotation);
				}
			}
			
			if(!oldAnnotations.isEmpty()){
				PatternAnnotationModelUtils.removeAnnotations(composite, oldAnnotations);
			}
		}

		
		// The same test runs again after the stale removal above; if it now fails, the else branch
		// detaches any decorator that is still shown.
		if(annotationTarget != null && !annotationTarget.getPatternAnnotation().isEmpty()){
			
			// The viewer's registry maps the model target to its edit part; without that edit part
			// no decorator can be obtained.
			PropertyAnnotationsEditPart anAnnotationsTargetEP = (PropertyAnnotationsEditPart)anEP.getViewer().getEditPartRegistry().get(annotationTarget);
			if(anAnnotationsTargetEP == null){
				return;
			}
			AnnotationDecorator decorator = anAnnotationsTargetEP.getAnnotationDecorator(editorPart, anEP);
			
			
			// check if we already have a decorator for this node and exit if so.
			if(layer.getChildren().contains(decorator)) return;
			
			// The decorator is added to the layer and also attached to its owner figure, which
			// positions it through the annotation locator.
			layer.add(decorator);
			
			IFigure owner = null;
			IFigure anOwner = anEP.getFigure(); 
			// For a node figure the locator is anchored to the node's main figure rather than the
			// outer figure.
			if (anOwner instanceof FCBNodeFigure)
			{
        owner = ((FCBNodeFigure)anOwner).getMainFigure();
        ((FCBNodeFigure)anOwner).attachNonChildDecoration(decorator, getAnnotationLocator(owner));
			}
			else if (anOwner instanceof ScalableFreeformLayeredPane)
			{
				// For the canvas itself, the first child is taken as the composition figure; the
				// decoration is attached only if it is one.
				List<?> children = anOwner.getChildren();
				IFigure fcbCompositionFigure = (IFigure)children.get(0);
				if(fcbCompositionFigure instanceof FCBCompositionFigure){
					((FCBCompositionFigure)fcbCompositionFigure).attachNonChildDecoration(decorator, getAnnotationLocator(fcbCompositionFigure));
				}
			}
			
			
		} else {
			
			// Remove it if anything has been affected 
			AnnotationDecorator theDecorator = layer.findDecoratorFor(anEP);
			// The layer finds the decorator for this edit part; with none there is nothing to
			// detach.
			if (theDecorator != null)
			{
				layer.remove(theDecorator);
			
				IFigure owner1 = null;
				IFigure anOwner1 = anEP.getFigure(); 
				if (anOwner1 instanceof FCBNodeFigure)
				{
					// Detaching mirrors the attach branches: from the node figure itself, or from
					// the composition figure inside the canvas pane.
					owner1 = anOwner1;
				
					((FCBNodeFigure)owner1).detachNonChildDecoration(theDecorator);
				}
				// detach the decoration from the composition figure
				else if (anOwner1 instanceof ScalableFreeformLayeredPane && anOwner1.getChildren().get(0) instanceof FCBCompositionFigure)
				{
					((FCBCompositionFigure)anOwner1.getChildren().get(0)).detachNonChildDecoration(theDecorator);
				}
				
			}
	
		}
	}

	@Override
	public EditPartFactory getAnnotationEditPartFactory() {
		return new AnnotationsEditPartFactory();
	}

	@Override
	public List<PatternAnnotation> findAnnotationsFor(EObject anEObj) {
		return PatternAnnotationModelUtils.findAnnotationsFor(anEObj);
	}

	@Override
	public AnnotationTarget findAnnotationTargetFor(EObject anEObj){
	  return PatternAnnotationModelUtils.findAnnotationTargetFor(anEObj);
	}

	@Override
	public Command getRemoveAnnotationsCommand(FCMComposite theContainer, List<PatternAnnotation> annotations, boolean isRemoveAll) {
		// isRemoveAll is passed straight through to the command.
		return new RemoveAnnotationsCommand(theContainer, annotations, isRemoveAll);
	}

	@Override
	public Command getRemoveAnnotationTargetCommand(FCMComposite theContainer, AnnotationTarget target){
	  return new RemoveAnnotationTargetCommand(theContainer, target);
	}
	
	@Override
	public FCBNonChildDecorationLocator getAnnotationLocator(IFigure theOwner) {
		return new AnnotationDecoratorLocator(theOwner);
	}

	@Override
	public void promotedPropertiesChanged(FCBGraphicalEditorPart aGraphicalEditorPart, FCMComposite aComponent) {
		
		// The string selects annotations that target promoted properties on this component.
		List anAnnotations = PatternAnnotationModelUtils.findAnnotationsForPPorUDP(aComponent,"PromotedProperty"); //$NON-NLS-1$
		List staleAnnotations = new ArrayList();
		PropertyDescriptor childDescriptor;
		PropertyOrganizer propOrg = aComponent.getPropertyOrganizer();
		
		// build list of all promoted property annotations whose target property no longer exists by name; these are removed as stale.
		Iterator anIterator = anAnnotations.iterator();
		while(anIterator.hasNext()){
			Object nextItem = anIterator.next();
			if(nextItem instanceof PropertyPatternAnnotation){
				PropertyPatternAnnotation anAnnotation = (PropertyPatternAnnotation)nextItem;
		
				String targetPropertyID = anAnnotation.getTargetPropertyId();
				
				
				// Annotations with no target id are neither checked nor removed.
				if(targetPropertyID!= null){
					boolean isValid = false;

					// match the target property using its String name 
						childDescriptor = propOrg.getPropertyDescriptor();

						// The descriptors form a singly linked chain through
						// getPropertyDescriptor; a target id such as "timeout" stays valid if any
						// descriptor in the chain describes an attribute named "timeout".
						for(;childDescriptor!=null;childDescriptor = childDescriptor.getPropertyDescriptor()){

							if(childDescriptor.getDescribedAttribute().getName().equals(targetPropertyID)){
								isValid = true;
								break;
							}
						}

						if(!isValid){
							// targetProperty name does not exist any more therefore mark as stale.
							staleAnnotations.add(anAnnotation);
						}

				}
			}
		}
		
		if(!staleAnnotations.isEmpty()){
			// false is passed as isRemoveAll, so only the listed stale annotations go to the
			// command.
			Command command = getRemoveAnnotationsCommand(aComponent, staleAnnotations, false);
			CommandStack theStack = aGraphicalEditorPart.getCommandStack();
			// With no command stack the stale annotations stay in the model, but the refresh below
			// still runs.
			if(theStack!= null){
				theStack.execute(command);
			}
		}
		
		// Runs even when nothing was stale, so the display always reflects the new promoted
		// properties.
		ppOrUdpChanged(aGraphicalEditorPart, aComponent);
	
	}

	@Override
	public void ppOrUdpChanged(FCBGraphicalEditorPart aGraphicalEditorPart, FCMComposite aComponent){
        
		// get the AnnotationTarget from the model for this component.
		AnnotationTarget anAnnotationTarget = PatternAnnotationModelUtils.findAnnotationTargetFor(aComponent);
        // A component with no annotation target has nothing to refresh.
        if(anAnnotationTarget == null){
            return;
        }
      
        // look up the edit part for the AnnotationTarget in the viewer's edit part registry.
        PropertyAnnotationsEditPart anAnnotationsTargetEP = (PropertyAnnotationsEditPart)aGraphicalEditorPart.getPrimaryViewer().getEditPartRegistry().get(anAnnotationTarget);
        if(anAnnotationsTargetEP == null){
        	return;
        }
        
        // refresh so that the displayed annotations are up to date with the model.
        anAnnotationsTargetEP.refreshAnnotations();
        
	}
	
	@Override
	public void userPropertyDeleted(FCBGraphicalEditorPart aGraphicalEditorPart, FCMComposite aComponent, PropertyDescriptor theDeletedPD, EAttribute theDeletedEA) {
		// find all annotations targeted at user properties
		
		List anAnnotations = PatternAnnotationModelUtils.findAnnotationsForPPorUDP(aComponent,"UserDefinedProperty"); //$NON-NLS-1$
		List staleAnnotations = new ArrayList();
		PropertyDescriptor childPD;
		PropertyOrganizer propOrg = aComponent.getPropertyOrganizer();
		
		// build list of all UDP annotations whose target property no longer exists by name; these are removed as stale.
		Iterator anIterator = anAnnotations.iterator();
		while(anIterator.hasNext()){
			PatternAnnotation nextItem = (PatternAnnotation)anIterator.next();
			if(nextItem instanceof PropertyPatternAnnotation){
				PropertyPatternAnnotation anAnnotation = (PropertyPatternAnnotation)nextItem;
		
				String targetPropertyID = anAnnotation.getTargetPropertyId();
				
				if(targetPropertyID != null){
					boolean isValid = false;
					
					// match the target property using its String name 
					childPD = propOrg.getPropertyDescriptor();

					// Uses the same name match against the descriptor chain as
					// promotedPropertiesChanged.
					for(;childPD!=null;childPD = childPD.getPropertyDescriptor()){

						if(childPD.getDescribedAttribute().getName().equals(targetPropertyID)){
							isValid = true;
							break;
						}
					}

						if(!isValid){
							// targetProperty name does not exist in UDP therefore mark as stale.
							staleAnnotations.add(anAnnotation);
						}

				}
			}
		}
		
		// Unlike promotedPropertiesChanged, this path does not call ppOrUdpChanged afterwards.
		if(!staleAnnotations.isEmpty()){
			Command command = getRemoveAnnotationsCommand(aComponent, staleAnnotations, false);
			CommandStack theStack = aGraphicalEditorPart.getCommandStack();
			if(theStack!= null){
				theStack.execute(command);
			}
		}
		
	}
	
	
	@Override
	public void userPropertyRenamed(FCBGraphicalEditorPart aGraphicalEditorPart, FCMComposite theComponent, PropertyDescriptor theRenamedPD, String oldPropertyName, String newPropertyName){

		// find all patternproperty annotations targeting user properties for this component no matter whether invalid, or not
		List anAnnotations = PatternAnnotationModelUtils.findAnnotationsForPPorUDP(theComponent,"UserDefinedProperty"); //$NON-NLS-1$
		
		// get the CommandStack we will need to perform action within.
		CommandStack theStack = aGraphicalEditorPart.getCommandStack();
		// Without a command stack no replacement can be run, so the method ends before the
		// refresh.
		if(theStack == null) return;
		
		// for comparisons
		PropertyDescriptor childPD;
		PropertyOrganizer propOrg = theComponent.getPropertyOrganizer();
		String nextTargetId; 
		// step through all annotations...
		Iterator anIterator = anAnnotations.iterator();
		while(anIterator.hasNext()){
			
			PatternAnnotation nextItem = (PatternAnnotation)anIterator.next();
			if(nextItem instanceof PropertyPatternAnnotation){				
				PropertyPatternAnnotation annotation = (PropertyPatternAnnotation)nextItem;
				nextTargetId = annotation.getTargetPropertyId();
				// Only annotations whose target id equals the old name are candidates; null ids
				// are skipped.
				if(nextTargetId != null && nextTargetId.equals(oldPropertyName)){
					
					// look for the renamed descriptor among the component's properties 
					childPD = propOrg.getPropertyDescriptor();

					// The renamed descriptor is matched by identity, so it must still be in the
					// organizer's chain.
					for(;childPD!=null;childPD = childPD.getPropertyDescriptor()){							

						// finally check there was a match for the renamed prop before replacing it. 
						if(childPD == theRenamedPD){
							// Grouping the remove and the add in one compound command makes the
							// rename a single step on the stack.
							CompoundCommand replaceOldWithNewAnnotationCC = new CompoundCommand();

							// replace the old annotation with a new one carrying the new property name.
							replaceOldWithNewAnnotationCC.add(new RemoveAnnotationCommand(theComponent,annotation,false));

							// The replacement keeps the old annotation's target object, takes the
							// new name and the matched descriptor, and is typed as a user-defined
							// property.
							PropertyPatternAnnotation newAnnotation  = PatternAnnotationModelUtils.createPropertyPatternAnnotation(annotation.getTargetObject(),newPropertyName,childPD,MFTFlowAnnotationModelConstants.TARGET_PROPERTY_TYPE.UDP);
							replaceOldWithNewAnnotationCC.add(new AddAnnotationCommand(theComponent,newAnnotation,false)); 
							theStack.execute(replaceOldWithNewAnnotationCC);
							// Returns after the first replacement, so any other annotation naming
							// the old property is not replaced and ppOrUdpChanged is not called.
							return;
						}
					}					

				}
				
			}
			
		}
		
		// Reached only when no annotation was replaced.
		ppOrUdpChanged(aGraphicalEditorPart, theComponent);
	}

}
