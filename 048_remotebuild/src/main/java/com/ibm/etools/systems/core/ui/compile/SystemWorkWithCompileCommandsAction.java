/*
 * Picks one compile command from the current selection, lets the user edit it in an input dialog,
 * and saves the whole profile that owns it.
 */
package com.ibm.etools.systems.core.ui.compile;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.actions.SystemBaseAction;

/**
 * "Work with Compile Commands...": edits the compile command of the selection's source type (a
 * SystemCompileCommand or SystemCompileType selected, or the first command of the type named by
 * the extension of a selected workspace resource, in the first active profile) and saves its
 * profile.
 */
public class SystemWorkWithCompileCommandsAction extends SystemBaseAction
{
    private final boolean caseSensitive;

    public SystemWorkWithCompileCommandsAction(Shell shell, boolean caseSensitive)
    {
        super("Work with Compile Commands...", "Change the compile commands of a source type", shell); //$NON-NLS-1$ //$NON-NLS-2$
        this.caseSensitive = caseSensitive;
    }

    public void run()
    {
        Object first = getFirstSelection();
        org.eclipse.core.resources.IResource resource = (org.eclipse.core.resources.IResource) org.eclipse.core.runtime.Platform
            .getAdapterManager().getAdapter(first, org.eclipse.core.resources.IResource.class);
        com.ibm.etools.systems.model.SystemProfile[] profiles = com.ibm.etools.systems.core.SystemPlugin.getTheSystemRegistry().getActiveSystemProfiles();
        // A workspace file with an extension takes precedence over the selection: its extension,
        // matched case-insensitively, picks the type in the first active profile, and an unknown
        // extension gives null, so no dialog opens.
        if (resource != null && resource.getFileExtension() != null && profiles.length > 0)
            first = com.ibm.etools.iseries.core.ISeriesSubSystemHelpers.getISeriesObjectsSubSystemFactory().getCompileManager()
                .getCompileProfile(profiles[0]).getCompileType(resource.getFileExtension());
        // A selected type uses its first command; a type with no commands, or any other selection,
        // ends the action with no message.
        SystemCompileCommand command = first instanceof SystemCompileCommand ? (SystemCompileCommand) first
            : first instanceof SystemCompileType && ((SystemCompileType) first).getNumOfCommands() > 0
                ? ((SystemCompileType) first).getCompileCommand(0) : null;
        if (command == null)
            return;
        org.eclipse.jface.dialogs.InputDialog dialog = new org.eclipse.jface.dialogs.InputDialog(getShell(), getText(),
            command.getLabel(), command.getCurrentString(), new org.eclipse.jface.dialogs.IInputValidator()
            {
                // Blank or spaces-only text returns an error, which keeps OK disabled.
                public String isValid(String text)
                {
                    return text.trim().length() == 0 ? "Enter a command" : null; //$NON-NLS-1$
                }
            });
        if (dialog.open() == org.eclipse.jface.window.Window.OK)
        {
            // The value is trimmed, and upper-cased unless the action was made case-sensitive;
            // writeToDisk then saves every type of the profile, not just this command.
            command.setCurrentString(caseSensitive ? dialog.getValue().trim() : dialog.getValue().trim().toUpperCase());
            command.getParentType().getParentProfile().writeToDisk();
        }
    }
}
