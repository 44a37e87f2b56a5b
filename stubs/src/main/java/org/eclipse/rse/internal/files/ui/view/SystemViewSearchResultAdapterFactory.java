/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.view;

import org.eclipse.core.runtime.IAdapterFactory;

/** Gives the view adapters of search result sets and results. */
public class SystemViewSearchResultAdapterFactory implements IAdapterFactory
{
    public Object getAdapter(Object adaptableObject, Class adapterType)
    {
        return null;
    }

    public Class[] getAdapterList()
    {
        return new Class[0];
    }
}
