/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import org.eclipse.core.runtime.IConfigurationElement;

/** A parser field as a parser's extension declares it: default value, help, tooltip, browsing, UI type. */
public class ParserField extends BasicParserField
{
    private IConfigurationElement configurationElement;
    private String defaultValue;
    private String contextId;
    private String tooltip;
    private String filters;
    private boolean useBrowse;
    private String uiType;
    private String listener;

    public ParserField(String id, String name)
    {
        super(id, name);
    }

    public void setConfigurationElement(IConfigurationElement element)
    {
        configurationElement = element;
    }

    public void setDefaultValue(String value)
    {
        defaultValue = value;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    public void setContextId(String id)
    {
        contextId = id;
    }

    public void setTooltip(String text)
    {
        tooltip = text;
    }

    public void setFilters(String browseType)
    {
        filters = browseType;
    }

    public void useBrowse(boolean browse)
    {
        useBrowse = browse;
    }

    public void setUiType(String type)
    {
        uiType = type;
    }

    public void setListener(String listenerClass)
    {
        listener = listenerClass;
    }
}
