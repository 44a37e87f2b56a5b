/*
 * Plugs the WebSphere target attribute into the composite editor's attribute extension point. It
 * names the single attribute it recognizes, supplies a fresh properties extender for editing that
 * attribute, and applies only to web service bindings whose container is a reference.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TargetReferenceAttributeUIProvider implements IAnyAttributeUIProvider {
	
	public List<String> getRecognizedAttributes(){
		List<String> list = new ArrayList<String>();
		list.add(Messages.TARGET_RECOGNIZED_ATTRIBUTE);
		
		return list;
	}
	
	public IPropertiesTitledSectionAreaExtender getContributedControls() {
		return new TargetReferenceAttributePropertiesTitledSectionAreaExtender();
	}
	
	public boolean appliesTo(EObject eObject){
		if (eObject instanceof WebServiceBinding){
			EObject eContainer = eObject.eContainer();
			// Both component references and references qualify. A web service binding on a
			// service, or one with no container, does not.
			if ((eContainer instanceof ComponentReference) || 
					(eContainer instanceof Reference)){
				return true;
			}
		}
		return false;
	}
	
	public Collection<IAbstractElementDefinition> getAbstractElementDefinitions() {
		// Contributes no element definitions and returns null, not an empty collection.
		return null;
	}
}
