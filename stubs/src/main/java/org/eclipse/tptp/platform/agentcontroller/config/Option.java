/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Option element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class Option {
    public static final String TAG = "Option";

    private Option() {
    }

    public static void setName(Element element, String value) {
        element.setAttribute("name", value);
    }

    public static void setType(Element element, String value) {
        element.setAttribute("type", value);
    }

    public static void setValue(Element element, String value) {
        element.setAttribute("value", value);
    }
}
