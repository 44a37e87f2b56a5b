/*
 * Compiles a project's generated content and then, for projects UDNManager recognizes, rewrites
 * plugin.xml by passing its parsed document through two UDNPDEUtil update steps. Compilation uses
 * the caller's monitor, while the manifest rewrite uses its own NullProgressMonitor.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.builder.GenerateCompiledContentOperation;
import com.ibm.etools.mft.node.resource.UDNPDEUtil;
import com.ibm.etools.mft.node.builder.XMLFileHelper;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class CodeGen {

    public static void codegenUDNProject(IProject project,
            IProgressMonitor monitor) throws InvocationTargetException,
            InterruptedException {
        // Compilation runs first; if it throws, the manifest update below is skipped.
        compileUDNProject(project, monitor);
        updateUDNProject(project, monitor);
    }

    private static void compileUDNProject(IProject project,
            IProgressMonitor monitor) throws InvocationTargetException,
            InterruptedException {
        new GenerateCompiledContentOperation(project).run(monitor);
    }

    private static void updateUDNProject(IProject project,
            IProgressMonitor monitor) {
        if (UDNManager.isUDNProject(project)) {
            IFile pluginManifestFile = project.getFile("plugin.xml");
            // A missing manifest leaves nothing to update, so this returns quietly.
            if (pluginManifestFile == null || !pluginManifestFile.exists()) {
                return;
            }
            // The plugin-space update runs first, and its result goes into the inputable-flow
            // update before being written back to the same file.
            XMLFileHelper.writeXML(UDNPDEUtil.updateInputableFlowExtension(project,
                    UDNPDEUtil.updatePluginSpaceExtension(project,
                            XMLFileHelper.parseXML(pluginManifestFile))),
                    pluginManifestFile, true, new NullProgressMonitor());
        }
    }
}
