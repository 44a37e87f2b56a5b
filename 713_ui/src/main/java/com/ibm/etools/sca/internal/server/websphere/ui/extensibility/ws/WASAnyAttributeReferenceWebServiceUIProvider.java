/*
 * Plugs the reference policy set controls into the editor for web service bindings. appliesTo
 * accepts a WebServiceBinding only when its container is a reference or component reference.
 * getContributedControls returns a new WASAnyAttributeReferenceWebServiceExtender.
 * getRecognizedAttributes reports the same two attribute names as the plain reference provider.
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

public class WASAnyAttributeReferenceWebServiceUIProvider implements IAnyAttributeUIProvider
{
    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#appliesTo(org.eclipse.emf.ecore.EObject)
     */
    public boolean appliesTo(EObject eObject)
    {
        //only applies to web service bindings of references and component references
    	if (eObject instanceof WebServiceBinding) {
    		// The container decides the outcome. A binding with no container gives null, which
    		// fails both instanceof tests, so the result is false.
    		EObject parent = eObject.eContainer();
    		if (parent instanceof Reference || parent instanceof ComponentReference) {
    			return true;
    		}
    	}
        // Non-binding objects, and bindings under any other container, get no contribution.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getContributedControls()
     */
    public IPropertiesTitledSectionAreaExtender getContributedControls()
    {
        // Each call creates its own extender, so sections do not share widgets or listeners.
        return new WASAnyAttributeReferenceWebServiceExtender();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getRecognizedAttributes()
     */
    public List<String> getRecognizedAttributes()
    {
        // A new list per call, holding the policy set and reference policy set binding names.
        List<String> list = new ArrayList<String>();
        
        list.add("wsPolicySet");
        list.add("wsReferencePolicySetBinding");
        
        return list;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getAbstractElementDefinitions()
     */
    public Collection<IAbstractElementDefinition> getAbstractElementDefinitions()
    {
        // Contributes no element definitions and returns null instead of an empty collection.
        return null;
    }

}
