/*
 * Property sheet section that edits the callback of a selected service, reference, component
 * service or component reference. setInput takes the selected element, finds its callback, and
 * points the requires and policy-set add/remove tables and their actions at it. The tables exist
 * only after createControls has built them. One model adapter is attached to both the element and
 * its callback, so any change re-runs setInput and refreshes the view. When the selection moves to
 * another element the adapter moves with it, and dispose detaches it.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddCallbackPolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.AddCallbackRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveCallbackPolicySetAction;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.RemoveCallbackRequiresAction;
import com.ibm.etools.sca.internal.composite.editor.custom.controls.AddRemoveTableControls;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUiUtil;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SCACallbackPropertySection extends SCANonAdvancedBasePropertySection {
	
	/**
	 * Title bar with a twistie, shown expanded when first created.
	 */
	private int sectionStyle = Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED;
	
	// keeps the Service/Reference/ComponentService/ComponentReference object that is passed in
	private EObject parentObject;
	
	// Policies and Requires
	private AddRemoveTableControls psAddRemoveControls;
	private AddRemoveTableControls reqAddRemoveControls;
	/**
	 * Set by createControls from the managed form's toolkit; null until then.
	 */
	protected FormToolkit toolkit;
	
	/**
	 * One adapter instance is shared by the parent element and its callback, so the contains and
	 * remove checks find the same object on both.
	 */
	private AdapterImplNotifier modelNotifier = new AdapterImplNotifier();
	

	public void setInput(IWorkbenchPart part, ISelection selection) {
		
		// Captured before super.setInput changes the input, so the adapter can later be moved off
		// the previous element and its old callback.
		EObject oldParent = parentObject;
		
		EObject oldCallback = this.getCallback(parentObject);
		
		super.setInput(part, selection);
		
		Callback callback = null;
		
		// Only the first input object is used; each branch reads that type's callback and records
		// the element as parentObject. For any other type, parentObject keeps its previous value.
		if (inputObjects.get(0) instanceof Service) {
			Service service = (Service) inputObjects.get(0);
			
			callback = service.getCallback();
			
			parentObject = service;
		}
		else if (inputObjects.get(0) instanceof Reference) {
			Reference reference = (Reference) inputObjects.get(0);
			
			callback = reference.getCallback();
			
			parentObject = reference;
		}
		else if (inputObjects.get(0) instanceof ComponentService) {
			ComponentService service = (ComponentService) inputObjects.get(0);
			
			callback = service.getCallback();
			
			parentObject = service;
		}
		else if (inputObjects.get(0) instanceof ComponentReference) {
			ComponentReference reference = (ComponentReference) inputObjects.get(0);
			
			callback = reference.getCallback();
			
			parentObject = reference;
		}
		
		// The requires table and both add actions fall back to the element itself when there is no
		// callback yet. The policy-set table and both remove actions get the callback, which may
		// be null.
		EObject targetObject = (EObject) inputObjects.get(0);
		
		// pass the callback object if there is one,
		// otherwise pass the input object itself
		if (callback != null) {
			targetObject = callback;
		}
		
		// Both tables are null until createControls has run, so this wiring is skipped before
		// then.
		if (reqAddRemoveControls != null) {
			reqAddRemoveControls.setTarget(targetObject);
			
			reqAddRemoveControls.setAddButtonAction(new AddCallbackRequiresAction(getPart(), targetObject));
	    	reqAddRemoveControls.setRemoveButtonAction(new RemoveCallbackRequiresAction(getPart(), callback));
		}
		if (psAddRemoveControls != null) {
			psAddRemoveControls.setTarget(callback);
			
			psAddRemoveControls.setAddButtonAction(new AddCallbackPolicySetAction(getPart(), targetObject));
			psAddRemoveControls.setRemoveButtonAction(new RemoveCallbackPolicySetAction(getPart(), callback));
		}
		
		// Adapters are moved only when the selection is a different element; reselecting the same
		// element leaves the existing registration as it is.
		if (!parentObject.equals(oldParent)) {
			
			if (oldParent instanceof EObject) {
				if (oldParent.eAdapters().contains(modelNotifier)) {
					oldParent.eAdapters().remove(modelNotifier);
				}
			}
			
			if (oldCallback != null) {
				if (oldCallback.eAdapters().contains(modelNotifier)) {
					oldCallback.eAdapters().remove(modelNotifier);
				}
			}
			
			// Watching the element reports a callback being added or replaced; watching the
			// callback reports changes made to the callback itself.
			parentObject.eAdapters().add(modelNotifier);
			
			if (callback != null) {
				callback.eAdapters().add(modelNotifier);
			}
		}
		
		refresh();
	}
	
	/**
	 * Builds a managed form whose body holds one expandable Callback section containing the
	 * requires and policy-set tables that setInput later wires.
	 */
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gd);
		
		IManagedForm form = new ManagedForm(parent);
		GridLayout layout = new GridLayout();			
		Composite topComposite = form.getForm().getBody();
		topComposite.setLayout(layout);
		
		toolkit = form.getToolkit();
		
		// The body layout is replaced twice with fresh GridLayouts; only the last one set is in
		// effect.
		topComposite.setLayout(new GridLayout());
		
		layout = new GridLayout();
		topComposite.setLayout(layout);
		
		// -----------------------------------------------------------
		// Callback area
		// -----------------------------------------------------------
		
		Section callbackSection = toolkit.createSection(topComposite, sectionStyle);
		callbackSection.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		callbackSection.setLayout(new GridLayout());
		callbackSection.setText(CustomSheetMessages.TEXT_CALLBACK);

		// Create a composite to hold the children widgets
		Composite callbackComposite = toolkit.createComposite(callbackSection);
		layout = new GridLayout();
		callbackComposite.setLayout(layout);
		callbackSection.setClient(callbackComposite);
		
		// The table controls are kept in fields so setInput can retarget them and dispose can
		// release them.
		Composite reqAndPsComposite = ScaUiUtil.createCompositeForRequiresAndPolicySets(toolkit, callbackComposite);
		reqAddRemoveControls = ScaUiUtil.createRequiresSection(toolkit, reqAndPsComposite);
		psAddRemoveControls = ScaUiUtil.createPolicySetSection(toolkit, reqAndPsComposite);
		
		toolkit.paintBordersFor(topComposite);

	}	
	
	// returns the callback of the given service/reference, or null if there is none
	private Callback getCallback(Object parent) {
		
		// Takes Object, so a null parentObject, as on the first setInput, falls through every
		// check and yields null.
		if (parent instanceof Service) {
			return ((Service)parent).getCallback();
		}
		else if (parent instanceof Reference) {
			return ((Reference)parent).getCallback();
		} 
		else if (parent instanceof ComponentService) {
			return ((ComponentService)parent).getCallback();
		}
		else if (parent instanceof ComponentReference) {
			return ((ComponentReference)parent).getCallback();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Releases both tables, then detaches the shared adapter from the element and from its current
	 * callback.
	 */
	public void dispose() {
		
        if (reqAddRemoveControls != null) {
            reqAddRemoveControls.dispose();
        }
        
        if (psAddRemoveControls != null) {
            psAddRemoveControls.dispose();
        }
        
        if (parentObject != null) {
			// The callback is detached only when the element still holds the adapter; the callback
			// looked up is the element's present one.
			if(parentObject.eAdapters().contains(modelNotifier)) {
				parentObject.eAdapters().remove(modelNotifier);
				
				Callback callback = this.getCallback(parentObject);
				
				if (callback != null) {
					callback.eAdapters().remove(modelNotifier);
				}
			}
		}
        
		super.dispose();
    }    
	
	// --------------------------------------------------------------------------
	// If Service/reference/componentreference/componentservice changes
	// refresh the section
	// --------------------------------------------------------------------------
	private class AdapterImplNotifier extends AdapterImpl {
		/**
		 * Runs on any change to the watched element or callback. A newly added callback is found
		 * and watched. setInput is then re-run with the same element so the tables and actions
		 * point at the current callback; because parentObject is unchanged, setInput does not move
		 * adapters.
		 */
		public void notifyChanged(Notification msg) {
			
			Callback callback = SCACallbackPropertySection.this.getCallback(SCACallbackPropertySection.this.parentObject);
			
			// if there was no callback, and now the callback got added, we need to start monitoring the callback
			if (callback != null) {
				if (!callback.eAdapters().contains(modelNotifier)) {
					callback.eAdapters().add(modelNotifier);
				}
			}
			
			
    		// Update the model object. This is needed in cases where the input has 
    		// changed, not just the contents
    		setInput(getPart(), new StructuredSelection(parentObject)); 
 
			SCACallbackPropertySection.this.refresh();
		}
	}
	
	/**
	 * Only delegates to the superclass.
	 */
	public void refresh() {				
		super.refresh();
	}	
}
