/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsfinder;

import org.eclipse.core.runtime.IConfigurationElement;

/** A category of Web service locators (a webServiceLocatorCategory element): its id and label. */
public class WebServiceCategory
{
    private final IConfigurationElement element;

    public WebServiceCategory(IConfigurationElement element)
    {
        this.element = element;
    }

    public String getId()
    {
        return element.getAttribute("id"); //$NON-NLS-1$
    }

    public String getLabel()
    {
        return element.getAttribute("label"); //$NON-NLS-1$
    }
}
