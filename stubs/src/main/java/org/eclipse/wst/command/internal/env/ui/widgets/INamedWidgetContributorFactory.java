/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;

/** Pages one after another, with the data mappings they need. */
public interface INamedWidgetContributorFactory
{
    INamedWidgetContributor getFirstNamedWidget();

    INamedWidgetContributor getNextNamedWidget(INamedWidgetContributor widgetContributor);

    void registerDataMappings(DataMappingRegistry registry);
}
