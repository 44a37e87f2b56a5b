package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Applies only to web service bindings whose direct container is a Service or ComponentService, so
 * bindings on references get nothing.
 */
public class WASAnyAttributeServiceWebServiceUIProvider  implements IAnyAttributeUIProvider {

	public boolean appliesTo(EObject model) {
		// we appear on web service bindings of Service and ComponentService nodes
		if ( model instanceof WebServiceBinding){
			// The binding on its own does not tell service from reference; only its container
			// does.
			EObject container = model.eContainer();
			if ( (container instanceof Service) || (container instanceof ComponentService)){
				return true;
			}
		}
		return false;
	}

	public IPropertiesTitledSectionAreaExtender getContributedControls() {
		// Uses the two-column extender, unlike the service-level provider.
		IPropertiesTitledSectionAreaExtender controller = new WASAnyAttributeServiceWebServiceExtender();
		return controller;
	}

	/**
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getRecognizedAttributes()
	 */
	public List<String> getRecognizedAttributes() {
		// do not specify a namespace to be certain that we pick up all potential policy attributes
		ArrayList<String> attributesList = new ArrayList<String>();
		// Same two names as the service-level provider; the reference binding attribute is left
		// out because this provider never applies to references.
		attributesList.add("wsPolicySet");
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
