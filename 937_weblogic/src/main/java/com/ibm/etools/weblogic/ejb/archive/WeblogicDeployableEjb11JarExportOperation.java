/*
 * Extends the WebLogic EJB jar export by running ejbc on the exported jar to produce a deployable
 * jar, optionally moving the generated client jar and replacing the original. export either reuses
 * an existing jar when bypass is set, or runs the full parent export, whose final call dispatches
 * back to the overridden applyWeblogicNatureToArchive here. The bypass, replace and client path
 * settings must be made before export, and the deployable path and failure flag are read
 * afterwards.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.validate.WeblogicEjbcCommand;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class WeblogicDeployableEjb11JarExportOperation extends WeblogicEjb11JarExportOperation {
    private boolean replaceOriginal;
    private IPath deployablePath;
    private boolean bypassEjbJar;

    /**
     * Stays true when no ejbc command is available, since it is only cleared once the generated
     * jar is found on disk.
     */
    private boolean ejbcFailed;
    private IPath clientPath;

    public WeblogicDeployableEjb11JarExportOperation(IProject project, IPath destinationPath) {
        super(project, destinationPath);
    }

    /**
     * @param bypassEjbJarExportOperation The bypassEjbJarExportOperation to
     * set.
     */
    public void setBypassEjbJarExportOperation(boolean bypassEjbJarExportOperation) {
    
        this.bypassEjbJar = bypassEjbJarExportOperation;
    }

    public void setReplaceOriginal(boolean replace) {
        this.replaceOriginal = replace;
    }

    public IPath getDeployablePath() {
        return this.deployablePath;
    }

    public boolean isEjbcFailed() {
        return this.ejbcFailed;
    }

    /**
     * @return Returns the client path.
     */
    public IPath getClientPath() {
        return this.clientPath;
    }

    /**
     * @param clientPath The client path to set.
     */
    public void setClientPath(IPath clientPath) {
        this.clientPath = clientPath;
    }

    public void export() throws SaveFailureException, CoreException, InvocationTargetException, InterruptedException {
        IPath destinationPath = getDestinationPath();
        File fileDestination = new File(destinationPath.toOSString());

        // Bypass applies only when a regular file already sits at the destination; otherwise a
        // fresh jar is exported even if bypass is set.
        if (fileDestination.exists() && fileDestination.isFile() && bypassEjbJar) {
            applyWeblogicNatureToArchive(getDestinationPath());
        } else {
            super.export();
        }
    }

    public void applyWeblogicNatureToArchive(IPath destinationPath) throws SaveFailureException {
        if (!bypassEjbJar) {
            super.applyWeblogicNatureToArchive(destinationPath);
        }

        // Assume failure until the ejbc output is confirmed, so any early exit leaves the flag
        // set.
        ejbcFailed = true;

        // Try to run ejbc on the saved jar
        File workingDir = new File(destinationPath.removeLastSegments(1).toOSString());
        WeblogicEjbcCommand ejbcCommand = getEjbcCommand(workingDir);

        if (ejbcCommand != null) {
            File ejbcOriginal, ejbcGenerated;

            Log.trace("Invoking ejbc on the generated JAR...");
            // For a destination of App.jar this gives App.jar.ejbc.jar in the same directory, so
            // ejbc does not write over its own input.
            deployablePath = destinationPath.addFileExtension("ejbc").addFileExtension("jar");
            ejbcCommand.setSourcePath(destinationPath);
            ejbcCommand.setDestinationPath(deployablePath);
            ejbcCommand.run();

            ejbcOriginal = new File(destinationPath.toOSString());
            ejbcGenerated = new File(deployablePath.toOSString());

            if (ejbcGenerated.exists() && ejbcGenerated.isFile()) {
                ejbcFailed = false;

                // For a project named Bank the name is Bank-client.jar, matching the client name
                // the parent writes into ejb-jar.xml.
                String clientName = new StringBuffer().append(getProject().getName()).append("-client.jar").toString();
                File clientSmartGuide = new File(ejbcCommand.getWorkingDir(), clientName);

                // move client jar
                Log.trace("Copying client jar from " + clientSmartGuide);

                if (clientSmartGuide.exists()) {
                    IPath clientPath = getClientPath();
                    // With no client path set, the client jar stays in the ejbc working directory.
                    if (clientPath != null) {
                        File clientDest = new File(clientPath.toOSString(), clientName);
                        clientSmartGuide.renameTo(clientDest);
                        Log.trace("Client jar copied to " + clientDest);
                    }
                }

                // The original is deleted first so the rename can take its name, and the
                // deployable path then points back at the original location.
                if (replaceOriginal) {
                    if (ejbcOriginal.exists())
                        ejbcOriginal.delete();
                    ejbcGenerated.renameTo(ejbcOriginal);
                    deployablePath = destinationPath;
                }
            } else {
                throw new SaveFailureException(EjbPlugin.getResource("%unableToValidateJar", new String[] { destinationPath.toOSString()}));
            }
        }
    }

    protected WeblogicEjbcCommand getEjbcCommand(File workingDir) {
        // Only the 7.0 variant receives the working directory; any version other than wls70 or
        // wls61 gets the generic command.
        if(super.weblogicVersion.equals("wls70")){
            return WeblogicEjbcCommand.getWeblogic70EjbcCommand(project, workingDir);
        } else if(super.weblogicVersion.equals("wls61")){
            return WeblogicEjbcCommand.getWeblogic61EjbcCommand(project);
        } else {
            return WeblogicEjbcCommand.getWeblogicEjbcCommand(project);
        }
    }
}
