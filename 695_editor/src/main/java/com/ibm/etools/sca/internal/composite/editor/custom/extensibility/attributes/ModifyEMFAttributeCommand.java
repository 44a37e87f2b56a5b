/*
 * Sets or removes one "any attribute" on the SCA element named by a SetRequest. It finds the
 * element's feature map and looks up an existing feature with the same name and namespace. If
 * there is none, it runs AddEMFAttributeCommand inline to demand one. A null value parameter
 * removes the matching entry; any other value is added under the feature.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class ModifyEMFAttributeCommand extends BaseEMFAttributeCommand {
	
	private SetRequest request;
		
	public ModifyEMFAttributeCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		EObject container = request.getElementToEdit();
		
		String attributeName = (String) request.getParameter("ATTRIBUTE_NAME");
		String attributeNamespace = (String) request.getParameter("ATTRIBUTE_NAMESPACE");		
		// Kept as Object because only null versus non-null matters here, and null signals removal.
		Object attributeValue = request.getParameter("ATTRIBUTE_VALUE");
		
		try {
		    FeatureMap fm = getCorrespondingFeatureMap(container);		    		
		    		    		
			if (fm != null) {
		        EStructuralFeature feature = getAttributeFeature(fm, attributeName, attributeNamespace);
		        
		        if (feature == null) {
		        	CreateElementRequest createRequest = new CreateElementRequest(container, null);
		        	createRequest.setLabel(AttributesMessages.LABEL_ADD_ATTRIBUTE);
		        	createRequest.setParameter("ATTRIBUTE_NAME", attributeName);
		        	createRequest.setParameter("ATTRIBUTE_NAMESPACE", attributeNamespace);
		        	AddEMFAttributeCommand cmd = new AddEMFAttributeCommand(createRequest);
		        	// Called directly rather than through execute, so the add runs as part of this
		        	// command; getNewAttribute is only filled after this call returns.
		        	cmd.doExecuteWithResult(monitor, info);
		        	feature = cmd.getNewAttribute();
		        }
		        
		        if (attributeValue == null) {
		        	fm.remove(getMapEntry(fm, attributeName, attributeNamespace));		        	
		        } else {
		        	fm.add(feature, attributeValue);
		        }
			}
		} catch (Exception e) {
			if (Trace.DEBUG) {
				AssemblyDiagramEditorPlugin.getTrace().trace(null, e.getMessage(), e);
			}
		}
		
		return CommandResult.newOKCommandResult();
	}
}
