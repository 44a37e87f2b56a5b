/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.wsrt;

import org.eclipse.core.runtime.IConfigurationElement;

/** A Web service runtime (a "runtime" element of the runtimes extension point). */
public class RuntimeDescriptor
{
    private final IConfigurationElement elem;

    public RuntimeDescriptor(IConfigurationElement elem)
    {
        this.elem = elem;
    }

    public String getId()
    {
        return elem.getAttribute("id"); //$NON-NLS-1$
    }
}
