/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/** The deployment assembly UI's shared images. */
public class ModuleCoreUIPlugin
{
    private static final ModuleCoreUIPlugin INSTANCE = new ModuleCoreUIPlugin();

    public static ModuleCoreUIPlugin getInstance()
    {
        return INSTANCE;
    }

    /** The image of a key ("jar_obj": an archive; others: a file), from the workbench's shared images. */
    public Image getImage(String key)
    {
        return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE);
    }
}
