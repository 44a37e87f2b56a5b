/*
 * Publishes an EAR project into a WebLogic split-development layout under a destination path: a
 * "src" tree of copied module content and descriptors, and a "build" tree of compiled output,
 * linked by a .beabuild.txt file. publish optionally builds the referenced projects first, then
 * sorts the EAR's mapped projects into EJB, web and plain Java maps held in instance fields, which
 * the three export methods read afterwards. EJB modules are copied to src, compiled by ejbc into
 * build and also written as a jar; web modules are copied to src, with their classes and lib moved
 * to build; Java projects have source copied to src and output copied to build. Each export stops
 * at its first failure, and publish returns that ERROR status without running the later exports.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.etools.weblogic.ejb.validate.WeblogicEjbcCommand;
import com.ibm.itp.wt.nature.ILibModule;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace.ProjectOrder;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.core.JarPackageFragmentRoot;

public class WeblogicSplitDirPublishOperation extends
        WeblogicEarPublishOperation {
    private static final String META_INF = "META-INF";
    private static final String WEB_INF = "WEB-INF";
    private static String DOT_JAR = ".jar";
    /**
     * Module URI to EJBNatureRuntime, rebuilt by each publish call and read by exportEjbModules.
     */
    private Map ejbModules = new HashMap();
    /**
     * Module URI to J2EEWebNatureRuntime, rebuilt by each publish call and read by
     * exportWebModules.
     */
    private Map webModules = new HashMap();
    /**
     * URI to IJavaProject for mapped projects that have the Java nature and whose URI is not
     * already an EJB or web module, read by exportJavaProjects.
     */
    private Map javaProjects = new HashMap();

    public WeblogicSplitDirPublishOperation() {
        super();
    }

    /**
     * destinationPath is treated as a workspace full path, because the src and build folders below
     * become folder handles through Workspace.newResource. The result is OK only if every step
     * succeeds; otherwise it is the ERROR status from the first step that failed.
     */
    public IStatus publish(IProject earProject, IPath destinationPath) {
        final IProgressMonitor monitor = getProgressMonitor();
        try {
            // A CoreException from the pre-build is dropped, so publishing continues with whatever
            // output the projects already have.
            buildProjectsIfNecessary(monitor, earProject);
        } catch (CoreException ce) {
		}
        // Clearing first keeps modules from an earlier publish on this same instance from being
        // exported again.
        ejbModules.clear();
        webModules.clear();
        javaProjects.clear();
        final EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(earProject);
        // collect ejb and web modules
        Map moduleProjects = earRuntime.getModuleProjects();
        Set moduleEntries = moduleProjects.entrySet();
        Iterator i = moduleEntries.iterator();
        while (i.hasNext()) {
            Map.Entry moduleEntry = (Map.Entry) i.next();
            String uri = (String) moduleEntry.getKey();
            J2EENature nature = (J2EENature) moduleEntry.getValue();
            // Any other kind of J2EE nature is left out of both maps and so is never exported.
            if (nature instanceof EJBNatureRuntime) {
                ejbModules.put(uri, nature);
            } else if (nature instanceof J2EEWebNatureRuntime) {
                webModules.put(uri, nature);
            }
        }
        // collect java projects
        Map mappedProjects = earRuntime.getAllMappedProjects();
        Set projectEntries = mappedProjects.entrySet();
        Iterator j = projectEntries.iterator();
        while (j.hasNext()) {
            Map.Entry projectEntry = (Map.Entry) j.next();
            String uri = (String) projectEntry.getKey();
            IProject project = (IProject) projectEntry.getValue();
            try {
                // Excluding URIs already held as EJB or web modules keeps a module project from
                // also being exported as a plain Java project; a project whose nature lookup
                // throws is skipped.
                if (project.hasNature(JavaCore.NATURE_ID) &&
                        !ejbModules.containsKey(uri) && !webModules.containsKey(uri)) {
                    IJavaProject javaProject = (IJavaProject) project.getNature(JavaCore.NATURE_ID);
                    javaProjects.put(uri, javaProject);
                }
            } catch (CoreException ce) {
            }
        }
        // The internal Workspace type supplies newResource, which makes a folder handle for a
        // workspace path without creating anything on disk.
        Workspace workspace = (Workspace) earProject.getWorkspace();
        IPath srcPath = destinationPath.append("src");
        Log.trace(new StringBuffer(
                "creating split development src directory: ").append(
                srcPath.toOSString()).toString());
        IFolder srcFolder = (IFolder) workspace
                .newResource(srcPath, IResource.FOLDER);
        // The EAR source folder is named after the project, so an EAR project "Shop" gives
        // src/Shop.ear.
        IFolder srcEarFolder = srcFolder.getFolder(new StringBuffer(
                earProject.getName()).append(".ear").toString());
        try {
            // The folder chain has to exist before META-INF can be copied into it.
            FileUtil.ensureAllFoldersExist(srcEarFolder, monitor);
        } catch (CoreException ce) {
            Log.major("unable to create split development src directory ", ce);
            return newStatus(IStatus.ERROR, "", ce);
        }
        try {
            // copy deployment descriptors
            IFolder srcEarMetaInfFolder = srcEarFolder.getFolder(META_INF);
            Log.trace(new StringBuffer(
                    "copying ear deployment descriptors to: ").append(
                    srcEarMetaInfFolder.getLocation().toOSString()).toString());
            IFolder earMetaInfFolder = earProject.getFolder(META_INF);
            earMetaInfFolder.copy(srcEarMetaInfFolder.getFullPath(),
                    IResource.FORCE, monitor);
            // WebLogic descriptors go into the same META-INF after the standard descriptors have
            // been copied there.
            copyWeblogicDescriptors(earProject, srcEarMetaInfFolder, monitor);
        } catch (CoreException ce) {
            Log.major("unable to copy ear deployment descriptors", ce);
            return newStatus(IStatus.ERROR, "", ce);
        }
        IPath buildPath = destinationPath.append("build");
        Log.trace(new StringBuffer(
                "creating split development build directory: ").append(
                buildPath.toOSString()).toString());
        IFolder buildFolder = (IFolder) workspace.newResource(buildPath,
                IResource.FOLDER);
        // empty folder each time
        try {
            // Deleting the whole build tree makes every later copy and move into it start from an
            // empty tree; a failed delete is not treated as an error.
            buildFolder.delete(true, monitor);
        } catch (CoreException ce) {
        }
        IFolder buildEarFolder = buildFolder.getFolder(new StringBuffer(
                earProject.getName()).append(".ear").toString());
        try {
            FileUtil.ensureAllFoldersExist(buildEarFolder, monitor);
        } catch (CoreException ce) {
            Log.major("unable to create split development build directory", ce);
            return newStatus(IStatus.ERROR, "", ce);
        }
        // add .beabuild.txt to buildEarFolder, pointing back to srcEarFolder
        String beabuildText = new StringBuffer(
                "bea.srcdir=").append(srcEarFolder.getLocation().toString())
                .toString();
        IFile beabuildFile = buildEarFolder.getFile(".beabuild.txt");
        Log.trace("creating .beabuild.txt");
        try {
            // create fails on an existing file, so an existing one is overwritten with
            // setContents; normally the delete above means the create branch runs. getBytes uses
            // the platform default encoding.
            if (beabuildFile.exists()) {
                beabuildFile.setContents(new ByteArrayInputStream(beabuildText.getBytes()),
                                         IResource.FORCE, monitor);
            } else {
                beabuildFile.create(new ByteArrayInputStream(beabuildText.getBytes()),
                                    IResource.FORCE, monitor);
            }
        } catch (CoreException ce) {
            Log.major("unable to create .beabuild.txt", ce);
            return newStatus(IStatus.ERROR, "", ce);
        }
        // Modules are exported in a fixed order (EJB, web, then Java projects), and an ERROR from
        // one export means the later ones never run.
        IStatus status = exportEjbModules(srcEarFolder, buildEarFolder, monitor);
        if (status.getSeverity() == IStatus.ERROR) {
            return status;
        }
        status = exportWebModules(srcEarFolder, buildEarFolder, monitor);
        if (status.getSeverity() == IStatus.ERROR) {
            return status;
        }
        status = exportJavaProjects(srcEarFolder, buildEarFolder, monitor);
        return status;
    }

    /**
     * For each EJB module URI, such as "orders.jar", the module root is copied to
     * src/Shop.ear/orders.jar and the WebLogic descriptors are added to its META-INF. ejbc then
     * compiles from there into build/Shop.ear/orders.jar.ejbc, that folder is moved to
     * build/Shop.ear/orders.jar, and the result is jarred. When no ejbc command is available for a
     * project, the module is only copied to src. The first failure ends the loop and sets the
     * ERROR status.
     */
    private IStatus exportEjbModules(IFolder srcEarFolder, IFolder buildEarFolder,
            IProgressMonitor monitor) {
        IStatus status = newStatus(IStatus.OK, "", null);
        Set ejbModuleEntries = ejbModules.entrySet();
        Iterator iter = ejbModuleEntries.iterator();
        while (iter.hasNext()) {
            Map.Entry ejbEntry = (Map.Entry) iter.next();
            String ejbUri = (String) ejbEntry.getKey();
            EJBNatureRuntime ejbNature = (EJBNatureRuntime) ejbEntry.getValue();
            IProject ejbProject = ejbNature.getProject();
            IFolder srcEjbFolder = srcEarFolder.getFolder(ejbUri);
            // copy ejb module to srcEjbFolder for development
            Log.trace(new StringBuffer("copying ejb module to: ").append(
                    srcEjbFolder.getLocation().toOSString()).toString());
            try {
                IContainer ejbModuleFolder = ejbNature.getModuleRoot();
                ejbModuleFolder.copy(srcEjbFolder.getFullPath(),
                        IResource.FORCE, monitor);
                IFolder srcEjbMetaInfFolder = srcEjbFolder.getFolder(META_INF);
                copyWeblogicDescriptors(ejbProject, srcEjbMetaInfFolder, monitor);
            } catch (CoreException ce) {
                String msg = "unable to copy ejb module content";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
            // ejbc writes to <ejbUri>.ejbc, which is then moved to <ejbUri>
            IFolder buildEjbFolder = buildEarFolder.getFolder(ejbUri);
            IFolder buildEjbcFolder = buildEarFolder.getFolder(new StringBuffer(ejbUri).append(
                    ".ejbc").toString());
            WeblogicEjbcCommand cmd = WeblogicEjbcCommand.getWeblogicEjbcCommand(ejbProject);
            if (cmd != null) {
                Log.trace("invoking ejbc to to populate ejb build directory");
                // ejbc reads from and writes to absolute file-system locations, not workspace
                // paths.
                cmd.setSourcePath(srcEjbFolder.getLocation());
                cmd.setDestinationPath(buildEjbcFolder.getLocation());
                cmd.run();
                if (cmd.isCommandSucceeded()) {
                    try {
                        // ejbc writes through the file system outside the workspace, so without
                        // this refresh the workspace would not know the .ejbc folder and the move
                        // could not find it.
                        buildEarFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
                        buildEjbcFolder.move(buildEjbFolder.getFullPath(), IResource.FORCE,
                                monitor);
                    } catch (CoreException ce) {
                        String msg = "unable to generate ejb build directory contents";
                        Log.major(msg, ce);
                        status = newStatus(IStatus.ERROR, msg, null);
                        break;
                    }
                    // archive the built ejb module into a jar
                    IPath builtJarPath = getSourceJarLocation().append(buildEjbFolder.getName());
                    // archiveExplodedJar logs its own failures, so a jar that could not be written
                    // does not change the returned status.
                    archiveExplodedJar(buildEjbFolder, builtJarPath);
                } else {
                    Log.major("unable to generate ejb build directory contents");
                    String msg = "ejbc error";
                     status = newStatus(IStatus.ERROR, msg, null);
                    break;
                }
            }
        }
        return status;
    }

    /**
     * For each web module, the publishable web root is copied to src/<ear>/<uri> with the WebLogic
     * descriptors merged into WEB-INF, and the Java source folder is copied to WEB-INF/src. A
     * build/<ear>/<uri>/WEB-INF folder is created and also receives the descriptors.
     * WEB-INF/classes and WEB-INF/lib are then moved from src into it, and META-INF is copied
     * across. The first failure ends the loop and sets the ERROR status.
     */
    private IStatus exportWebModules(IFolder srcEarFolder, IFolder buildEarFolder,
            IProgressMonitor monitor) {
        IStatus status = newStatus(IStatus.OK, "", null);
        Set webModuleEntries = webModules.entrySet();
        Iterator iter = webModuleEntries.iterator();
        while (iter.hasNext()) {
            Map.Entry webEntry = (Map.Entry) iter.next();
            String webUri = (String) webEntry.getKey();
            J2EEWebNatureRuntime webNature = (J2EEWebNatureRuntime) webEntry.getValue();
            IProject webProject = webNature.getProject();
            IFolder srcWebFolder = srcEarFolder.getFolder(webUri);
            IFolder srcWebWebInfFolder = srcWebFolder.getFolder(WEB_INF);
            // copy web project content to srcWebFolder
            Log.trace(new StringBuffer("copying web content to: ").append(
                    srcWebFolder.getLocation().toOSString()).toString());
            try {
                IContainer webContentFolder = webNature.getRootPublishableFolder();
                webContentFolder.copy(srcWebFolder.getFullPath(), IResource.FORCE, monitor);
                // The descriptors are merged only after the web root copy, because that copy
                // creates the WEB-INF folder that receives them.
                copyWeblogicDescriptors(webProject, srcWebWebInfFolder, monitor);
            } catch (CoreException ce) {
                String msg = "unable to copy web module content";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
            // copy java source
            IFolder srcWebWebInfSrcFolder = srcWebWebInfFolder.getFolder("src");
            try {
                Log.trace(new StringBuffer("copying web java source to: ").append(
                        srcWebWebInfSrcFolder.getLocation().toOSString()).toString());
                IContainer webJavaSourceFolder = webNature.getSourceFolder();
                webJavaSourceFolder.copy(srcWebWebInfSrcFolder.getFullPath(), IResource.FORCE,
                        monitor);
            } catch (CoreException ce) {
                String msg = "unable to copy web java source";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
            // export web java classes and lib to buildEarFolder
            IFolder buildWebFolder = buildEarFolder.getFolder(webUri);
            IFolder buildWebWebInfFolder = buildWebFolder.getFolder(WEB_INF);
            try {
                // WEB-INF must exist in the build tree before descriptors are copied in and
                // classes and lib are moved under it.
                FileUtil.ensureAllFoldersExist(buildWebWebInfFolder, monitor);
                copyWeblogicDescriptors(webProject, buildWebWebInfFolder, monitor);
            } catch (CoreException ce) {
                String msg = "unable to create web build directory";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
            try {
                Log.trace(new StringBuffer("moving web java classes and lib to: ").append(
                        buildWebWebInfFolder.getLocation().toOSString()).toString());
                IFolder srcWebWebInfClassesFolder = srcWebWebInfFolder.getFolder("classes");
                // Moving rather than copying leaves compiled classes and libraries only in the
                // build tree, while web content and source stay in src.
                srcWebWebInfClassesFolder.move(buildWebWebInfFolder.getFolder("classes")
                        .getFullPath(), IResource.FORCE, monitor);
                IFolder srcWebWebInfLibFolder = srcWebWebInfFolder.getFolder("lib");
                srcWebWebInfLibFolder.move(buildWebWebInfFolder.getFolder("lib").getFullPath(),
                        IResource.FORCE, monitor);
                // META-INF is copied, not moved, so both the src and build module folders keep it.
                IFolder buildWebMetaInfFolder = buildWebFolder.getFolder("META-INF");
                IFolder srcWebMetaInfFolder = srcWebFolder.getFolder("META-INF");
                srcWebMetaInfFolder.copy(buildWebMetaInfFolder.getFullPath(), IResource.FORCE,
                        monitor);
            } catch (CoreException ce) {
                String msg = "unable to move web java classes and lib";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
        }
        return status;
    }

    /**
     * outputFolder is the build EAR folder. Each project is first built incrementally, with build
     * errors dropped. It then gets src/<ear>/<uri> filled from its source roots and
     * build/<ear>/<uri> filled from its output location. A failure in either copy ends the loop
     * and sets the ERROR status.
     */
    private IStatus exportJavaProjects(IFolder srcEarFolder, IFolder outputFolder,
            IProgressMonitor monitor) {
        IStatus status = newStatus(IStatus.OK, "", null);
        Set javaProjectEntries = javaProjects.entrySet();
        Iterator iter = javaProjectEntries.iterator();
        while (iter.hasNext()) {
            Map.Entry javaEntry = (Map.Entry) iter.next();
            String javaUri = (String) javaEntry.getKey();
            IJavaProject javaProject = (IJavaProject) javaEntry.getValue();
            try {
                javaProject.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, 
                                               monitor);
            } catch (CoreException ce) {
            }
            // copy java source to srcFolder
            try {
                IFolder srcFolder = srcEarFolder.getFolder(javaUri);
                FileUtil.ensureAllFoldersExist(srcFolder, monitor);
                IPackageFragmentRoot[] srcRoots = javaProject.getAllPackageFragmentRoots();
                for (int i = 0; i < srcRoots.length; i++) {
                    IPackageFragmentRoot fragmentRoot = srcRoots[i];
                    // Archive roots (JarPackageFragmentRoot) are skipped, so library jars are not
                    // copied; roots with no corresponding workspace resource are skipped by the
                    // null check below.
                    if (fragmentRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
                        if (!(fragmentRoot instanceof JarPackageFragmentRoot)) {
                            IResource fragmentResource = fragmentRoot.getCorrespondingResource();
                            if (fragmentResource != null) {
                                if (fragmentRoot.hasChildren()) {
                                    // copy the direct file and folder children of the source root
                                    IJavaElement[] children = fragmentRoot.getChildren();
                                    for (int j = 0; j < children.length; j++) {
                                        IJavaElement child = children[j];
                                        IResource childResource = child.getCorrespondingResource();
                                        // A child whose resource is the root itself is excluded,
                                        // and only files and folders are copied, each under its
                                        // own name into the source folder.
                                        if (!fragmentResource.equals(childResource) &&
                                                childResource.getType() != IResource.PROJECT &&
                                                (childResource.getType() == IResource.FILE ||
                                                                childResource.getType() == IResource.FOLDER)) {
                                            childResource.copy(
                                                    srcFolder.getFullPath().append(childResource.getName()),
                                                    IResource.FORCE, monitor);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (CoreException ce) {
                String msg = "unable to copy java source files";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
            // export java project classes to buildFolder
            try {
                IFolder buildFolder = outputFolder.getFolder(javaUri);
                FileUtil.ensureAllFoldersExist(buildFolder, monitor);
                
                // The output location is a workspace full path. For "/Lib/bin" there are two
                // segments, so removeFirstSegments(1) gives "bin", and every file and folder
                // directly inside Lib/bin is copied into build/<ear>/<uri>.
                IPath outputPath = javaProject.getOutputLocation();
                if (outputPath.segmentCount() > 1) {
                    IContainer outputContainer = javaProject.getProject().getFolder(
                            outputPath.removeFirstSegments(1));
                    if (outputContainer != null) {
                        IResource[] members = outputContainer.members();
                        for (int i = 0; i < members.length; i++) {
                            IResource member = members[i];
                            if (member != null && 
                                    member.getType() != IResource.PROJECT &&
                                    (member.getType() == IResource.FILE || 
                                            member.getType() == IResource.FOLDER)) {
                                member.copy(
                                        buildFolder.getFullPath().append(member.getName()),
                                        IResource.FORCE, monitor);
                            }
                        }
                    }
                } else if (outputPath.segmentCount() == 1) {
                    // output goes to the project root, so copy from the source roots
                    IPackageFragmentRoot[] fragmentRoots = javaProject.getAllPackageFragmentRoots();
                    for (int i = 0; i < fragmentRoots.length; i++) {
                        IPackageFragmentRoot fragmentRoot = fragmentRoots[i];
                        if (fragmentRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT) {
                            if (!(fragmentRoot instanceof JarPackageFragmentRoot)) {
                                IResource fragmentResource = fragmentRoot.getCorrespondingResource();
                                if (fragmentResource != null) {
                                    if (fragmentRoot.hasChildren()) {
                                        // copy the direct file and folder children of the source root
                                        IJavaElement[] children = fragmentRoot.getChildren();
                                        for (int j = 0; j < children.length; j++) {
                                            IJavaElement child = children[j];
                                            IResource childResource = child.getCorrespondingResource();
                                            // The filter is the same as in the source copy above,
                                            // but the children are copied into the build folder,
                                            // so class files next to their sources reach the build
                                            // tree.
                                            if (!fragmentResource.equals(childResource) &&
                                                    childResource.getType() != IResource.PROJECT &&
                                                    (childResource.getType() == IResource.FILE ||
                                                                    childResource.getType() == IResource.FOLDER)) {
                                                childResource.copy(
                                                        buildFolder.getFullPath().append(childResource.getName()),
                                                        IResource.FORCE, monitor);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (CoreException ce) {
                String msg = "unable to copy java class files";
                Log.major(msg, ce);
                status = newStatus(IStatus.ERROR, msg, null);
                break;
            }
        }
        return status;
    }

    /**
     * Copies each member of the project's "wls81" folder, by name, into toFolder. members() throws
     * a CoreException when that folder does not exist; the exception propagates, so the calling
     * export treats a project without a wls81 folder as a failure.
     */
    private void copyWeblogicDescriptors(IProject fromProject, IFolder toFolder,
            IProgressMonitor monitor) throws CoreException {
        // copy weblogic deployment descriptors
        IFolder earWlsFolder = fromProject.getFolder("wls81");
        Log.trace(new StringBuffer("copying weblogic descriptors from ").append(
                earWlsFolder.getLocation().toOSString()).append(" to ").append(
                toFolder.getLocation().toOSString()).toString());
        // copy every member of the descriptor folder
        IResource[] wlsDescriptors = earWlsFolder.members();
        if (wlsDescriptors != null) {
            for (int i = 0; i < wlsDescriptors.length; i++) {
                IResource wlsDescriptor = wlsDescriptors[i];
                wlsDescriptor.copy(toFolder.getFullPath().append(wlsDescriptor.getName()),
                        IResource.FORCE, monitor);
            }
        }
    }

    private String[] getClasspathForEARProject(EARNatureRuntime earProject) {
        IPath earPath = earProject.getProject().getLocation().addTrailingSeparator();
        return getDirectoryJarFiles(earPath);
    }

    private String[] getDirectoryJarFiles(IPath iPath) {
        File dir = iPath.toFile();
        Vector jarsVector = new Vector();
        if (dir.exists() && dir.isDirectory()) {
            String[] filenames = dir.list();
            for (int i = 0; i < filenames.length; i++) {
                if (filenames[i].endsWith(DOT_JAR)) {
                    jarsVector.add(new StringBuffer(iPath.toOSString()).append(filenames[i])
                            .toString());
                }
            }
        }
        String[] jars = new String[jarsVector.size()];
        jarsVector.copyInto(jars);
        return jars;
    }
    
    /**
     * Does nothing unless shouldBuildIncrementally allows it. Otherwise it collects the EAR's
     * module-mapped projects plus the library-module projects of every web module. It builds the
     * EAR project incrementally, then each accessible collected project in dependency order, all
     * on a sub-monitor that takes one unit of the caller's monitor. The read access to the EAR
     * edit model, taken with this operation as accessor, is released in finally.
     */
    protected void buildProjectsIfNecessary(IProgressMonitor monitor,
            IProject project) throws CoreException {
        if (!shouldBuildIncrementally()) {
            return;
        }
        EAREditModel earEditModel = null;
        SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
        try {
            EARNatureRuntime nature = EARNatureRuntime.getRuntime(project);
            earEditModel = nature.getEarEditModelForRead(this);
            Set projectsToBuild = new HashSet();
            Set mappedProjects = earEditModel.getModuleMappedProjects();
            // A Set is used so a project reached both as a module and as a web library is built
            // only once.
            projectsToBuild.addAll(mappedProjects);
            for (Iterator iter = mappedProjects.iterator(); iter.hasNext();) {
                IProject aProject = (IProject) iter.next();
                if (J2EEWebNatureRuntime.hasRuntime(aProject)) {
                    addWLPProjects(aProject, projectsToBuild);
                }
            }
            List inOrderProjects = getProjectsInOrder(projectsToBuild);
            subMonitor.beginTask("", inOrderProjects.size());
            project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD,
                          subMonitor);
            for (int i = 0; i < inOrderProjects.size(); i++) {
                IProject moduleProject = (IProject) inOrderProjects.get(i);
                // Closed or missing projects are skipped rather than built.
                if (moduleProject.isAccessible()) {
                    moduleProject.build(
                            IncrementalProjectBuilder.INCREMENTAL_BUILD,
                            subMonitor);
                }
            }
        } finally {
            earEditModel.releaseAccess(this);
            subMonitor.done();
        }
    }
    
    /**
     * computeProjectOrder sorts the projects so that a project is placed after the projects it
     * references, and each is built after what it depends on.
     */
    private List getProjectsInOrder(Set projectsToBuild) {
        List result = new ArrayList();
        IProject[] projects = (IProject[]) projectsToBuild
                .toArray(new IProject[projectsToBuild.size()]);
        ProjectOrder inOrder = ResourcesPlugin.getWorkspace().computeProjectOrder(projects);
        result.addAll(Arrays.asList(inOrder.projects));
        return result;
    }
    
    /**
     * Adds the project behind each library module of the web project to the set; a project with no
     * web runtime adds nothing.
     */
    private void addWLPProjects(IProject aProject, Set projectsToBuild) {
        J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(aProject);
        if (nature == null) {
            return;
        }
        ILibModule[] libModules = nature.getLibModules();
        for (int i = 0; i < libModules.length; i++) {
            projectsToBuild.add(libModules[i].getProject());
        }
    }
    
    /**
     * Writes every file under folder into a new jar at destination, naming each entry by its path
     * relative to folder. If the file listing fails, the failure is logged and an empty jar is
     * written. A file that fails to read is logged and the loop moves on to the next file.
     */
    private void archiveExplodedJar(IFolder folder, IPath destination) {
        List contents;
        try {
            contents = FileUtil.getFiles(folder);
        } catch (CoreException e) {
            Log.major("unable to get files in " + folder.toString(), e);
            contents = Collections.EMPTY_LIST;
        }
        FileOutputStream fos = null;
        JarOutputStream jos = null;
        try {
            // An existing file at the destination is overwritten.
            fos = new FileOutputStream(destination.toFile());
            jos = new JarOutputStream(fos);

            for (Iterator iter = contents.iterator(); iter.hasNext();) {
                IFile file = (IFile) iter.next();
                IPath entryPath = FileUtil.getContainerRelativePath(folder,
                        file);
                if (entryPath.isEmpty() && entryPath.isRoot()) {
                    continue;
                }

                InputStream fis = null;
                try {
                    // IPath.toString uses forward slashes, as jar entry names require, e.g.
                    // "com/acme/A.class" for a file at folder/com/acme/A.class.
                    JarEntry entry = new JarEntry(entryPath.toString());
                    jos.putNextEntry(entry);
                    fis = file.getContents();
                    FileUtil.writeStreamToStream(fis, jos);
                } catch (CoreException e) {
                    Log.minor("unable to write file " + file.toString(), e);
                } finally {
                    FileUtil.safeClose(fis);
                    // Every opened entry is closed here, so a file whose contents cannot be read
                    // leaves an empty entry rather than an unfinished one.
                    jos.closeEntry();
                }
            }
        } catch (IOException e) {
            Log.major("unable to archive " + folder.toString(), e);
        } finally {
            // Closing the jar stream first finishes the archive before the file stream beneath it
            // is closed.
            FileUtil.safeClose(jos);
            FileUtil.safeClose(fos);
        }
    }

}
