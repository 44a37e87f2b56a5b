/*
 * Incremental builder that, for each added or changed java, class or jar file, asks
 * ClassProtocolHelper for protocol symbols. It records each symbol as both defined and referenced
 * by that file in the inherited tables, then rebuilds the project jar through JarFileHelper.
 * Removing any file, or cleaning the project, deletes the built jar instead of updating it.
 * Failures reach the build framework as CoreException with the file name in the message.
 */
package com.ibm.etools.mft.jcn.java.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.jcn.IJCNConstants;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.java.protocol.ClassProtocolHelper;
import com.ibm.etools.mft.jcn.util.JCNUtil;
import com.ibm.etools.mft.jcn.util.JarFileHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;

/**
 * This builder records the protocol symbols of java, class and jar files and creates the project's jar.
 */
public class MBJavaBuilder extends AbstractBuilder implements IJCNConstants, IJCNBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns true for java, jar and class files false otherwise.  
     */
    public boolean isBuildable(IFile changedFile) {
        // getFileExtension yields null for names without a dot, and none of the equals checks
        // match null, so such files are not buildable; the comparison is case-sensitive, so an
        // extension like JAVA is rejected.
        String extension = changedFile.getFileExtension();

        if (!JAVA_EXTENSION_NO_DOT.equals(extension) && !JAR_EXTENSION_NO_DOT.equals(extension) && !CLASS_EXTENSION_NO_DOT.equals(extension)) {
            // Not buildable
            return false;
        }

        return true;
    }

    /**
     * Added files take exactly the same path as changed files.
     */
    protected void processAddedFile(IFile addedFile, IProgressMonitor monitor) throws CoreException {
        processChangedFile(addedFile, monitor);
    }

    protected void processChangedFile(IFile changedFile, IProgressMonitor monitor) throws CoreException {
        monitor.beginTask(JCNToolingPlugin.getString(BUILD_PROGRESS_MSG, new Object[] { changedFile.getName()} ), 1);
        monitor.worked(1);
        handleChangedFile(changedFile);
        monitor.done();
    }

    private void handleChangedFile(IFile changedFile) throws CoreException {
        Object type = null;
        try {
            // A file that maps to no Java element is skipped without recording anything.
            IJavaElement element = JCNUtil.getJavaElement(changedFile);
            if (element != null) {
                if (element instanceof IClassFile) {
                    // class files with attached source are skipped
                    IClassFile tc = (IClassFile) element;
                    // A non-null source means source is attached; such class files return early
                    // with no symbols recorded and no jar rebuild.
                    type = tc.getSource();
                    if (type != null) {
                        return;
                    }
                }

                // calculate protocol
                Collection c = ClassProtocolHelper.getInstance().getSymbols(element);
                // An empty symbol collection means nothing is recorded and the jar is not rebuilt.
                if (!c.isEmpty()) {

                    // store symbol value
                    Iterator iter = c.iterator();
                    while (iter.hasNext()) {
                        String sym = (String) iter.next();
                        // Each symbol is stored in both tables with an empty string as the third
                        // argument.
                        SYMBOL_TABLE.addSymbol(changedFile, sym, "");
                        REFERENCED_TABLE.addReference(changedFile, sym, "");
                    }

                    String extension = changedFile.getFileExtension();
                    // Jar file changes record their symbols but never trigger a jar rebuild; only
                    // java and class changes do.
                    if (!JAR_EXTENSION_NO_DOT.equals(extension)) {
                        JarFileHelper.getInstance().createJar(element.getJavaProject());
                    }
                }
            }
        } catch (CoreException ce) {
            // CoreException is rethrown unchanged so its original status survives; only other
            // exception types are wrapped below.
            throw ce;
        } catch (InvocationTargetException ite) {
            // The InvocationTargetException is unwrapped so the status carries the exception
            // actually thrown by the invoked code.
            String msg = JCNToolingPlugin.getString(BUILD_ERROR, new Object[] { changedFile.getName()} );
            throw new CoreException (new Status(Status.ERROR, JCNToolingPlugin.PLUGIN_ID, 0, msg, ite.getTargetException()));
        } catch (Exception e) {
            String msg = JCNToolingPlugin.getString(BUILD_ERROR, new Object[] { changedFile.getName()} );
            throw new CoreException (new Status(Status.ERROR, JCNToolingPlugin.PLUGIN_ID, 0, msg, e));
        }
    }

    protected void processRemovedFile(IFile removedFile, IProgressMonitor monitor) throws CoreException {
        // Removal of any buildable file deletes the whole project jar; it is recreated on the next
        // change that yields symbols.
        deleteDestinationFile();
    }

    public String getBuilderId() {
        return JCN_BUILDER_ID;
    }

    public boolean isPassive() {
        return false;
    }

    /**
     * Cleans jcnbuilder. Clean is requested in situations such as from Project->clean menu. 
     */
    protected void clean(IProgressMonitor monitor) throws CoreException {
        // The inherited clean runs first, then the project jar is deleted.
        super.clean(monitor);
        // Delete the destination file 
        deleteDestinationFile();
    }

    private void deleteDestinationFile() {
        // The jar location is derived by JarFileHelper from the current project, the same lookup
        // the workspace listener uses on project deletion.
        String jarFileName = JarFileHelper.getInstance().getJarDestinationFilePath(getProject());

        File jarFile = new File(jarFileName);
        deleteFileOrDirectory(jarFile);
    }
}
