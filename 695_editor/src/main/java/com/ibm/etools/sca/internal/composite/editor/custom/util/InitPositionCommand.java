/*
 * Transactional command that positions newly created diagram views. It reads the descriptors of a
 * CreateViewRequest and compares their count with the number of components, services and
 * references in the composite containing the first descriptor's element. If the counts are equal,
 * all the views are laid out together through SCALayoutUtil. Otherwise each view is placed on its
 * own: components go to PositionComponentCommand, and every other view goes to
 * PositionCompositeChevronCommand with a rightward shift.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.util;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;

public class InitPositionCommand  extends AbstractTransactionalCommand{
	private CreateViewRequest request;
	private EditPart editPart;
	public InitPositionCommand(TransactionalEditingDomain editingDomain,
			String label, CreateViewRequest request, EditPart editPart) {
		// Null is passed as the affected-files list; the request and edit part are kept for use
		// during execution.
		super(editingDomain, label, null);
		this.request = request;
		this.editPart = editPart;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if(request instanceof CreateViewRequest){
			CreateViewRequest vRequest = (CreateViewRequest) request;
			CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor)vRequest.getViewDescriptors().get(0);
			// The request must hold at least one descriptor, since both get(0) and descIt.next()
			// assume one.
			int kidsToLayout = vRequest.getViewDescriptors().size();
			
			// Lay out all views together when the request covers every child of the parent composite
			boolean layoutEverything = false;
			List<CreateViewRequest.ViewDescriptor> descriptors = vRequest.getViewDescriptors();
			Iterator<CreateViewRequest.ViewDescriptor> descIt = descriptors.iterator();
			// Only the first descriptor is used to find the parent composite, and that composite's
			// child count is compared with the size of the whole request.
			Object obj = descIt.next();
			if(obj instanceof CreateViewRequest.ViewDescriptor){
				CreateViewRequest.ViewDescriptor descItem = (CreateViewRequest.ViewDescriptor)obj;
				EObject eObject = getEObject(descItem);
				EObject parentComposite = eObject.eContainer();
			    if(parentComposite instanceof Composite){
			    	int numberOfKids = ((Composite)parentComposite).getComponents().size();
			    	numberOfKids += ((Composite)parentComposite).getServices().size();
			    	numberOfKids += ((Composite)parentComposite).getReferences().size();
			    	// Example: a composite with 2 components, 1 service and 1 reference counts 4.
			    	// A request with 4 descriptors triggers a full layout, while one with 3
			    	// positions each view separately.
			    	if(numberOfKids == kidsToLayout){
			    		layoutEverything = true;
			    	}
			    	
			    }		
			}
			
			PositionComponentCommand pComponentCommand;
			PositionCompositeChevronCommand pCompositeChevronCommand;
			
			if(layoutEverything){
				Iterator<CreateViewRequest.ViewDescriptor> descITC = descriptors.iterator();
				List<View> views = new ArrayList<View>();
				while(descITC.hasNext()){
					CreateViewRequest.ViewDescriptor d = descITC.next();
					// Each descriptor adapts to the view it created, and these views are collected
					// so SCALayoutUtil can arrange them in one pass.
					View v = (View)d.getAdapter(View.class);
					views.add(v);
				}
				SCALayoutUtil.layoutViews(views);
				
			}else{
			
			Iterator<CreateViewRequest.ViewDescriptor> descIt1 = descriptors.iterator();
			while(descIt1.hasNext()){
				descriptor = descIt1.next();
				View v = (View)descriptor.getAdapter(View.class);
				if(v.getElement() instanceof Component){
					pComponentCommand = new PositionComponentCommand(getEditingDomain(), getLabel(), descriptor, editPart);
					// The sub-commands run directly through doExecuteWithResult inside this
					// command's transaction instead of being executed as separate commands.
					pComponentCommand.doExecuteWithResult(progressMonitor, info);
				}else{
					pCompositeChevronCommand = new PositionCompositeChevronCommand(getEditingDomain(), getLabel(), descriptor, PositionCompositeChevronCommand.SHIFT_RIGHT, editPart);
					pCompositeChevronCommand.doExecuteWithResult(progressMonitor,info);
				}
			}
			}
		}
	
		// The result is OK whether or not any view was positioned.
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Tries Component, then Service, then Reference through the descriptor's element adapter, and
	 * returns null when none of them applies.
	 */
	private EObject getEObject(CreateViewRequest.ViewDescriptor desc){
		if(desc.getElementAdapter().getAdapter(Component.class) instanceof Component){
			return (EObject) desc.getElementAdapter().getAdapter(Component.class);
		}else if(desc.getElementAdapter().getAdapter(Service.class) instanceof Service){
			return (EObject) desc.getElementAdapter().getAdapter(Service.class);
		}else if(desc.getElementAdapter().getAdapter(Reference.class) instanceof Reference){
			return (EObject) desc.getElementAdapter().getAdapter(Reference.class);
		}
		return null;
	}
}
