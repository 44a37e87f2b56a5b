package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;

/**
 * Parser for TPAE Install message logs. Each message starts with its message ID, followed by a period.
 */
public class TPAEInstallMessageLogParser extends TADDMTomcatLogParser {
    // Identify the message id type as IBM from Tpae Install message logs.
    private String IBM_TIVOLI_MSGID_TYPE = "IBM 3.2.4.1";

    /**
     * Create Message Identification for Tpae Install message logs.
     */
    public MsgDataElement createMessageIdentification() {
        String msgId = null;

        MsgDataElement msgDataElement = null;

        String messageStr = messageString.toString().trim();

        // Get the space after the message ID.
        int spaceIndex = messageStr.indexOf(" ");

        // Get the substring for message ID, without the trailing period.
        if (spaceIndex > 0) {
            // spaceIndex - 1 drops the character just before the space, the trailing period, e.g.
            // "CTGIN0001I. text" gives "CTGIN0001I".
            msgId = messageStr.substring(0, spaceIndex - 1).trim();

            if (msgId != null) {

                // Create and set message identification
                msgDataElement = messages[arrayIndex].getMsgDataElement();

                if (msgDataElement == null) {
                    msgDataElement = eventFactory.createMsgDataElement();
                }

                // A blank ID leaves the element without an ID but it is still returned.
                if (msgId != null && msgId.trim().length() > 0) {
                    msgDataElement.setMsgId(msgId);
                    msgDataElement.setMsgIdType(IBM_TIVOLI_MSGID_TYPE);
                }
            }
        }
        return msgDataElement;
    }

    /**
     * Create Component Identification for Tpae Install message logs.
     */
    public void createSourceComponet() {
        // Source Component Identification is unknown for Tpae Install
        ComponentIdentification srcComponent = messages[arrayIndex].getSourceComponentId();

        // Location is set only on a newly created component. A reused one keeps its own location.
        if (srcComponent == null) {
            srcComponent = eventFactory.createComponentIdentification();
            srcComponent.init();
            srcComponent.setLocation(localHostId);
            srcComponent.setLocationType(localHostIdFormat);
        }
        srcComponent.setComponent("IBM Tivoli Base Services");
        srcComponent.setComponentType("ProductName");
        srcComponent.setComponentIdType("ProductName");
        srcComponent.setSubComponent("Unknown");
        messages[arrayIndex].setSourceComponentId(srcComponent);
    }

    public String getName() {
        return "IBM Tivoli Base Services Install message log";
    }

}
