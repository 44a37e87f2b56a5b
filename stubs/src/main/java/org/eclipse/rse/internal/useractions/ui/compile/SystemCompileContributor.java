/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;

/**
 * One contributed compile command (extension element: id, label, commandString, sourceType, optional
 * jobEnvironment): applies to elements of its source type and adds its command to a profile's type.
 */
public class SystemCompileContributor
{
    private final IConfigurationElement element;

    public SystemCompileContributor(IConfigurationElement element)
    {
        this.element = element;
    }

    public String getSourceType() { return element.getAttribute("sourceType"); } //-NLS-1$

    private static String sourceTypeOf(Object o)
    {
        ISystemRemoteElementAdapter a = SystemAdapterHelpers.getRemoteAdapter(o);
        return a == null ? null : a.getRemoteSourceType(o);
    }

    public boolean isApplicableTo(Object o)
    {
        String t = sourceTypeOf(o);
        return t != null && ("*".equals(getSourceType()) || t.equalsIgnoreCase(getSourceType())); //-NLS-1$
    }

    /** Adds the command to the element's compile type unless a command of its label is there. */
    public void contributeCompileCommand(SystemCompileProfile profile, Object o)
    {
        SystemCompileType type = profile.getOrAddCompileType(sourceTypeOf(o));
        String label = element.getAttribute("label"); //-NLS-1$
        if (label == null || type.getCompileLabel(label) != null)
            return;
        String cmd = element.getAttribute("commandString"); //-NLS-1$
        SystemCompileCommand c = new SystemCompileCommand(type, label, cmd, cmd);
        c.setJobEnvironment(element.getAttribute("jobEnvironment")); //-NLS-1$
        type.addCompileCommand(c);
    }
}
