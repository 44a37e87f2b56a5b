/*
 * Sets up a wizard operation that maps client runtime jars to /WEB-INF/lib and client web
 * resources to the web root of a target project, and writes a generated properties file as part of
 * the copy. The constructor registers the client.runtime mappings, and setTargetProject must be
 * called afterwards so that setup can inspect the project and, when the SDO library is not used,
 * swap those mappings for the ibmc ones. doBeforeResourceCopy builds the properties bytes once and
 * creates the same file both in the project's source folder and in its WEB-INF/classes folder.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.client.internal.pagedata.ClientDataUtil;
import com.ibm.etools.jsf.client.wizard.ODCServerUtil;
import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class ODCWizardOperation extends JsfWizardOperationBase {
    // resource path
    static final String RUNTIME_DIR = "/runtime";
    static final String RESOURCE_DIR = "/resources";
    
    private static final String PLUGIN_ID = "com.ibm.etools.jsf.client";
    
    /**
     * Constructor
     */
    public ODCWizardOperation() {
        // set runtime version
        setRuntimeVersion(getPluginVersion(PLUGIN_ID));

        // set shared wizard resource mapping
        String installLocation = ODCWizardUtil.getInstallLocation(PLUGIN_ID);
        if (installLocation != null) {
            IPath installPath = new Path(installLocation);
            // These two paths must be built exactly as in setupDirectoryMapping, because the
            // removeWizardDirectoryMapping calls there look them up by the same strings.
            addWizardDirectoryMapping(installPath.append("client.runtime//runtime").toOSString(), "/WEB-INF/lib");
            addWizardDirectoryMapping(installPath.append("client.runtime//resources").toOSString(), "/");
        }
    }
    
    /**
     * set target project
     */
    public void setTargetProject(IProject project) {
        // setup runs only after the base class has stored the project, since setupDirectoryMapping
        // reads getTargetProject to check for the SDO library.
        super.setTargetProject(project);
        setup();
    }
    
    /**
     * set directory mapper for library
     */
    protected void setup() {
        setupDirectoryMapping(PLUGIN_ID);
    }
    
    /**
     * set archive location mapping
     * @param pluginID
     */
    protected void setupDirectoryMapping(String pluginID) {
        String installLocation = ODCWizardUtil.getInstallLocation(pluginID);
        // When the install location cannot be resolved, no mapping is changed and the
        // constructor's mappings, if any, remain.
        if (installLocation != null) {
            IPath installPath = new Path(installLocation);
            // if the SDO library is not used,
            if (!ODCServerUtil.isUseSDOLibrary(getTargetProject())) {
                // insert IBMC library
                removeWizardDirectoryMapping(installPath.append("client.runtime//runtime").toOSString());
                removeWizardDirectoryMapping(installPath.append("client.runtime//resources").toOSString());
                // The client.runtime pair is removed first so that only one jar set feeds
                // /WEB-INF/lib and only one resource set feeds the root; with the SDO library in
                // use, the constructor's mappings stay as they are.
                addWizardDirectoryMapping(installPath.append("ibmc//runtime").toOSString(), "/WEB-INF/lib");
                addWizardDirectoryMapping(installPath.append("ibmc//resources").toOSString(), "/");
            }
        }
    }
    
    protected void doBeforeResourceCopy(IProgressMonitor monitor) {
        createPropertiesFile(monitor);
    }

    /**
     * A missing folder leaves that file uncreated, and a CoreException from the first create also
     * skips the second, because both calls share one try block.
     */
    protected void createPropertiesFile(IProgressMonitor monitor) {
        IFile sourceFile = getSourcePropertyFile();
        IFile buildFile = getBuildPropertyFile();
        try {
            byte[] buf = getPropertiesContents();
            ByteArrayInputStream in = new ByteArrayInputStream(buf);
            
            if (sourceFile != null) {
                sourceFile.create(in, true, null);
            }
            
            // The first create reads the stream to its end, so it is rewound to position 0 for the
            // build copy to receive the same full contents.
            in.reset();
            if (buildFile != null) {
                buildFile.create(in, true, null);
            }
        } catch (CoreException e) {
            // can not write properties file
        }
    }
    
    /**
     * Returns an empty array when fillProperties answers false or store fails, so the files are
     * then still created, but empty.
     */
    protected byte[] getPropertiesContents() {
        Properties properties = new Properties();
        if (fillProperties(properties) == false) {
            return new byte[0];
        }
        
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // With a null comment, store writes just its date comment line followed by escaped
            // key=value lines in ISO 8859-1.
            properties.store(outputStream, null);
        } catch (IOException e) {
            // can not write properties file
            return new byte[0];
        }
        
        return outputStream.toByteArray();
    }
    
    /**
     * Always returns true here; every value, the numeric log levels and debug flags included, is
     * stored as a string.
     */
    protected boolean fillProperties(Properties properties) {
        properties.setProperty("ECORE_FILES", "");
        properties.setProperty("EMAP_FILES", "");
        properties.setProperty("CLIENT_LOCALE", "en_US");
        properties.setProperty("PATH_PREFIX", ".ibmjsfres");
        properties.setProperty("CLIENT_DEBUG_MODE", "0");
        properties.setProperty("CLIENT_LOG_LEVEL", "-1");
        
        // on server data
        properties.setProperty("SERVER_LOG_LEVEL", "0");
        properties.setProperty("SERVER_LOG_FILENAME", "");
        properties.setProperty("MEDIATOR_DEBUG_MODE", "0");
        
        // set no progressbar when creating diagram.
        properties.setProperty("PROGRESSBAR", "0");
        
        // http request class name
        properties.setProperty("REQUEST_CLASS", "com.ibm.faces.bf.util.HttpRequestRetrieverForServlet");
        
        return true;
    }
    
    /**
     * Resolves a file handle by full path under the source folder; the file need not exist yet,
     * since createPropertiesFile creates it, and null means the project has no source folder.
     */
    protected IFile getSourcePropertyFile() {
        IResource sourceFolder = ClientDataUtil.getSourceFolder(getTargetProject());
        if (sourceFolder != null) {
            return ResourcesPlugin.getWorkspace().getRoot().getFile(sourceFolder.getFullPath().append("OdysseyBrowserFramework.properties"));
        } else {
            return null;
        }
    }
    
    protected IFile getBuildPropertyFile() {
        // Null when the project has no WEB-INF/classes folder, which makes createPropertiesFile
        // skip the build copy.
        IContainer buildPathFolder = JsfProjectUtil.getWebInfClassesFolder(getTargetProject());
        if (buildPathFolder != null) {
            IPath buildPath = buildPathFolder.getFullPath();
            return  ResourcesPlugin.getWorkspace().getRoot().getFile(buildPath.append("OdysseyBrowserFramework.properties"));
        } else {
            return null;
        }
    }
    
    public boolean isCorrectOperation() {
        // always use this operation
        return true;
    }
}
