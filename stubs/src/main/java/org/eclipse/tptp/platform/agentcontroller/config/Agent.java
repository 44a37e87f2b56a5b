/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Agent element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class Agent {
    public static final String TAG = "Agent";

    private Agent() {
    }

    public static void setClient(Element element, String value) {
        element.setAttribute("client", value);
    }

    public static void setConfiguration(Element element, String value) {
        element.setAttribute("configuration", value);
    }

    public static void setDataChannelSize(Element element, String value) {
        element.setAttribute("dataChannelSize", value);
    }

    public static void setName(Element element, String value) {
        element.setAttribute("name", value);
    }

    public static void setType(Element element, String value) {
        element.setAttribute("type", value);
    }
}
