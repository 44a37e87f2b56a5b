/*
 * Builds a dds.xml file in the service project's web module server root by merging every file with
 * an isd extension (any letter case) found anywhere under that project inside a single root
 * element. execute finds the project through the model, fills the shared fISDs list with a
 * resource visitor, and only then calls writeOutputStream, which reads that list. For two server
 * type IDs each ISD file is copied line by line; for any other ID each file is parsed into a
 * LocalDeploymentDescriptor and written back out. Errors are reported to the status monitor
 * instead of being thrown.
 */
package com.ibm.etools.webservice.consumption.command.common;

import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.context.ResourceContext;
import com.ibm.etools.webservice.context.TransientResourceContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class GenerateDDSXMLCommand extends Task {
    private static String DESCRIPTION = "Generate dds.xml"; //$NON-NLS-1$
    private static String LABEL = "GenerateDDSXMLCommand"; //$NON-NLS-1$

    /**
     * Filled by ISDResourceVisitor and read by writeOutputStream, so it is null until execute has
     * passed the project check.
     */
    private Vector fISDs; // list of IFile objects.

    public GenerateDDSXMLCommand() {
        super(LABEL, DESCRIPTION);
    }

    /**
     * Inner (non-static) class so that visit can add to the enclosing command's fISDs.
     */
    class ISDResourceVisitor implements IResourceVisitor {
        public boolean visit(IResource res) {
            if (res.getType() == IResource.FILE) {
                String ext = res.getFullPath().getFileExtension();

                // getFileExtension returns null for names without a dot, hence the null check;
                // "a.ISD" matches as well as "a.isd".
                if (ext != null && ext.equalsIgnoreCase("isd")) { //$NON-NLS-1$
                    fISDs.add(
                        ResourceUtils.getWorkspaceRoot().getFile(res.getFullPath()));
                }
            }
            // Returning true for every resource makes accept descend into all folders, so nested
            // ISD files are found too.
            return true;
        }
    }

    public void execute() {
        try {
            getProgressMonitor().subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_GENERATE_DDS_XML")); //$NON-NLS-1$

            IProject prj = WebServiceElement.getWebServiceElement(getModel()).getServiceProject();

            if (prj == null) {
                getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_PROJECT_NOT_FOUND"), /*throwable*/ null)); //$NON-NLS-1$ //$NON-NLS-2$
                return;
            }

            // A fresh list on every run keeps redo, which calls execute again, from collecting
            // each ISD file twice.
            fISDs = new Vector();
            prj.accept(new ISDResourceVisitor());

            // Any exception thrown while visiting, or one escaping the writer, lands in the catch
            // below and is reported with the bad-dds.xml message.
            writeOutputStream(prj);
        } catch (Exception e) {
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_BAD_DDS_XML"), e)); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public void writeOutputStream(IProject prj) {
        try {
            // dds.xml goes into the web module's server root
            IPath webModuleRootPath = ResourceUtils.getWebModuleServerRoot(prj).getFullPath();
            IPath ddsXMLPath = webModuleRootPath.append(new Path("dds.xml")); //$NON-NLS-1$
            IFile ddsXML = ResourceUtils.getWorkspaceRoot().getFile(ddsXMLPath);

            WebServiceElement webServiceElement =
                WebServiceElement.getWebServiceElement(getModel());

            ResourceContext context = new TransientResourceContext();
            context.setCreateFoldersEnabled(true);
            context.setOverwriteFilesEnabled(true);

            // The context enables folder creation and overwriting, so a missing server root folder
            // is created and an existing dds.xml is replaced.
            OutputStream dds = ResourceUtils.newFileOutputStream(context, ddsXML, getProgressMonitor(), getStatusMonitor());

            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(dds, "UTF-8")); //$NON-NLS-1$
            writer.write("<?xml version='1.0' encoding='UTF-8' ?>");//$NON-NLS-1$ 
            writer.newLine(); 
            writer.write("<root>");//$NON-NLS-1$ 
            writer.newLine(); 

            String ID = webServiceElement.getServiceServerTypeID();
            // A null server type ID throws here, and the catch reports it as a bad dds.xml.
            boolean replaceDDS =
                ID.equalsIgnoreCase("com.ibm.etools.websphere.tools.v4.internal.factory.WASUnitTestServerFactory") || ID.equalsIgnoreCase("com.ibm.etools.websphere.tools.v4.internal.factory.WASRemoteServerFactory");

            if (replaceDDS) {
                // Each line is copied unchanged, so the contents of every ISD file appear verbatim
                // between the root tags, in the order the visitor found the files.
                for (int i = 0; i < fISDs.size(); i++) {
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(((IFile) fISDs.elementAt(i)).getContents(), "UTF-8")); //$NON-NLS-1$

                    String line = reader.readLine();

                    while (line != null) {
                        writer.write(line);
                        writer.newLine();
                        line = reader.readLine();
                    }

                    reader.close();
                }
            }
            else {
                for (int i = 0; i < fISDs.size(); i++) {
                    // Parsing goes through LocalDeploymentDescriptor, and toXML writes it back
                    // into the same writer.
                    LocalDeploymentDescriptor dd = LocalDeploymentDescriptor.fromXML(new InputStreamReader(((IFile) fISDs.elementAt(i)).getContents(), "UTF-8")); //$NON-NLS-1$
                    if (dd == null) {
                        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_BAD_ISD_FILE"), /*throwable*/ null)); //$NON-NLS-1$ //$NON-NLS-2$
                        // Processing stops at the first ISD file that cannot be parsed, so no
                        // later file is written.
                        return;
                    }
                    dd.toXML(writer);
                }
            }

            writer.write("</root>");//$NON-NLS-1$ 
            // Closing flushes the buffered text into the file stream; until then, output may still
            // sit in the buffer.
            writer.close();
        } catch (Exception e) {
            getStatusMonitor().reportStatus(new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption", 0, WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_BAD_DDS_XML"), e)); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public boolean canUndo() {
        return true;
    }

    /**
     * Redo repeats the whole scan and rewrite, so it picks up any ISD files added since the last
     * run.
     */
    public void redo() {
        execute();
    }

    /**
     * There is no command-line form of this command, so writeCommandLine leaves the stream
     * untouched.
     */
    public boolean hasCommandLine() {
        return false;
    }

    public void writeCommandLine(OutputStream out) {
    }
}
