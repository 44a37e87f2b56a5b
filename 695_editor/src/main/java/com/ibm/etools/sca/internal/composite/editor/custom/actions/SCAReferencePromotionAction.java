/*
 * Promotes a component reference to a given composite reference by setting the component
 * reference's "promote" attribute to it. The constructor fixes both ends and the menu text, and
 * run issues the change as one undoable command on the editor's command stack.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.commands.SCAPromoteReferenceCommand;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Promotes component reference to composite reference.
 */
public class SCAReferencePromotionAction extends SCABaseAction {
	
	/**
	 * The value that is written into the component reference's promote attribute.
	 */
	protected Reference compositeReference;
	/**
	 * The element whose promote attribute is modified.
	 */
	protected ComponentReference componentReference;
		
	public SCAReferencePromotionAction(IWorkbenchPart part, String text, Reference compositeReference, ComponentReference componentReference) {
		super(part);
		// The caller supplies the label, so one action class can be shown once per candidate
		// composite reference.
		setText(text);
		this.compositeReference = compositeReference;
		this.componentReference = componentReference;
	}
	
	public void run() {
		EAttribute attribute = getEAttribute(componentReference, "promote");
		// The new value is the composite reference object itself, not its name.
		SetRequest request = new SetRequest(componentReference, attribute, compositeReference);
		SCAPromoteReferenceCommand command = new SCAPromoteReferenceCommand(request);
		// Unlike some sibling actions, this call does not check getCommandStack() for null first.
		getCommandStack().execute(new ICommandProxy(command));		
	}

}
