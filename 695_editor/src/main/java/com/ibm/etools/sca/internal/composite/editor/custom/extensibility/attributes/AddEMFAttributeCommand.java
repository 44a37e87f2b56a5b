/*
 * Turns an attribute name and namespace from a create request into an EAttribute, first making
 * sure the enclosing composite declares the namespace. If the composite's prefix map lacks the
 * namespace, SCAAddNamespaceAction adds it. The resource set's extended metadata then demands the
 * feature, which callers such as ModifyEMFAttributeCommand read through getNewAttribute after
 * execution.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.actions.SCAAddNamespaceAction;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCANameUtil;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class AddEMFAttributeCommand extends EditElementCommand {
	
	private CreateElementRequest request;
		
	public AddEMFAttributeCommand(CreateElementRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		String attributeName = (String) request.getParameter("ATTRIBUTE_NAME");
		String attributeNamespace = (String) request.getParameter("ATTRIBUTE_NAMESPACE");
		EObject eObject = request.getContainer();
		
		Resource eResource = eObject.eResource();
		ResourceSet resourceSet = eResource.getResourceSet();		
		
		// Add the namespace to the root node
		Composite composite = ScaUtil.getComposite(eObject);
		// Relies on an active workbench window and page being available; the part is only handed
		// on to the namespace action.
		IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
		Map<?, ?> map = ScaUtil.getPrefixNamespaceMap(composite);
		if (!SCANameUtil.namespaceExists(map, attributeNamespace)) {
			// The prefix comes from SCANameUtil, given the existing map, the literal "was" and the
			// namespace; the QName carries it to the action.
			String prefix = SCANameUtil.getUniquePrefixForNamespace(map, "was", attributeNamespace);
			QName qName = new QName(attributeNamespace, attributeName, prefix);
			SCAAddNamespaceAction action = new SCAAddNamespaceAction(part, composite, qName);
			action.run();
		}
		
		// Reuses the extended metadata held in the resource set's load options, falling back to a
		// new instance over the set's package registry.
		ExtendedMetaData extendedMetaData = (ExtendedMetaData) resourceSet.getLoadOptions().get(XMLResource.OPTION_EXTENDED_META_DATA);
		if (extendedMetaData == null) {
			extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry());
		}
		
		// With isElement false, demandFeature returns the attribute feature for this namespace and
		// name, creating it in a demanded package if it is not yet known.
		newAttribute = (EAttribute) extendedMetaData.demandFeature(attributeNamespace, attributeName, false);
		return CommandResult.newOKCommandResult();
	}
	
	private EAttribute newAttribute;
	
	public EAttribute getNewAttribute() {
		return newAttribute;
	}
}
