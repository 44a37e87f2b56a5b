/*
 * Adds a value for a named, namespaced attribute to a feature map supplied at construction rather
 * than one derived from the request's element. The name, namespace and value come from request
 * parameters, and the feature is located with getAttributeFeature, so it must already be present
 * in that map.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class EditEMFAttributeCommand extends BaseEMFAttributeCommand {
	
	private SetRequest request;
	private FeatureMap featureMap;
		
	public EditEMFAttributeCommand(SetRequest request, FeatureMap featureMap) {
		super(request.getLabel(), null, request);
		this.request = request;
		this.featureMap = featureMap;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		String attributeName = (String) request.getParameter("ATTRIBUTE_NAME");
		String attributeNamespace = (String) request.getParameter("ATTRIBUTE_NAMESPACE");		
		String attributeValue = (String) request.getParameter("ATTRIBUTE_VALUE");
		
		// A null map makes the command do nothing while still reporting OK.
		if (featureMap != null) {
			EStructuralFeature newFeature = getAttributeFeature(featureMap, attributeName, attributeNamespace);
			featureMap.add(newFeature, attributeValue);

		}
		
		return CommandResult.newOKCommandResult();
	}
}
