/*
 * Decides whether an editor selection is an SCABinding and, if it is, offers one element
 * definition for the Java object wire format. appliesTo gates the provider, and
 * getAbstractElementDefinitions then supplies the definition. It contributes no attributes and no
 * extra controls.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.sca;

import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 *  SCA binding extension provider
 *  
 *  contributes the Java object wire format element definition to SCA bindings
 */
public class SCAExtensionAttributeUIProvider implements IAnyAttributeUIProvider {

    /**
     * Returns a new empty list on each call, so this provider claims no attribute names.
     */
    public List<String> getRecognizedAttributes() {
        List<String> list = new ArrayList<String>();

        return list;
    }

    public IPropertiesTitledSectionAreaExtender getContributedControls() {
        return null;
    }

    /**
     * True only for SCABinding instances; a null argument fails the instanceof test and yields
     * false.
     */
    public boolean appliesTo(EObject sca) {
        boolean addTheseAGs = false;
        if (sca instanceof SCABinding) {
            addTheseAGs = true;
        }

        return addTheseAGs;
    }

    /**
     * Builds a fresh single-element list on every call, so each caller gets its own new definition
     * instance.
     */
    public Collection<IAbstractElementDefinition> getAbstractElementDefinitions() {
        ArrayList<IAbstractElementDefinition> returnObj = new ArrayList<IAbstractElementDefinition>();
        returnObj.add(new WireFormatJavaObjectElementDefinition());
        return returnObj;
    }

}
