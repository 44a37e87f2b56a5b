/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;

/** A wizard made of commands and pages: its fragments, data mappings, pages and finish rules. */
public interface CommandWidgetBinding
{
    CommandFragmentFactory create();

    void registerDataMappings(DataMappingRegistry dataRegistry);

    void registerWidgetMappings(WidgetRegistry widgetRegistry);

    void registerCanFinish(CanFinishRegistry canFinishRegistry);
}
