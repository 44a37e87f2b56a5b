/*
 * Plugs the reference policy set controls into the editor. appliesTo selects references and
 * component references. getContributedControls creates a new WASAnyAttributeReferenceExtender on
 * each call. getRecognizedAttributes lists the two attribute names that this extender edits.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.ws;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class WASAnyAttributeReferenceUIProvider implements IAnyAttributeUIProvider
{
    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#appliesTo(org.eclipse.emf.ecore.EObject)
     */
    public boolean appliesTo(EObject eObject)
    {
        //only applies to references and component references
        if (eObject instanceof Reference || eObject instanceof ComponentReference)
        {
            return true;
        }
        // Any other model object, including a null argument, gets no contribution.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getContributedControls()
     */
    public IPropertiesTitledSectionAreaExtender getContributedControls()
    {
        // A new extender per call, so each section gets its own widgets and listener.
        return new WASAnyAttributeReferenceExtender();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getRecognizedAttributes()
     */
    public List<String> getRecognizedAttributes()
    {
        // A fresh list is built on every call, so a caller may change it without affecting later
        // calls.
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
        // No element definitions are contributed, and the result is null rather than an empty
        // collection.
        return null;
    }

}
