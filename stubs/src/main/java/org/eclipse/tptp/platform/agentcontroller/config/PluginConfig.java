/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: the PluginConfiguration element of a plug-in's
 * Agent Controller configuration; its setters set the element's attributes.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import org.w3c.dom.Element;

public final class PluginConfig {
    public static final String TAG = "PluginConfiguration";

    private PluginConfig() {
    }

    public static void setRequires(Element element, String value) {
        element.setAttribute("requires", value);
    }
}
