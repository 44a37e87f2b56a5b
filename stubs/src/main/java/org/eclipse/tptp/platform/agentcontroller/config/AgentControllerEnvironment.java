/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the AgentControllerEnvironment element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class AgentControllerEnvironment {
    public static final String TAG = "AgentControllerEnvironment";

    private AgentControllerEnvironment() {
    }

    public static void setConfiguration(Element element, String value) {
        element.setAttribute("configuration", value);
    }
}
