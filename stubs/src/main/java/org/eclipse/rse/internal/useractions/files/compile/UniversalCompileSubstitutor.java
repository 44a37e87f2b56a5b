/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.files.compile;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.useractions.ui.compile.ISystemCompileCommandSubstitutor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Substitutes the universal file variables (${resource_name}, ${resource_path}, ...) for a remote file. */
public class UniversalCompileSubstitutor implements ISystemCompileCommandSubstitutor
{
    private IHost connection;

    public UniversalCompileSubstitutor(IHost connection)
    {
        this.connection = connection;
    }

    public void setConnection(IHost connection)
    {
        this.connection = connection;
    }

    public String getSubstitutionValue(String var, Object context)
    {
        if ("${system_hostname}".equals(var)) //$NON-NLS-1$
            return connection == null ? null : connection.getHostName();
        if (!(context instanceof IRemoteFile))
            return null;
        IRemoteFile file = (IRemoteFile) context;
        String name = file.getName();
        if ("${resource_name}".equals(var)) //$NON-NLS-1$
            return name;
        if ("${resource_name_root}".equals(var)) //$NON-NLS-1$
            return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        if ("${resource_path}".equals(var)) //$NON-NLS-1$
            return file.getAbsolutePath();
        if ("${resource_path_root}".equals(var)) //$NON-NLS-1$
            return file.getParentPath();
        if ("${system_filesep}".equals(var)) //$NON-NLS-1$
            return file.getSeparator();
        return null;
    }
}
