/*
 * Adds Weblogic steps after the base EAR import. It reads the EAR's
 * META-INF/weblogic-application.xml from the source archive to learn its Weblogic version. If a
 * version is found, the file is moved inside the EAR project from META-INF to a folder named by
 * that version, the same layout the export operation reads back from. Each WAR or EJB JAR module
 * model in the data model is then passed to its own Weblogic import operation, which imports that
 * module's descriptors.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.application.operations.EARImportDataModel;
import com.ibm.etools.application.operations.J2EEImportDataModel;
import com.ibm.etools.archive.ear.operations.EARImportOperation;
import com.ibm.etools.ejb.operations.EJBJarImportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.EARFile;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.ear.descriptor.WeblogicEarDescriptorUtil;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarImportOperation;
import com.ibm.etools.weblogic.web.archive.WeblogicWarImportOperation;
import com.ibm.iwt.webproject.operations.WARImportDataModel;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Import operation for Weblogic import.
 */

public class WeblogicEarImportOperation extends EARImportOperation
{
    /**
     * Creates the operation for the given data model.
     */
    public WeblogicEarImportOperation(EARImportDataModel dataModel)
    {
        super(dataModel);
    }

    /**
     * The base import must run first: the descriptor is moved within the EAR project, and the
     * module projects are created by that import.
     */
    protected void doExecute(IProgressMonitor aMonitor)
            throws CoreException,
                InvocationTargetException,
                InterruptedException
    {
        // This will import all the data from the EAR file (including the
        // descriptor file).
        super.doExecute(aMonitor);

        // This call here will move the weblogic-application.xml file under a
        // version folder such as wls81
        // and it will import the WEB and/or EJB module descriptors.
        importWeblogicDescriptors();

    }

    /**
     * Moves the weblogic-application.xml file from the META-INF directory to a version
     * directory and imports the Weblogic descriptors of the WEB and EJB modules.
     */
    public void importWeblogicDescriptors()
    {
        EARImportDataModel dataModel = (EARImportDataModel) getOperationDataModel();

        // This is null when the EAR has no weblogic-application.xml or its version cannot be read.
        // The move is then skipped, but the module descriptors are still imported.
        String weblogicVersion = getWeblogicVersion(dataModel);

        if (weblogicVersion != null)
        {
            IPath srcPath = new Path("META-INF/weblogic-application.xml");
            IPath destPath = new Path(weblogicVersion).append("weblogic-application.xml");
            IProject project = dataModel.getProject();
            IFile src = null;
            IFile dest = null;
            try
            {
                src = project.getFile(srcPath);
                dest = project.getFile(destPath);
                // A failed move is logged and leaves the file in META-INF, and the module imports
                // below still run.
                FileUtil.moveFile(src, dest, null);
            }
            catch (Exception e)
            {
                Log.major(new StringBuffer("Unable to move ").append(
                        srcPath).append(" to ").append(destPath).toString(), e);
            }
        }

        List projectModels = dataModel.getProjectModels();
        Iterator iter = projectModels.iterator();
        // Only WAR and EJB JAR models get a Weblogic import; any other model is passed over.
        while (iter.hasNext())
        {
            J2EEImportDataModel projectModel = (J2EEImportDataModel) iter.next();

            if (projectModel instanceof WARImportDataModel)
            {
                WARImportDataModel warDataModel = (WARImportDataModel) projectModel;
                WeblogicWarImportOperation op = new WeblogicWarImportOperation(warDataModel);
                op.importWeblogicDescriptors();
            }
            else if (projectModel instanceof EJBJarImportDataModel)
            {
                EJBJarImportDataModel ejbJarDataModel = (EJBJarImportDataModel) projectModel;
                WeblogicEjbJarImportOperation op = new WeblogicEjbJarImportOperation(ejbJarDataModel);
                op.importWeblogicDescriptors();
            }
        }
    }

    /**
     * Returns the weblogic version that matches the weblogic-application.xml contents.
     * @return String
     */
    private static String getWeblogicVersion(EARImportDataModel dataModel)
    {
        String weblogicVersion = null;
        // The version is read from the source archive rather than from the project, so it reflects
        // the file as shipped in the EAR.
        EARFile earFile = (EARFile) dataModel.getModuleFile();

        if (earFile.containsFile("META-INF/weblogic-application.xml"))
        {
            InputStream is = null;
            try
            {
                is = earFile.getInputStream("META-INF/weblogic-application.xml");
                weblogicVersion = WeblogicEarDescriptorUtil.getWeblogicVersion(is);

            }
            catch (Exception e)
            {
                // Any read or parse error is logged at minor level and yields null. The finally
                // block closes the stream either way.
                Log.minor("Unable to retrieve the descriptor.", e);
            }
            finally
            {
                FileUtil.safeClose(is);
            }
        }
        return weblogicVersion;
    }
}
