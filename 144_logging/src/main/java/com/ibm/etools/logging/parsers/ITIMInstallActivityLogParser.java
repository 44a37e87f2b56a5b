package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

/**
 * ITIM Install Activity Log parser
 */
public class ITIMInstallActivityLogParser extends ITMMsg2 {
    /**
     * Get parser name
     * 
     * @return human readable name of the parser
     */
    public String getName() {
        return "IBM Tivoli Identity Manager (ITIM) Install Activity Log";
    }

    /**
     * Create the source component object and set the appropriate fields.
     * 
     * @return ComponentIdentification
     */
    protected ComponentIdentification getSourceComponent() {
        ComponentIdentification srcComponent = eventFactory
                .createComponentIdentification();
        srcComponent.init();
        srcComponent.setLocation(localHostId);
        srcComponent.setLocationType(localHostIdFormat);
        srcComponent
                .setComponent(new StringBuffer(
                "IBM Tivoli Identity Manager (ITIM) ").append(getVersion()).toString());  //$NON-NLS-1$
        srcComponent.setComponentType("IBM Tivoli Identity Manager (ITIM)");
        srcComponent.setComponentIdType("ProductName");
        srcComponent.setSubComponent("Install Activity");

        return srcComponent;
    }

    /**
     * Create the MsgDataElement object and set the appropriate fields.
     * 
     * @return MsgDataElement
     */
    protected MsgDataElement getMsgId() {
        // Message ids are kept only when they end in E, W or I; any other code gives an empty id.
        MsgDataElement msgElement = eventFactory.createMsgDataElement();
        msgElement.init();

        if (messagecode.endsWith("E") || messagecode.endsWith("W") //$NON-NLS-1$ //$NON-NLS-2$
                || messagecode.endsWith("I")) { //$NON-NLS-1$
            msgElement.setMsgId(messagecode);
        } else {
            msgElement.setMsgId(""); //$NON-NLS-1$
        }
        return msgElement;
    }
}
