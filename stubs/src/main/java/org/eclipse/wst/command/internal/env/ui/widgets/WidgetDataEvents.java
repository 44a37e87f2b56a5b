/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

/** A page's data moves between its controls and its properties. */
public interface WidgetDataEvents
{
    /** Copies the properties into the controls. */
    void internalize();

    /** Copies the controls' values into the properties. */
    void externalize();
}
