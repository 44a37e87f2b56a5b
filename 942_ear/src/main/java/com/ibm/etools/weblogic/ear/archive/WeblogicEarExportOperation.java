/*
 * Rewrites an EAR file after the base export has written it to destinationPath. execute first
 * sorts the EAR project's module projects into EJB and web maps keyed by module URI. It then
 * passes the EAR to JarUpdater with delegates that re-export each matching module entry through
 * the Weblogic EJB or WAR export operation. The version-specific weblogic-application.xml from the
 * project folder named by weblogicVersion is added as META-INF/weblogic-application.xml when it
 * exists. When generateDeployCode is set, a second pass re-exports the EJB modules as deployable
 * JARs, may copy them to sourceJarPath, and records any ejbc failure. The setters have to run
 * before execute, because the delegates read weblogicVersion, buildIncremental and exportSource
 * while they run.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.application.operations.EARExportDataModel;
import com.ibm.etools.archive.ear.operations.EARExportOperation;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.operations.EJBExportDataModel;
import com.ibm.etools.j2ee.commonarchivecore.exception.SaveFailureException;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JarUpdater;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ejb.archive.WeblogicDeployableEjbJarExportOperation;
import com.ibm.etools.weblogic.ejb.archive.WeblogicEjbJarExportOperation;
import com.ibm.etools.weblogic.web.archive.WeblogicWarExportOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WARExportDataModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class WeblogicEarExportOperation extends EARExportOperation
{
    /**
     * Maps each module URI to its nature. execute fills these maps and the delegates read them to
     * pick and resolve archive entries by name. Neither map is cleared, so a second execute adds
     * to the entries left by the first.
     */
    private Map ejbModules = new HashMap();
    private Map webModules = new HashMap();

    /**
     * Names the project subfolder that holds weblogic-application.xml, for example wls81. It is
     * also passed to every module export operation.
     */
    private String weblogicVersion;

    /** flag used to indicate that deploy code should be generated. */
    private boolean generateDeployCode;

    /** If this is non-null, the deployable EJB JARs are copied to it. */
    private IPath sourceJarPath;

    /**
     * Set by the deployable EJB delegate when an export throws SaveFailureException and the
     * operation reports that ejbc failed. It is reset at the start of each deploy-code pass. Once
     * it is true, no source JAR is copied for the rest of that pass.
     */
    private boolean ejbcFailed;
    /** 
     * @param dataModel
     */
    public WeblogicEarExportOperation(EARExportDataModel dataModel)
    {
        super(dataModel);
    }

    /**
     * This should be called prior to the execute method.
     * @param aVersion the weblogic version.
     */
    public void setWeblogicVersion(String aVersion)
    {
        weblogicVersion = aVersion;
    }

    /**
     * Call this prior to execution if you want to generate Deploy Code for the
     * Weblogic Deployable EJB Jars.
     * @param aFlag
     */
    public void setGenerateDeployCode(boolean aFlag)
    {
        generateDeployCode = aFlag;
    }

    /**
     * Sets the directory the deployable EJB JARs are copied to.
     * @param aSourePath
     */
    public void setSourceJarPath(IPath aSourePath)
    {
        sourceJarPath = aSourePath;
    }

    /**
     * @return a Map containing modulename:<nature>
     */
    public Map getMappedEjbModules()
    {
        return ejbModules;
    }

    /**
     * @return a Map containing modulename:<nature>
     */
    public Map getMappedWebModules()
    {
        return webModules;
    }

    /**
     * @return whether the EJB deploy code generation failed
     */
    public boolean isEjbcFailed()
    {
        return ejbcFailed;
    }

    /**
     * Order matters here. The base export must finish first, because the later passes reopen the
     * file at destinationPath, and the module maps must be filled before the delegates consult
     * them. An IOException from a rewrite is wrapped in InvocationTargetException to fit the
     * declared throws clause.
     */
    protected void execute(IProgressMonitor aMonitor)
            throws CoreException,
                InvocationTargetException,
                InterruptedException
    {
        Log.trace(new StringBuffer("Dumping export parameters: ").append(
                toString()).toString());

        // does all the export stuff from EAR.
        super.execute(aMonitor);

        // Without the EAR nature there are no module projects to map, so the archive stays as the
        // base export wrote it.
        if (!EARNatureRuntime.hasRuntime(project))
        {
            Log.major("The project argument does not have the EAR nature enabled.");
            return;
        }

        Map moduleProjects = EARNatureRuntime.getRuntime(project).getModuleProjects();

        // Identify the EJB and Web modules contained in the application.
        Iterator i = moduleProjects.entrySet().iterator();
        Map.Entry moduleProject;
        String uri;
        J2EENature nature;
        while (i.hasNext())
        {
            moduleProject = (Map.Entry) i.next();
            uri = (String) moduleProject.getKey();
            nature = (J2EENature) moduleProject.getValue();

            // A nature that is neither EJB nor web goes into neither map, so no delegate rewrites
            // its entry.
            if (nature instanceof EJBNatureRuntime)
                ejbModules.put(uri, nature);
            else if (nature instanceof J2EEWebNatureRuntime)
                webModules.put(uri, nature);

        }

        try
        {
            generateWeblogicArchive();
            // The deploy-code pass starts only after the first rewrite of the same EAR file has
            // returned.
            if (generateDeployCode)
                generateDeployCodeForWeblogicArchive();
        }
        catch (IOException ioe)
        {
            throw new InvocationTargetException(ioe);
        }
    }

    /**
     * Gets the weblogic-application.xml file for the weblogic version.
     * @return the file, or null if it does not exist
     */
    protected File getWeblogicApplicationFile()
    {
        // Builds the path project location / weblogicVersion / weblogic-application.xml; for
        // version wls81 that is wls81/weblogic-application.xml. Returning null lets the caller
        // leave the descriptor out instead of failing.
        File file = null;
        IPath path = project.getLocation().append(weblogicVersion).append(
                "weblogic-application.xml");

        file = new File(path.toOSString());
        if (file.exists())
            return file;
        return null;
    }

    public void generateWeblogicArchive() throws IOException
    {
        File ear = new File(destinationPath.toOSString());
        JarUpdater updater = new JarUpdater(ear);

        File dd = getWeblogicApplicationFile();

        String[] paths = null;
        File[] files = null;
        // With no version descriptor, paths and files stay null, the same as in the deploy-code
        // pass, so no extra entry is named and only the module delegates take part.
        if (dd != null)
        {
            paths = new String[]{"META-INF/weblogic-application.xml"};
            files = new File[]{dd};
        }
        updater.updateArchive(paths, files, new JarUpdater.JarUpdaterDelegate[]
        { new EjbJarUpdaterDelegate(), new WarUpdaterDelegate()});
    }

    public void generateDeployCodeForWeblogicArchive() throws IOException
    {
        File ear = new File(destinationPath.toOSString());
        JarUpdater updater = new JarUpdater(ear);
        // Cleared here so that a failure from an earlier run does not stop the source JAR copies
        // in this one.
        ejbcFailed = false;
        updater.updateArchive(null, null,
                new JarUpdater.JarUpdaterDelegate[]
                {new DeployableEjbJarUpdaterDelegate()});
    }

    /**
     * Backs the parameter trace at the start of execute. It lists the three flags but not
     * weblogicVersion.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("generate-deploy-code: ").append(generateDeployCode).append(
                "\n");
        sb.append("incremental-build: ").append(buildIncremental).append("\n");
        sb.append("source-path: ").append(sourceJarPath).append("\n");
        return sb.toString();
    }
    /**
     * Holds the update step shared by the delegates. It copies one module entry to a temporary
     * .jar, lets the subclass rewrite that file through updateStream, then writes the result back
     * under the same entry name. updatedFile keeps the temporary copy between these steps, so an
     * instance handles one entry at a time.
     */
    private abstract class J2EEUpdaterAbstract implements
            JarUpdater.JarUpdaterDelegate
    {
        private File updatedFile;

        public abstract J2EENature getNature(JarEntry aM);

        public abstract void updateStream(JarEntry aM, File aFile)
                throws IOException;

        /**
         * Returns null when there is no temporary file or it cannot be opened; update then writes
         * no entry for that module.
         */
        public InputStream getUpdatedStream()
        {
            if (null != updatedFile && updatedFile.exists())
            {
                try
                {
                    return new FileInputStream(updatedFile);
                }
                catch (FileNotFoundException fnfe)
                {
                    Log.critical("Cannot find file to update.", fnfe);
                }
            }
            return null;
        }

        public File getUpdatedFile()
        {
            return updatedFile;
        }

        /**
         * Update a single JAR entry in the ear file.
         * @param earFile <code>JarFile</code>
         * @param ear <code>JarOutputStream</code>
         * @param aJarEntry <tt>JarEntry</tt>
         * @throws IOException
         */
        public void update(JarFile earFile, JarOutputStream ear,
                JarEntry aJarEntry) throws IOException
        {
            // The temporary copy is named with this class's name as prefix and .jar as suffix.
            // update owns the file and deletes it in the finally block.
            InputStream is = earFile.getInputStream(aJarEntry);
            updatedFile = FileUtil.writeStreamToFile(is,
                    WeblogicEarExportOperation.class.getName(), ".jar");

            JarEntry newEntry = null;
            InputStream uis = null;

            try
            {
                // An IOException from the rewrite or the copy back is logged and not rethrown, so
                // the other entries of the archive are still processed.
                updateStream(aJarEntry, updatedFile);
                uis = getUpdatedStream();
                if (uis != null)
                {
                    newEntry = new JarEntry(aJarEntry.getName());
                    ear.putNextEntry(newEntry);
                    FileUtil.writeStreamToStream(uis, ear);
                }
            }
            catch (IOException ioe)
            {
                Log.major("Unable to update stream.", ioe);
            }
            finally
            {
                // The streams are closed before the temporary file is deleted. closeEntry runs
                // only if putNextEntry was reached, so no entry is closed that was never opened.
                FileUtil.safeClose(is);
                FileUtil.safeClose(uis);
                FileUtil.safeDelete(getUpdatedFile());
                if (newEntry != null)
                    ear.closeEntry();
            }
        }
    }

    /**
     * Accepts an entry only when its name equals a key of ejbModules, so the module URIs must
     * match the archive entry paths exactly.
     */
    private class EjbJarUpdaterDelegate extends J2EEUpdaterAbstract
    {
        public boolean shouldUpdate(JarEntry aM)
        {
            return ejbModules.containsKey(aM.getName());
        }

        public J2EENature getNature(JarEntry aM)
        {
            return (J2EENature) ejbModules.get(aM.getName());
        }

        /**
         * Update a single stream ...
         * @param aME the module entry
         * @param aFile local copy of the module archive
         * @throws IOException
         */
        public void updateStream(JarEntry aME, File aFile) throws IOException
        {
            // Precondition: the entry name is a key of ejbModules, which shouldUpdate checks; for
            // any other name getNature returns null.
            IProject project = getNature(aME).getProject();
            IPath updatedPath = new Path(aFile.getAbsolutePath());

            try
            {
                // The export writes the project's EJB JAR over the temporary copy at aFile, and
                // update streams that file back into the EAR. Any failure is logged, and the entry
                // is then written from whatever aFile holds at that point.
                EJBExportDataModel dataModel = new EJBExportDataModel();
                dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION",
                        aFile.getAbsolutePath());
                dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());

                WeblogicEjbJarExportOperation op = new WeblogicEjbJarExportOperation(dataModel);
                op.setWeblogicVersion(weblogicVersion);
                op.setBuildIncremental(buildIncremental);
                op.setExportSource(exportSource);
                op.setProgressMonitor(monitor);
                op.export();
            }
            catch (Exception e)
            {
                Log.major("Unable to apply weblogic nature to the archive.", e);
            }

        }
    }

    /**
     * Keeps the EJB entry selection of its parent but re-exports each module through the
     * deployable operation. The operation is told to skip its own EJB JAR export and to replace
     * the archive at aFile.
     */
    private class DeployableEjbJarUpdaterDelegate extends EjbJarUpdaterDelegate
    {

        public void updateStream(JarEntry aME, File aFile) throws IOException
        {
            IProject project = getNature(aME).getProject();
            IPath updatedPath = new Path(aFile.getAbsolutePath());

            EJBExportDataModel dataModel = new EJBExportDataModel();
            dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION",
                    aFile.getAbsolutePath());
            dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());

            WeblogicDeployableEjbJarExportOperation op = new WeblogicDeployableEjbJarExportOperation(dataModel);
            try
            {
                op.setWeblogicVersion(weblogicVersion);
                op.setBypassEjbJarExportOperation(true);
                op.setReplaceOriginal(true);
                op.setBuildIncremental(buildIncremental);
                op.setExportSource(exportSource);
                op.setProgressMonitor(monitor);
                op.export();
            }
            catch (SaveFailureException e)
            {
                if (op.isEjbcFailed())
                    ejbcFailed = true;
            }
            catch (Exception e)
            {
                Log.major("Unable to apply weblogic nature to the archive.", e);
            }
            // The copy is made only while no module in this pass has failed ejbc. It is named
            // after the project, so project Orders is copied to sourceJarPath/Orders.jar. A failed
            // copy is traced and does not affect the EAR.
            if (!ejbcFailed && sourceJarPath != null)
                try
                {
                    String fileName = new StringBuffer().append(
                            project.getName()).append(".jar").toString();
                    FileUtil.copyFile(aFile, sourceJarPath.append(
                            fileName).toFile());
                }
                catch (Exception e)
                {
                    Log.trace("Unable to copy source JAR file.", e);
                }
        }
    }

    /**
     * Works like the EJB delegate, but for web modules keyed in webModules, and it logs export
     * failures at trace level.
     */
    private class WarUpdaterDelegate extends J2EEUpdaterAbstract
    {
        public boolean shouldUpdate(JarEntry aM)
        {
            return webModules.containsKey(aM.getName());
        }

        public J2EENature getNature(JarEntry aM)
        {
            return (J2EENature) webModules.get(aM.getName());
        }

        /**
         * Update a single stream ...
         * @param aME the module entry
         * @param aFile local copy of the module archive
         * @throws IOException
         */
        public void updateStream(JarEntry aME, File aFile) throws IOException
        {
            IProject project = getNature(aME).getProject();
            IPath updatedPath = new Path(aFile.getAbsolutePath());

            try
            {
                WARExportDataModel dataModel = new WARExportDataModel();

                dataModel.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION",
                        aFile.getAbsolutePath());
                dataModel.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName());

                WeblogicWarExportOperation op = new WeblogicWarExportOperation(dataModel);

                op.setWeblogicVersion(weblogicVersion);
                op.setBuildIncremental(buildIncremental);
                op.setExportSource(exportSource);
                op.setProgressMonitor(monitor);
                op.export();
            }
            catch (Exception e)
            {
                Log.trace(
                        "Unable to apply weblogic nature to the archive.", e);
            }
        }
    }

    /**
     * @param newBuildIncremental The buildIncremental to set.
     */
    public void setBuildIncremental(boolean newBuildIncremental)
    {
        // Sets the inherited buildIncremental field, which toString reports and each module export
        // operation receives.
        this.buildIncremental = newBuildIncremental;
    }

}
