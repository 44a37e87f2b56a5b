/*
 * Stand-in for the WTP server UI's ServerUICore (org.eclipse.wst.server.ui), which Debian does not
 * serve and Maven Central serves only at WTP 2.0 (not in the platform): the label provider of
 * servers, runtimes and server types, by their names. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;

public class ServerUICore
{
    private ServerUICore()
    {
    }

    /** Names servers, runtimes and their types; anything else by its string. */
    public static ILabelProvider getLabelProvider()
    {
        return new LabelProvider()
        {
            public String getText(Object element)
            {
                if (element instanceof IServer)
                    return ((IServer)element).getName();
                if (element instanceof IRuntime)
                    return ((IRuntime)element).getName();
                if (element instanceof IServerType)
                    return ((IServerType)element).getName();
                if (element instanceof IRuntimeType)
                    return ((IRuntimeType)element).getName();
                return element == null ? "" : element.toString(); //$NON-NLS-1$
            }
        };
    }
}
