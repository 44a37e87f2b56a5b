/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.subsystems;

/** The user-interface side of a subsystem configuration (its actions, images, wizards); found as an adapter of the configuration. */
public interface ISubSystemConfigurationAdapter
{

    /** The image of the filter: the filter image of the workbench's shared images. */
    default org.eclipse.jface.resource.ImageDescriptor getSystemFilterImage(org.eclipse.rse.core.filters.ISystemFilter filter)
    {
        return org.eclipse.ui.PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(org.eclipse.ui.ISharedImages.IMG_OBJ_ELEMENT);
    }

    /** The form that edits the server launcher of the configuration's connections: RSE's remote server launcher form. */
    default org.eclipse.rse.ui.widgets.IServerLauncherForm getServerLauncherForm(org.eclipse.rse.core.subsystems.ISubSystemConfiguration config,
            org.eclipse.swt.widgets.Shell shell, org.eclipse.rse.ui.messages.ISystemMessageLine msgLine)
    {
        return new org.eclipse.rse.ui.widgets.RemoteServerLauncherForm(shell, msgLine);
    }
}
