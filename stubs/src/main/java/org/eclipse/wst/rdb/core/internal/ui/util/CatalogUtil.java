// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.core.internal.ui.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/** Loads catalog objects on demand; the catalogs read here are read whole, so there is nothing left to load. */
public class CatalogUtil
{
    public static void load(EObject element, IProgressMonitor monitor, int work)
    {
        if (monitor != null)
        {
            monitor.worked(work);
        }
    }
}
