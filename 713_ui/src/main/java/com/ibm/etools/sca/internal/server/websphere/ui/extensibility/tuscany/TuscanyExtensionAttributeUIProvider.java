/*
 * Extends JMS bindings in the composite editor with Tuscany operation selector and wire format
 * choices. appliesTo restricts the provider to JMSBinding objects. getAbstractElementDefinitions
 * then supplies eight element definitions: two operation selectors and six wire formats. No
 * any-attributes or extra controls are contributed.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 *  Tuscany JMS binding extension provider
 *  
 *  contributes the Tuscany operation selector and wire format element definitions to JMS bindings
 */
public class TuscanyExtensionAttributeUIProvider implements IAnyAttributeUIProvider {

    /**
     * Returns a new empty list on each call, so no attribute names are claimed.
     */
    public List<String> getRecognizedAttributes() {
        List<String> list = new ArrayList<String>();

        return list;
    }

    public IPropertiesTitledSectionAreaExtender getContributedControls() {
        return null;
    }

    /**
     * True only for JMSBinding instances; null or any other object gives false.
     */
    public boolean appliesTo(EObject sca) {
        boolean addTheseAGs = false;
        if (sca instanceof JMSBinding) {
            addTheseAGs = true;
        }

        return addTheseAGs;
    }

    /**
     * Creates new definition instances on every call and lists the two operation selectors first,
     * then the six wire formats, in the order they are added here.
     */
    public Collection<IAbstractElementDefinition> getAbstractElementDefinitions() {
        ArrayList<IAbstractElementDefinition> returnObj = new ArrayList<IAbstractElementDefinition>();
        returnObj.add(new OperationSelectorJMSDefaultElementDefinition());
        returnObj.add(new OperationSelectorJMSUserPropElementDefinition());
        returnObj.add(new WireFormatJMSBytesElementDefinition());
        returnObj.add(new WireFormatJMSBytesXMLElementDefinition());
        returnObj.add(new WireFormatJMSDefaultElementDefinition());
        returnObj.add(new WireFormatJMSObjectElementDefinition());
        returnObj.add(new WireFormatJMSTextElementDefinition());
        returnObj.add(new WireFormatJMSTextXMLElementDefinition());

        return returnObj;
    }

}
