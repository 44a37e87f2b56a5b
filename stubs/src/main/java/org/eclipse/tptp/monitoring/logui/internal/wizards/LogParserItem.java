/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

/** A log parser as its extension declares it: id, names, class, UI type, icon, fields and parameters. */
public class LogParserItem
{
    private final String id;
    private final String name;
    private final String uiName;
    private final String description;
    private IConfigurationElement configurationElement;
    private String className;
    private String uiType;
    private ImageDescriptor imageDescriptor;
    private final List fields = new ArrayList();
    private final List parameters = new ArrayList();

    public LogParserItem(String id, String name, String uiName, String description)
    {
        this.id = id;
        this.name = name;
        this.uiName = uiName;
        this.description = description;
    }

    public void setConfigurationElement(IConfigurationElement element)
    {
        configurationElement = element;
    }

    public IConfigurationElement getConfigurationElement()
    {
        return configurationElement;
    }

    public void setClass(String name)
    {
        className = name;
    }

    public String getClassName()
    {
        return className;
    }

    public void setUIType(String type)
    {
        uiType = type;
    }

    public void setImageDescriptor(ImageDescriptor descriptor)
    {
        imageDescriptor = descriptor;
    }

    public void addEntry(ParserField field)
    {
        fields.add(field);
    }

    public void addParameter(ParserParameter parameter)
    {
        parameters.add(parameter);
    }

    public BasicParserField[] getFields()
    {
        return (BasicParserField[]) fields.toArray(new BasicParserField[fields.size()]);
    }

    public ParserParameter[] getParameters()
    {
        return (ParserParameter[]) parameters.toArray(new ParserParameter[parameters.size()]);
    }
}
