/*
 * Maps a member file in the workspace to the host member it stands for. It takes the library from
 * the project's LIBRARY_NAME property, the file from the parent folder and the member from the
 * file name. It needs the project's associated connection.
 */
package com.ibm.etools.iseries.perspective.internal.model.impl;

import org.eclipse.core.resources.IFile;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.api.ISeriesMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeMember;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesProjectRSEUtil;

/** A member file MEMBER.TYPE in a source file folder. */
public class ISeriesNativeMember extends AbstractISeriesNativeMember
{
    public ISeriesNativeMember(IFile base, AbstractISeriesNativeObject parent)
    {
        super(base, parent);
    }

    /** The host member this file stands for, or null when the project has no connection. */
    public ISeriesMember getBaseISeriesMember()
    {
        AbstractISeriesProject project = getISeriesProject();
        ISeriesConnection connection = ISeriesProjectRSEUtil.getAssociatedConnection(project);
        if (connection == null)
            return null;
        IFile file = (IFile) getBaseIResource();
        // Only the last extension is dropped, so /proj/QRPGLESRC/PAYROLL.RPGLE gives PAYROLL. The
        // type part is not passed to the host member.
        String name = file.getFullPath().removeFileExtension().lastSegment();
        // The source file name is the parent node's base resource name, for example QRPGLESRC for
        // a file in that folder.
        return new ISeriesMember(connection, project.getPropertiesModel().getProperty(AbstractISeriesProject.LIBRARY_NAME),
            getParent().getBaseIResource().getName(), name);
    }
}
