// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.core.internal.ui.services;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The UI services of the data tools: labels (icons) of database objects. */
public interface IDataToolsUIServiceManager
{
    IDataToolsUIServiceManager INSTANCE = new IDataToolsUIServiceManager()
    {
        public ILabelService getLabelService(final EObject object)
        {
            return new ILabelService()
            {
                public Image getIcon()
                {
                    if (!PlatformUI.isWorkbenchRunning())
                    {
                        return null;
                    }
                    String key = object instanceof org.eclipse.datatools.modelbase.sql.tables.Table ? ISharedImages.IMG_OBJ_FOLDER
                            : ISharedImages.IMG_OBJ_ELEMENT;
                    return PlatformUI.getWorkbench().getSharedImages().getImage(key);
                }

                public String getDisplayType()
                {
                    return object == null ? "" : object.eClass().getName(); //$NON-NLS-1$
                }
            };
        }
    };

    ILabelService getLabelService(EObject object);
}
