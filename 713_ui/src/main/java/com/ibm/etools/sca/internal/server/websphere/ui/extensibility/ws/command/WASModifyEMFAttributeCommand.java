/*
 * Extends the attribute-modify command so that, when the inherited lookup finds no feature map for
 * a container, a Binding container's any-attribute map is used instead.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws.command;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.ModifyEMFAttributeCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class WASModifyEMFAttributeCommand extends ModifyEMFAttributeCommand {

	/**
	 * The constructor
	 * 
	 * @param request
	 */
	public WASModifyEMFAttributeCommand(SetRequest request) {
		super(request);
	}

	/**
	 * Will return the correct feature map based the request container.
	 */
	@Override
	protected FeatureMap getCorrespondingFeatureMap(EObject container) {
		FeatureMap fm = super.getCorrespondingFeatureMap(container);
		// The fallback runs only when the superclass returns null, so a map from the superclass
		// always wins, and a container that is not a Binding still yields null.
		if (fm == null) {
			if (container instanceof Binding)
				return ((Binding) container).getAnyAttribute();
		}

		return fm;
	}
}
