/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Parameter element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class Parameter {
    public static final String TAG = "Parameter";

    private Parameter() {
    }

    public static void setPosition(Element element, String value) {
        element.setAttribute("position", value);
    }

    public static void setValue(Element element, String value) {
        element.setAttribute("value", value);
    }
}
