// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.server.internal.ui.util.resources;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The server explorer's texts and images. */
public class ResourceLoader
{
    public static final ResourceLoader INSTANCE = new ResourceLoader();

    /** The text of a key: the key itself, as no translations are shipped here. */
    public String queryString(String key)
    {
        return key;
    }

    /** The image of a name (for example connection.gif), from the workbench's shared images. */
    public Image queryImageFromRegistry(String name)
    {
        if (!PlatformUI.isWorkbenchRunning())
        {
            return null;
        }
        String key = name != null && name.toLowerCase().indexOf("folder") >= 0 ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_ELEMENT; //$NON-NLS-1$
        return PlatformUI.getWorkbench().getSharedImages().getImage(key);
    }
}
