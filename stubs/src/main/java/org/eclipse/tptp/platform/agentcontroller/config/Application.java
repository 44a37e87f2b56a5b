/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the Application element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class Application {
    public static final String TAG = "Application";

    private Application() {
    }

    public static void setConfiguration(Element element, String value) {
        element.setAttribute("configuration", value);
    }

    public static void setExecutable(Element element, String value) {
        element.setAttribute("executable", value);
    }

    public static void setExtends(Element element, String value) {
        element.setAttribute("extends", value);
    }

    public static void setLocation(Element element, String value) {
        element.setAttribute("location", value);
    }

    public static void setPath(Element element, String value) {
        element.setAttribute("path", value);
    }
}
