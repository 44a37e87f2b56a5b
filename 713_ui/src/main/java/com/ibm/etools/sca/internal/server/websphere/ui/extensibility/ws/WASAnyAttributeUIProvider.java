package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Contributes to Composite and Component nodes, which can hold both service and reference policy
 * attributes.
 */
public class WASAnyAttributeUIProvider  implements IAnyAttributeUIProvider {

	public boolean appliesTo(EObject model) {
		// we appear on Composite and Component nodes
		if ( (model instanceof Composite) || (model instanceof Component)){
			return true;
		}
		return false;
	}

	public IPropertiesTitledSectionAreaExtender getContributedControls() {
		IPropertiesTitledSectionAreaExtender controller = new WASAnyAttributeExtender();
		return controller;
	}

	/**
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getRecognizedAttributes()
	 */
	public List<String> getRecognizedAttributes() {
		// do not specify a namespace to be certain that we pick up all potential policy attributes
		ArrayList<String> attributesList = new ArrayList<String>();
		// Three names here, the reference binding name included, since these nodes are not limited
		// to services.
		attributesList.add("wsPolicySet");
		attributesList.add("wsReferencePolicySetBinding");
		attributesList.add("wsServicePolicySetBinding");
		return attributesList;
	}

	/**
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getAbstractElementDefinitions()
	 */
	public Collection<IAbstractElementDefinition> getAbstractElementDefinitions() {
		// we're not adding any abstract element definitions, just dealing with the any attributes
		return null;
	}
}
