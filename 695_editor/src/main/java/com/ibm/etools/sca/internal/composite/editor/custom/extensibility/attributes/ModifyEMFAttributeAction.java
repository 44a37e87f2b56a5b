package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.SCABaseAction;
import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action that sets or removes one extension attribute on an SCA element by running a
 * ModifyEMFAttributeCommand directly.
 */
public class ModifyEMFAttributeAction extends SCABaseAction {
	
	protected EObject parent;
	protected String attributeName; 
	protected String namespace;
	protected String attributeValue; 
	
	/**
	 * Use this action to set a non-EMF-supported attribute on a given
	 * element in an SCA document.
	 * 
	 * The action builds a ModifyEMFAttributeCommand and executes it.
	 * 
	 * @param attributeName: Name of the attribute
	 * @param namespace: The namespace for the attribute
	 * @param attributeValue: The value the attribute is to take on. A null value
	 *  removes the attribute from the element.
	 * @param parent: The element in the SCA document that holds the attribute.
	 */
	public ModifyEMFAttributeAction(
			IWorkbenchPart workbenchPart, EObject parent, String attributeName,
			String namespace, String attributeValue) {
		super(workbenchPart);
		setText(AttributesMessages.LABEL_UPDATE_ATTRIBUTE);
		this.parent = parent;
		this.attributeName = attributeName;
		this.namespace = namespace;
		this.attributeValue = attributeValue;
	}	
	
	@Override
	public void run() {
		ModifyEMFAttributeCommand cmd = new ModifyEMFAttributeCommand(getRequest());
		try {
			// Executed with no monitor or info and outside any command stack, so the change is not
			// undoable from the editor.
			cmd.execute(null, null);
		} catch (Exception e) {
			// Failures are only traced when debug tracing is on; otherwise they are dropped
			// silently.
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}
	
	protected SetRequest getRequest(){
		// Feature and value are left null because the attribute is passed through the named
		// parameters below instead.
		SetRequest req = new SetRequest(parent, null, null);
		req.setLabel(AttributesMessages.LABEL_UPDATE_ATTRIBUTE);
		req.setParameter("ATTRIBUTE_NAME", attributeName);
		req.setParameter("ATTRIBUTE_NAMESPACE", namespace);
		req.setParameter("ATTRIBUTE_VALUE", attributeValue);
		return req;
	}
}
