/*
 * Serves as a base for editor actions. Enablement is a flag set from outside rather than computed
 * from the selection, and an optional Runnable runs after each runWithEvent. Helpers return the
 * part's editing domain and command stack and look up an EMF attribute or containment reference by
 * name.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPart;

public class SCABaseAction extends SelectionAction {

	protected IWorkbenchPart part;
	private TransactionalEditingDomain editingDomain;
	/**
	 * Starts as true, so the action is enabled until setEnablementState(false) is called.
	 */
	private boolean enablementState = true;
	private Runnable executeAfterRun = null;
	
	public SCABaseAction(IWorkbenchPart part) {
		super(part);
		this.part = part;
	}
	
	public void setExecuteAfterRun( Runnable executeAfterRun ){
		this.executeAfterRun = executeAfterRun;
	}

	/**
	 * @see org.eclipse.jface.action.Action#runWithEvent(Event)
	 */
	public void runWithEvent(Event event) {
		super.runWithEvent(event);
		// Runs only after super.runWithEvent has returned, and only when a Runnable has been set.
		if (executeAfterRun != null)
		executeAfterRun.run();
	}	
	
	protected boolean calculateEnabled() {
		return enablementState;
	}
	
	/**
	 * Does not refresh the action itself; the new value takes effect the next time
	 * calculateEnabled is consulted.
	 */
	public void setEnablementState( boolean b){
		enablementState = b;
	}

	public TransactionalEditingDomain getEditingDomain() {		
		// The domain is cached after the first lookup, but only for DiagramEditor parts; for any
		// other part the result is null and the lookup is repeated on each call.
		if (editingDomain == null && part instanceof DiagramEditor) {
			editingDomain = TransactionUtil.getEditingDomain(((DiagramEditor)part).getDiagram());
		}
		return editingDomain;
	}	
	
	protected CommandStack getCommandStack() {		
		if (part != null) {
			// Obtained through the part's adapter, so the result is null when there is no part or
			// the part does not adapt to CommandStack.
			return (CommandStack) part.getAdapter(CommandStack.class);
		}
		return null;
	}
	
	protected EAttribute getEAttribute( EObject eObject, String attr ){
		
		EAttribute attribute = null;
		
		// getEAllAttributes includes inherited attributes; the first one with a matching name
		// wins, and null is returned when none matches.
		EList<EAttribute> list = eObject.eClass().getEAllAttributes();
		for (int i = 0; i < list.size(); i++) {
			EAttribute att = list.get(i);
			if ( att.getName().equals( attr) ){
				attribute = att;
				break;
			}
		}
		return attribute;
	}
	
	protected EReference getEReference( EObject eObject, String attr ){
		
		EReference eReference = null;
		
		// Only containment references are searched, so a non-containment reference with the given
		// name yields null.
		EList<EReference> list = eObject.eClass().getEAllContainments();
		for (int i = 0; i < list.size(); i++) {
			EReference ref = list.get(i);
			if ( ref.getName().equals( attr) ){
				eReference = ref;
				break;
			}
		}
		return eReference;
	}

}
