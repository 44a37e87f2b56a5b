/*
 * Exports an EJB 1.1 jar and then rewrites it to carry WebLogic deployment data. After the parent
 * export writes the jar, applyWeblogicNatureToArchive checks that the jar exists and gathers the
 * weblogic-ejb-jar descriptor from the project's version folder, plus any CMP RDBMS descriptors it
 * references. It then hands these to JarUpdater along with a delegate that rewrites
 * META-INF/ejb-jar.xml. The WebLogic version must be set before export, since it selects both the
 * descriptor folder and the workspace paths of the RDBMS descriptors.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.archive.ejb.operations.EJB11JarExportOperation;
import com.ibm.etools.archive.exception.SaveFailureException;
import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.weblogic.util.JarUpdater;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class WeblogicEjb11JarExportOperation extends EJB11JarExportOperation implements IWeblogicEjbJarConstants {
    /**
     * Parser feature that, when turned off, stops the nonvalidating parser from fetching the
     * external DTD named in the DOCTYPE.
     */
    private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
    
    /**
     * Folder name such as wls70 or wls61 under the project root; set through setWeblogicVersion
     * and also read by the deployable subclass to pick an ejbc command.
     */
    protected String weblogicVersion;
    
    public WeblogicEjb11JarExportOperation(IProject project, IPath destinationPath) {
        super(project, destinationPath);
    }

    public void setWeblogicVersion(String version){
        this.weblogicVersion = version;
    }
    
    public void export() throws SaveFailureException, CoreException, InvocationTargetException, InterruptedException {
        super.export();
        applyWeblogicNatureToArchive(getDestinationPath());
    }

    public void applyWeblogicNatureToArchive(IPath destinationPath) throws SaveFailureException {
        // add wls extensions
        File fileDestination = new File(destinationPath.toOSString());
        if (!fileDestination.exists()) {
            throw new SaveFailureException(EjbPlugin.getResource("%unableToFindJar", new String[] { destinationPath.toOSString()}));
        }

        // Source files and archive entry names are kept as parallel lists, entry i of one pairing
        // with entry i of the other, so they must always be added together.
        List srcFileList = new ArrayList(3);
        List destList = new ArrayList(3);
        
        File weblogicFile = getWeblogicEjbJarFile();
        if (weblogicFile == null) {
            throw new SaveFailureException(EjbPlugin.getResource("%unableToFind", new String[] { WLS_EJBJAR_DD_URI }));
        }
        srcFileList.add(weblogicFile);
        destList.add(WLS_EJBJAR_DD_URI);
        // Gather up any referenced rdbms descriptors
        String[] rdbmsDescriptor = WeblogicEjbJarUtil.getReferencedRdbmsDescriptors(weblogicFile);
        for(int i=0; i<rdbmsDescriptor.length; i++){
            IResource iFile = ((IContainer)project).getFile(WeblogicEjbJarUtil.getWorkspacePath(rdbmsDescriptor[i], weblogicVersion));
            if(iFile.exists()){
                srcFileList.add(iFile.getLocation().toFile());
                destList.add(WeblogicEjbJarUtil.getArchivePath(rdbmsDescriptor[i]).toString());
            }
        }
            
        try {

            Log.trace("Updating generated JAR with weblogic descriptors...");

            JarUpdater jarUpdater = new JarUpdater(fileDestination);

            String[] destPath = new String[destList.size()];
            destList.toArray(destPath);
            File[] srcFiles = new File[srcFileList.size()];
            srcFileList.toArray(srcFiles);

            // Sets the ejb-client-jar element of ejb-jar.xml to the project's client jar
            JarUpdater.JarUpdaterDelegate updateEjbJar = new JarUpdater.JarUpdaterDelegate() {
                private static final String EJB_CLIENT_ELEMENT = "ejb-client-jar";

                public boolean shouldUpdate(JarEntry entry) {
                    return entry.getName().equals("META-INF/ejb-jar.xml");
                }

                // Parses the entry with whitespace-only content dropped and no validation or
                // external entity loading, sets ejb-client-jar to the project client name, and
                // writes the document back under the same entry name. For a project named Bank, an
                // existing element's text is replaced by Bank-client.jar, and a missing element is
                // appended as the last child of the root.
                public void update(JarFile jarFile, JarOutputStream out, JarEntry entry) throws IOException {

                    InputStream in = jarFile.getInputStream(entry);
                    try {
                        SAXBuilder builder = new SAXBuilder();
                        builder.setIgnoringElementContentWhitespace(true);
                        builder.setFeature(LOAD_EXTERNAL_DTD, false);
                        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        builder.setValidation(false);
                        Document document = builder.build(in);
                        Element root = document.getRootElement();
                        root.detach();

                        String clientName = new StringBuffer().append(getProject().getName()).append("-client.jar").toString();
                        // add the client element if it doesn't exist
                        Element child = root.getChild(EJB_CLIENT_ELEMENT);
                        if (child == null) {
                            child = new Element(EJB_CLIENT_ELEMENT);
                            root.addContent(child);
                        }
                        child.setText(clientName);

                        document.setRootElement(root);

                        out.putNextEntry(new JarEntry(entry.getName()));
                        XMLOutputter outputter = new XMLOutputter();
                        outputter.setFormat(org.jdom.output.Format.getRawFormat().setExpandEmptyElements(true)); // JDOM 1.x: no newlines, so no indenting
                        outputter.output(document, out);
                    } catch (JDOMException ex) {
                        Log.major("Unable to read ejb-jar.xml from input stream");
                        return;
                    } catch (IOException ioe) {
                        Log.major("Unable to update stream.", ioe);
                        return;
                    } finally {
                        FileUtil.safeClose(in);
                        out.closeEntry();
                    }
                }
            };

            JarUpdater.JarUpdaterDelegate[] delegates = new JarUpdater.JarUpdaterDelegate[] { updateEjbJar };

            jarUpdater.updateArchive(destPath, srcFiles, delegates);
        } catch (IOException e) {
            // Any I/O failure while rewriting the jar reaches the caller as a save failure.
            throw new SaveFailureException(e);
        }
    }
    
    protected File getWeblogicEjbJarFile(){
        // For version wls70 this resolves to the project location followed by
        // wls70/weblogic-ejb-jar.xml; null means no file exists there, which
        // applyWeblogicNatureToArchive turns into a save failure.
        IPath path = project.getLocation();
        path = path.append(weblogicVersion);
        path = path.append("weblogic-ejb-jar.xml");
        File file = new File(path.toOSString());
        if(file.exists())
            return file;
        return null;
    }
}
