package com.ibm.etools.iseries.perspective.model.util;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesMember;
import com.ibm.etools.iseries.core.ui.validators.ValidatorISeriesMemberType;

/** Makes source members (files MEMBER.TYPE) in the source file folders of an iSeries project. */
public class ISeriesNativeMemberUtil
{
    /**
     * Makes the empty member file with the given properties.
     * @param shell where the failure is shown; null: it is only thrown
     * @throws CoreException for a name that is no member name, or when the file cannot be made
     */
    public static IFile createMember(String name, IFolder sourceFile, Properties properties, IProgressMonitor monitor, Shell shell) throws CoreException
    {
        int dot = name.lastIndexOf('.');
        String error = new ValidatorISeriesMember(true, false).isValid(dot < 0 ? name : name.substring(0, dot));
        if (error == null && dot >= 0)
            error = new ValidatorISeriesMemberType(false).isValid(name.substring(dot + 1));
        if (error != null)
            throw ISeriesNativeObjectUtil.fail(error, shell);
        IFile file = sourceFile.getFile(name);
        if (!file.exists())
            file.create(new ByteArrayInputStream(new byte[0]), true, monitor);
        ISeriesNativeObjectUtil.store(file, properties);
        return file;
    }
}
