/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.files.compile;

import org.eclipse.rse.internal.useractions.ui.SystemCmdSubstVarList;

/** The universal file substitution variables (those UniversalCompileSubstitutor gives values for). */
public class UniversalCompileSubstList extends SystemCmdSubstVarList
{
    private static UniversalCompileSubstList instance;

    private UniversalCompileSubstList()
    {
        super('$', new String[] { "{resource_name}", "{resource_name_root}", "{resource_path}", "{resource_path_root}", //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$
            "{system_filesep}", "{system_hostname}" }, //-NLS-1$ //-NLS-2$
            new String[] { "Resource name", "Resource name without extension", "Resource path", "Folder of the resource", //-NLS-1$ //-NLS-2$ //-NLS-3$ //-NLS-4$
            "File separator", "Host name" }); //-NLS-1$ //-NLS-2$
    }

    public static UniversalCompileSubstList getInstance()
    {
        if (instance == null)
            instance = new UniversalCompileSubstList();
        return instance;
    }
}
