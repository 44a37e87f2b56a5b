/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;

/** Gives the pages a CommandWidgetBinding registers by their ids. */
public class WidgetBindingToWidgetFactoryAdapter
{
    private final CommandWidgetBinding binding;
    private final Map widgets = new HashMap();

    public WidgetBindingToWidgetFactoryAdapter(CommandWidgetBinding binding)
    {
        this.binding = binding;
        binding.registerWidgetMappings(new WidgetRegistry()
        {
            public void add(final String name, final String title, final String description, final WidgetContributorFactory factory)
            {
                widgets.put(name, new INamedWidgetContributor()
                {
                    public String getName()
                    {
                        return name;
                    }

                    public String getTitle()
                    {
                        return title;
                    }

                    public String getDescription()
                    {
                        return description;
                    }

                    public WidgetContributorFactory getWidgetContributorFactory()
                    {
                        return factory;
                    }
                });
            }
        });
    }

    /** The page registered under name, or null. */
    public INamedWidgetContributor getWidget(String name)
    {
        return (INamedWidgetContributor)widgets.get(name);
    }

    public void registerDataMappings(DataMappingRegistry registry)
    {
        binding.registerDataMappings(registry);
    }
}
