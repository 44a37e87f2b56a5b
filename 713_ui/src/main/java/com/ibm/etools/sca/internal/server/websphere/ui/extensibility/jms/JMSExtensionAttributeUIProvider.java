/*
 * Plugs JMS-binding extras into the composite editor. It names the two attributes the JMS extender
 * handles, hands out a new extender for each request, and offers element definitions for a custom
 * operation selector and a custom wire format. appliesTo limits this provider to JMSBinding
 * objects.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms;

import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls.IPropertiesTitledSectionAreaExtender;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element.OperationSelectorJMSCustomDefinition;
import com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element.WireFormatJMSCustomElementDefinition;
import com.ibm.etools.sca.internal.ui.controls.common.emf.IAbstractElementDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class JMSExtensionAttributeUIProvider implements IAnyAttributeUIProvider {

	/**
	 * Returns a fresh list on each call, holding the activation-spec and
	 * response-connection-factory attribute names from Messages in that order.
	 */
	public List<String> getRecognizedAttributes() {
		List<String> list = new ArrayList<String>();
		list.add(Messages.ACTIVATION_SPEC_RECOGNIZED_ATTRIBUTE);
		list.add(Messages.RESPONSE_CONNECTION_FACTORY_RECOGNIZED_ATTRIBUTE);
        return list;
	}

	public IPropertiesTitledSectionAreaExtender getContributedControls() {
		return new JMSAttributePropertiesTitledSectionAreaExtender();
	}
	
	

    /**
     * A null argument fails the instanceof test, so it yields false just as any non-JMS object
     * does.
     */
    public boolean appliesTo(EObject eObject)
    {   
        if(eObject instanceof JMSBinding)
        {
        	return true;
        }
        else
            return false;
    }

    /**
     * @see com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.IAnyAttributeUIProvider#getAbstractElementDefinitions()
     */
    public Collection<IAbstractElementDefinition> getAbstractElementDefinitions() {
        // New definition objects are built on every call, and callers receive a new mutable list
        // that they may change.
        ArrayList<IAbstractElementDefinition> returnObj = new ArrayList<IAbstractElementDefinition>();

        returnObj.add(new OperationSelectorJMSCustomDefinition());
        returnObj.add(new WireFormatJMSCustomElementDefinition());

        return returnObj;
    }
}
