/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsfinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Finds Web services through the locators plugged into the org.eclipse.wst.ws.locator extension point
 * (webServiceLocator elements with a class and a category) and lists the locator categories
 * (webServiceLocatorCategory elements).
 */
public class WebServiceFinder
{
    private static final String EXTENSION_POINT = "org.eclipse.wst.ws.locator"; //$NON-NLS-1$
    private static WebServiceFinder instance;

    private WebServiceFinder()
    {
    }

    public static synchronized WebServiceFinder instance()
    {
        if (instance == null)
            instance = new WebServiceFinder();
        return instance;
    }

    private static IConfigurationElement[] elements()
    {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        return reg == null ? new IConfigurationElement[0] : reg.getConfigurationElementsFor(EXTENSION_POINT);
    }

    /** The registered locator categories, in registration order. */
    public WebServiceCategory[] getWebServiceCategories()
    {
        List<WebServiceCategory> categories = new ArrayList<WebServiceCategory>();
        IConfigurationElement[] elements = elements();
        for (int i = 0; i < elements.length; i++)
            if ("webServiceLocatorCategory".equals(elements[i].getName())) //$NON-NLS-1$
                categories.add(new WebServiceCategory(elements[i]));
        return categories.toArray(new WebServiceCategory[categories.size()]);
    }

    /** The Web services (WebServiceInfo) found by the locators of the category (all locators for null). */
    public Iterator getWebServices(String categoryId)
    {
        List webServices = new ArrayList();
        IConfigurationElement[] elements = elements();
        for (int i = 0; i < elements.length; i++)
        {
            if (!"webServiceLocator".equals(elements[i].getName())) //$NON-NLS-1$
                continue;
            if (categoryId != null && !categoryId.equals(elements[i].getAttribute("category"))) //$NON-NLS-1$
                continue;
            try
            {
                Object locator = elements[i].createExecutableExtension("class"); //$NON-NLS-1$
                if (locator instanceof IWebServiceLocator)
                    webServices.addAll(((IWebServiceLocator) locator).getWebServices());
            }
            catch (CoreException e)
            {
                // a locator that cannot be made finds nothing
            }
        }
        return webServices.iterator();
    }
}
