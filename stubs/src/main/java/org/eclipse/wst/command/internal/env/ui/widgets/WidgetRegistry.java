/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

/** The wizard pages by id, each with its title, description and factory. */
public interface WidgetRegistry
{
    void add(String name, String title, String description, WidgetContributorFactory factory);
}
