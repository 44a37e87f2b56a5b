/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Variable element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class Variable {
    public static final String TAG = "Variable";

    private Variable() {
    }

    public static void setName(Element element, String value) {
        element.setAttribute("name", value);
    }

    public static void setPosition(Element element, String value) {
        element.setAttribute("position", value);
    }

    public static void setValue(Element element, String value) {
        element.setAttribute("value", value);
    }
}
