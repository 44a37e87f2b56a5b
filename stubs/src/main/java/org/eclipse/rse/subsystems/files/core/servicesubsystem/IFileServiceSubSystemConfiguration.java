/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.servicesubsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.SystemSearchString;
import org.eclipse.rse.services.search.IHostSearchResultConfiguration;
import org.eclipse.rse.services.search.IHostSearchResultSet;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;

/** The configuration of the file subsystems built on a file service. */
public interface IFileServiceSubSystemConfiguration extends IRemoteFileSubSystemConfiguration
{
    IHostSearchResultConfiguration createSearchConfiguration(IHost host, IHostSearchResultSet resultSet, Object searchTarget,
            SystemSearchString searchString);

    /** Turns the service's files into the subsystem's remote files: here the subsystem's file object of the same path. */
    default org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter getHostFileAdapter()
    {
        return new org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter()
        {
            public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile convertToRemoteFile(FileServiceSubSystem ss,
                    org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileContext context,
                    org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile parent, org.eclipse.rse.services.files.IHostFile node)
            {
                try
                {
                    return ss.getRemoteFileObject(node.getAbsolutePath(), null);
                }
                catch (org.eclipse.rse.services.clientserver.messages.SystemMessageException e)
                {
                    return null;
                }
            }

            public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[] convertToRemoteFiles(FileServiceSubSystem ss,
                    org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileContext context,
                    org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile parent, org.eclipse.rse.services.files.IHostFile[] nodes)
            {
                org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[] files = new org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[nodes.length];
                for (int i = 0; i < nodes.length; i++)
                    files[i] = convertToRemoteFile(ss, context, parent, nodes[i]);
                return files;
            }
        };
    }
}
