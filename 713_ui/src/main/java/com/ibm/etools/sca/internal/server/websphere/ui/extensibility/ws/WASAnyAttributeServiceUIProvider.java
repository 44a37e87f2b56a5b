package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.ComponentService;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Contributes the service-level extender to Service and ComponentService nodes, recognizing the
 * same policy attribute names as the web service binding provider.
 */
public class WASAnyAttributeServiceUIProvider  implements IAnyAttributeUIProvider {

	public boolean appliesTo(EObject model) {
		// we appear on Service and ComponentService nodes
		if ( (model instanceof Service) || (model instanceof ComponentService)){
			return true;
		}
		return false;
	}

	/**
	 * A new extender is created on every call, so no control state is shared between sections.
	 */
	public IPropertiesTitledSectionAreaExtender getContributedControls() {
		IPropertiesTitledSectionAreaExtender controller = new WASAnyAttributeServiceExtender();
		return controller;
	}

	/**
	 * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getRecognizedAttributes()
	 */
	public List<String> getRecognizedAttributes() {
		// do not specify a namespace to be certain that we pick up all potential policy attributes
		ArrayList<String> attributesList = new ArrayList<String>();
		// Names are matched without a namespace, so a service carrying either attribute under any
		// namespace is picked up.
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
