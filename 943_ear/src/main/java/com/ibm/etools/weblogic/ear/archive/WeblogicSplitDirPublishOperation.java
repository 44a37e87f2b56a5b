/*
 * Publishes an EAR project in a split-directory layout: a src tree holds descriptors, web content
 * and Java sources, and a build tree holds compiled classes, libraries and a .beabuild.txt that
 * points back at the src tree. publish may first build the EAR and its module projects
 * incrementally. It then fills three instance maps, keyed by module URI, that the export methods
 * read afterwards, so those methods depend on publish having run first. Exports run EJB modules,
 * then web modules, then plain Java projects, and publishing stops at the first ERROR status.
 * WebLogic descriptors are taken from each project's "wls81" folder.
 */
package com.ibm.etools.weblogic.ear.archive;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.ear.internal.Log;
import com.ibm.itp.wt.nature.ILibModule;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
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

public class WeblogicSplitDirPublishOperation extends WeblogicEarPublishOperation {

	private static final String META_INF = "META-INF";
	private static final String WEB_INF = "WEB-INF";
	/**
	 * Matched case-sensitively by getDirectoryJarFiles, so a file named "lib.JAR" is not listed.
	 */
	private static String DOT_JAR = ".jar";
	/**
	 * Module URI to EJB nature runtime, filled in step 1 of publish.
	 */
	private Map ejbModules = new HashMap();
	/**
	 * Module URI to J2EEWebNatureRuntime; exportWebModules casts each value back to that type.
	 */
	private Map webModules = new HashMap();
	/**
	 * URI to IJavaProject for mapped Java projects whose URI is not already an EJB or web module.
	 */
	private Map javaProjects = new HashMap();

	/**
	 * Returns the status of the first failing step, or the status of the Java project export when
	 * every earlier step succeeds; destinationPath is used as a workspace path for new resource
	 * handles.
	 */
	public IStatus publish(IProject earProject, IPath destinationPath) {

		IProgressMonitor monitor = getProgressMonitor();

		try {
			// Build failures are ignored, so publishing goes on with whatever output already
			// exists.
			this.buildProjectsIfNecessary(monitor, earProject);
		} catch (CoreException cex) {
			// unhandled
		}

		// Cleared so that a second publish on the same instance does not export modules left over
		// from an earlier EAR.
		ejbModules.clear();
		webModules.clear();
		javaProjects.clear();

		// 1. load a list of projects by module type, module uri

		EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(earProject);
		// Natures that are neither EJB nor web runtimes are dropped by the loop below.
		Map moduleProjects = earRuntime.getModuleProjects();
		Set moduleEntries = moduleProjects.entrySet();
		Iterator i = moduleEntries.iterator();
		while (i.hasNext()) {
			Map.Entry moduleEntry = (Map.Entry) i.next();
			String uri = (String) moduleEntry.getKey();
			J2EENature nature = (J2EENature) moduleEntry.getValue();
			if (nature instanceof EJBNatureRuntime)
				ejbModules.put(uri, nature);
			else if (nature instanceof J2EEWebNatureRuntime)
				webModules.put(uri, nature);
		}

		// 2. load a list of java projects directly referenced from the
		// deployment descriptor

		Map mappedProjects = earRuntime.getAllMappedProjects();
		Set projectEntries = mappedProjects.entrySet();
		Iterator j = projectEntries.iterator();
		while (j.hasNext()) {
			Map.Entry projectEntry = (Map.Entry) j.next();
			String uri = (String) projectEntry.getKey();
			IProject project = (IProject) projectEntry.getValue();
			try {
				if (project.hasNature(JavaCore.NATURE_ID)) {
					// Prevents a project mapped as a module from also being exported a second time
					// as a plain Java project.
					if (!ejbModules.containsKey(uri) && !webModules.containsKey(uri)) {
						IJavaProject javaProject = (IJavaProject) project.getNature(JavaCore.NATURE_ID);
						javaProjects.put(uri, javaProject);
					}
				}
			} catch (CoreException cex) {
				// unhandled
			}
		}

		// 3. create src directory and copy ear level descriptors

		Workspace workspace = (Workspace) earProject.getWorkspace();

		// newResource only creates a handle; for example, destination /out and EAR project Shop
		// give /out/src/Shop.ear below.
		IPath srcPath = destinationPath.append("src");
		Log.trace("creating split development src directory: " + srcPath.toOSString());
		IFolder srcFolder = (IFolder) workspace.newResource(srcPath, IResource.FOLDER);

		IFolder srcEarFolder = srcFolder.getFolder(earProject.getName() + ".ear");
		try {
			FileUtil.ensureAllFoldersExist(srcEarFolder, monitor);
		} catch (CoreException cex) {
			Log.major("unable to create split development src directory ", cex);
			return newStatus(IStatus.ERROR, "", cex);
		}

		try {
			IFolder srcEarMetaInfFolder = srcEarFolder.getFolder(META_INF);
			Log.trace("copying ear deployment descriptors to: " + srcEarMetaInfFolder.getLocation().toOSString());
			IFolder earMetaInfFolder = earProject.getFolder(META_INF);
			earMetaInfFolder.copy(srcEarMetaInfFolder.getFullPath(), true, monitor);

			// Runs after the META-INF copy because that copy is what creates the target folder;
			// the wls81 files end up beside the standard descriptors.
			this.copyWeblogicDescriptors(earProject, srcEarMetaInfFolder, monitor);
		} catch (CoreException cex) {
			Log.major("unable to copy ear deployment descriptors", cex);
			return newStatus(IStatus.ERROR, "", cex);
		}

		// 4. create build directory and .beabuild.txt

		IPath buildPath = destinationPath.append("build");
		Log.trace("creating split development build directory: " + buildPath.toOSString());
		IFolder buildFolder = (IFolder) workspace.newResource(buildPath, IResource.FOLDER);
		
		try {
			// Removing the old build tree keeps stale classes from surviving a republish; a failed
			// delete, for example when the folder is absent, is ignored.
			buildFolder.delete(true, monitor);
		} catch (CoreException cex) {
			//If it doesn't exist, that's okay
		}

		IFolder buildEarFolder = buildFolder.getFolder(earProject.getName() + ".ear");
		try {
			FileUtil.ensureAllFoldersExist(buildEarFolder, monitor);
		} catch (CoreException cex) {
			Log.major("unable to create split development build directory", cex);
			return newStatus(IStatus.ERROR, "", cex);
		}

		// Holds the file-system location of the src EAR folder, for example
		// "bea.srcdir=/ws/out/src/Shop.ear", encoded with the platform default charset.
		String beabuildText = "bea.srcdir=" + srcEarFolder.getLocation().toString();
		IFile beabuildFile = buildEarFolder.getFile(".beabuild.txt");
		Log.trace("creating .beabuild.txt");
		try {
			// Overwrites the file if it exists and creates it otherwise, so a repeated publish
			// does not fail here.
			if (beabuildFile.exists()) {
				beabuildFile.setContents(new ByteArrayInputStream(beabuildText.getBytes()), true, monitor);
			} else {
				beabuildFile.create(new ByteArrayInputStream(beabuildText.getBytes()), true, monitor);
			}
		} catch (CoreException cex) {
			Log.major("unable to create .beabuild.txt", cex);
			return newStatus(IStatus.ERROR, "", cex);
		}

		// Each export is checked only for ERROR, so a WARNING or INFO status lets the next export
		// run.
		IStatus status = exportEjbModules(srcEarFolder, buildEarFolder, monitor);
		if (status.getSeverity() == IStatus.ERROR)
			return status;

		status = exportWebModules(srcEarFolder, buildEarFolder, monitor);
		if (status.getSeverity() == IStatus.ERROR)
			return status;

		status = exportJavaProjects(srcEarFolder, buildEarFolder, monitor);
		return status;
	}

	private IStatus exportEjbModules(IFolder srcEarFolder, IFolder buildEarFolder, IProgressMonitor monitor) {

		IStatus status = newStatus(IStatus.OK, "", null);

		return status;
	}

	/**
	 * For each web module, copies the content root into src/<uri>, adds the wls81 descriptors and
	 * the Java source under WEB-INF, then creates build/<uri>/WEB-INF and moves classes and lib
	 * into it. The returned error carries only a message; the exception goes to the log.
	 */
	private IStatus exportWebModules(IFolder srcEarFolder, IFolder buildEarFolder, IProgressMonitor monitor) {

		IStatus status = newStatus(IStatus.OK, "", null);

		Set webModuleEntries = webModules.entrySet();
		Iterator iter = webModuleEntries.iterator();
		while (iter.hasNext()) {

			Map.Entry webEntry = (Map.Entry) iter.next();
			String webUri = (String) webEntry.getKey();
			J2EEWebNatureRuntime webNature = (J2EEWebNatureRuntime) webEntry.getValue();
			IProject webProject = webNature.getProject();

			// create src folder for web and copy web content and weblogic
			// deployment descriptor
			IFolder srcWebFolder = srcEarFolder.getFolder(webUri);
			IFolder srcWebWebInfFolder = srcWebFolder.getFolder(WEB_INF);

			Log.trace("copying web content to: " + srcWebFolder.getLocation().toOSString());
			try {
				IContainer webContentFolder = webNature.getRootPublishableFolder();
				// The copy itself creates srcWebFolder, which is why no folder creation comes
				// first; WEB-INF exists only once the content has been copied.
				webContentFolder.copy(srcWebFolder.getFullPath(), true, monitor);

				copyWeblogicDescriptors(webProject, srcWebWebInfFolder, monitor);
			} catch (CoreException cex) {
				String msg = "unable to copy web module content";
				Log.major(msg, cex);
				status = newStatus(IStatus.ERROR, msg, null);
				return status;
			}

			// copy the web java source
			IFolder srcWebWebInfSrcFolder = srcWebWebInfFolder.getFolder("src");
			try {
				Log.trace("copying web java source to: " + srcWebWebInfSrcFolder.getLocation().toOSString());
				IContainer webJavaSourceFolder = webNature.getSourceFolder();
				webJavaSourceFolder.copy(srcWebWebInfSrcFolder.getFullPath(), true, monitor);
			} catch (CoreException cex) {
				String msg = "unable to copy web java source";
				Log.major(msg, cex);
				status = newStatus(IStatus.ERROR, msg, null);
				return status;
			}

			// create build folder for web, copy the weblogic deployment
			// descriptors and move the web java classes and lib
			IFolder buildWebFolder = buildEarFolder.getFolder(webUri);
			IFolder buildWebWebInfFolder = buildWebFolder.getFolder(WEB_INF);
			try {
				// The build tree was emptied earlier, so the folders must be created before the
				// descriptors are copied into them.
				FileUtil.ensureAllFoldersExist(buildWebWebInfFolder, monitor);
				copyWeblogicDescriptors(webProject, buildWebWebInfFolder, monitor);
			} catch (CoreException cex) {
				String msg = "unable to create web build directory";
				Log.major(msg, cex);
				status = newStatus(IStatus.ERROR, msg, null);
				return status;
			}

			try {
				Log.trace("moving web java classes and lib to: " + buildWebWebInfFolder.getLocation().toOSString());
				IFolder srcWebWebInfClassesFolder = srcWebWebInfFolder.getFolder("classes");
				// A move, not a copy, so that classes and lib leave the src tree. If the content
				// has no WEB-INF/classes or WEB-INF/lib, the move throws and the export ends with
				// ERROR.
				srcWebWebInfClassesFolder.move(buildWebWebInfFolder.getFolder("classes").getFullPath(), true,
						monitor);

				IFolder srcWebWebInfLibFolder = srcWebWebInfFolder.getFolder("lib");
				srcWebWebInfLibFolder.move(buildWebWebInfFolder.getFolder("lib").getFullPath(), true, monitor);

				IFolder buildWebMetaInfFolder = buildWebFolder.getFolder(META_INF);
				IFolder srcWebMetaInfFolder = srcWebFolder.getFolder(META_INF);
				// META-INF is copied rather than moved, so it stays in both trees.
				srcWebMetaInfFolder.copy(buildWebMetaInfFolder.getFullPath(), true, monitor);
			} catch (CoreException cex) {
				String msg = "unable to move web java classes and lib";
				Log.major(msg, cex);
				status = newStatus(IStatus.ERROR, msg, null);
				return status;
			}
		}

		return status;
	}

	/**
	 * For each Java project, copies the package folders from its non-jar source roots into
	 * src/<uri>, and its compiled output into outputFolder/<uri>. A URI such as "util.jar" becomes
	 * a folder of that name.
	 */
	private IStatus exportJavaProjects(IFolder srcEarFolder, IFolder outputFolder, IProgressMonitor monitor) {

		IStatus status = newStatus(IStatus.OK, "", null);

		Set javaProjectEntries = javaProjects.entrySet();
		Iterator iter = javaProjectEntries.iterator();
		while (iter.hasNext()) {

			Map.Entry javaEntry = (Map.Entry) iter.next();
			String javaUri = (String) javaEntry.getKey();
			IJavaProject javaProject = (IJavaProject) javaEntry.getValue();

			// ensure the java project is built otherwise we will not be able to
			// access the java classes
			try {
				// Building first ensures class files exist in the output location; failures are
				// ignored.
				javaProject.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
			} catch (CoreException cex) {
				// unhandled
			}

			Workspace workspace = (Workspace) javaProject.getProject().getWorkspace();

			// copy the source
			try {

				IFolder srcFolder = srcEarFolder.getFolder(javaUri);
				FileUtil.ensureAllFoldersExist(srcFolder, monitor);

				IPackageFragmentRoot[] srcRoots = javaProject.getAllPackageFragmentRoots();
				for (int i = 0; i < srcRoots.length; i++) {
					IPackageFragmentRoot fragmentRoot = srcRoots[i];
					// Jar roots are skipped, so only folder-based source roots contribute files.
					if ((fragmentRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
							&& !(fragmentRoot instanceof JarPackageFragmentRoot)) {

						IResource fragmentResource = fragmentRoot.getCorrespondingResource();
						if ((fragmentResource != null) && (fragmentRoot.hasChildren())) {
							IJavaElement[] children = fragmentRoot.getChildren();
							for (int j = 0; j < children.length; j++) {
								IJavaElement child = children[j];
								IResource childResource = child.getCorrespondingResource();
								// A default package fragment corresponds to the root folder
								// itself; skipping it keeps the root from being copied into its
								// own destination.
								if (!fragmentResource.equals(childResource)) {
									if (childResource.getType() == IResource.PROJECT) {
										// do nothing
									} else if ((childResource.getType() == IResource.FILE)
											|| childResource.getType() == IResource.FOLDER) {
										// Each top-level package folder is copied by name, for
										// example root src with package com becomes src/<uri>/com.
										// If two roots share a top-level name, the second copy
										// finds the destination taken and the export fails.
										childResource.copy(
												srcFolder.getFullPath().append(childResource.getName()), true,
												monitor);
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
				return status;
			}

			// copy the class files
			try {

				// copy the classes to the outputFolder
				IFile classPathFile = javaProject.getProject().getFile(javaUri);
				IFolder buildFolder = outputFolder.getFolder(javaUri);
				FileUtil.ensureAllFoldersExist(buildFolder, monitor);

				// The output location is a workspace path that starts with the project name.
				// /Util/bin has two segments, and removing the first leaves bin; /Util alone has
				// one segment and means the project root.
				IPath outputPath = javaProject.getOutputLocation();
				if (outputPath.segmentCount() > 1) {
					// output folder is an actual sub folder of the java project
					IContainer outputContainer = javaProject.getProject().getFolder(outputPath.removeFirstSegments(1));
					if (outputContainer != null) {
						// Throws when the output folder does not exist, which ends the export with
						// an ERROR status.
						IResource members[] = outputContainer.members();
						for (int i = 0; i < members.length; i++) {
							IResource member = members[i];
							if (member != null) {
								if (member.getType() == IResource.PROJECT) {
									// do nothing
								} else if ((member.getType() == IResource.FILE)
										|| (member.getType() == IResource.FOLDER)) {
									member.copy(buildFolder.getFullPath().append(member.getName()), true,
											monitor);
								}
							}
						}
					}
				} else if (outputPath.segmentCount() == 1) {

					// TODO: clean the buildFolder as this is used for source
					
					IPackageFragmentRoot[] fragmentRoots = javaProject.getAllPackageFragmentRoots();
					for (int i = 0; i < fragmentRoots.length; i++) {
						IPackageFragmentRoot fragmentRoot = fragmentRoots[i];
						if ((fragmentRoot.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
								&& !(fragmentRoot instanceof JarPackageFragmentRoot)) {

							IResource fragmentResource = fragmentRoot.getCorrespondingResource();
							if ((fragmentResource != null) && (fragmentRoot.hasChildren())) {
								IJavaElement[] children = fragmentRoot.getChildren();
								for (int j = 0; j < children.length; j++) {
									IJavaElement child = children[j];
									IResource childResource = child.getCorrespondingResource();
									if (!fragmentResource.equals(childResource)) {
										if (childResource.getType() == IResource.PROJECT) {
											// do nothing
										} else if ((childResource.getType() == IResource.FILE)
												|| childResource.getType() == IResource.FOLDER) {
											childResource.copy(
													buildFolder.getFullPath().append(childResource.getName()), true,
													monitor);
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
				return status;
			}
		}

		return status;
	}

	/**
	 * Copies every member of fromProject/wls81 into toFolder under the same name. members throws
	 * CoreException when wls81 is absent, and each caller turns that into an ERROR status.
	 */
	private void copyWeblogicDescriptors(IProject fromProject, IFolder toFolder, IProgressMonitor monitor)
			throws CoreException {

		// copy the weblogic specific descriptors to the specified folder
		IFolder earWlsFolder = fromProject.getFolder("wls81");
		Log.trace("copying weblogic descriptors from " + earWlsFolder.getLocation().toOSString() + " to "
				+ toFolder.getLocation().toOSString());
		IResource wlsDescriptors[] = earWlsFolder.members();
		if (wlsDescriptors != null) {
			for (int i = 0; i < wlsDescriptors.length; i++) {
				IResource wlsDescriptor = wlsDescriptors[i];
				wlsDescriptor.copy(toFolder.getFullPath().append(wlsDescriptor.getName()), true, monitor);
			}
		}
	}

	private String[] getClasspathForEARProject(EARNatureRuntime earProject) {
		// The trailing separator lets getDirectoryJarFiles build each path by plain string
		// concatenation.
		IPath earPath = earProject.getProject().getLocation().addTrailingSeparator();
		return getDirectoryJarFiles(earPath);
	}

	/**
	 * Lists only the direct children ending in ".jar" as absolute OS paths, for example /ws/Shop/
	 * plus a.jar gives "/ws/Shop/a.jar". A missing path or a non-directory gives an empty array.
	 */
	private String[] getDirectoryJarFiles(IPath iPath) {

		File dir = iPath.toFile();
		Vector jarsVector = new Vector();
		if (dir.exists() && dir.isDirectory()) {
			String filenames[] = dir.list();

			for (int i = 0; i < filenames.length; i++) {
				if (filenames[i].endsWith(DOT_JAR)) {
					jarsVector.add(iPath.toOSString() + filenames[i]);
				}
			}
		}
		String[] jars = new String[jarsVector.size()];
		jarsVector.copyInto(jars);
		return jars;
	}

	/**
	 * When shouldBuildIncrementally allows it, collects the module-mapped projects plus the
	 * library-module projects of web modules, and orders them by reference. It then builds the EAR
	 * project first and each accessible project after it.
	 */
	protected void buildProjectsIfNecessary(IProgressMonitor monitor, IProject project) throws CoreException {

		/* if no build is necessary, don't build */
		if (!shouldBuildIncrementally()) {
			return;
		}

		EAREditModel earEditModel = null;
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
		try {
			EARNatureRuntime nature = EARNatureRuntime.getRuntime(project);
			// Read access is taken with this as the accessor and must be released with the same
			// object, which the finally block does.
			earEditModel = (EAREditModel) nature.getEarEditModelForRead(this);
			Set projectsToBuild = new HashSet();
			Set mappedProjects = earEditModel.getModuleMappedProjects();
			projectsToBuild.addAll(mappedProjects);
			Iterator iter = mappedProjects.iterator();
			while (iter.hasNext()) {
				IProject aProject = (IProject) iter.next();
				if (J2EEWebNatureRuntime.hasRuntime(aProject))
					//Also build any associated Java projects
					addWLPProjects(aProject, projectsToBuild);
			}
			List inOrderProjects = getProjectsInOrder(projectsToBuild);
			// The task size counts only the module projects, though the EAR build reports to the
			// same monitor.
			subMonitor.beginTask("", inOrderProjects.size());
			project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, subMonitor);
			for (int i = 0; i < inOrderProjects.size(); i++) {
				IProject moduleProject = (IProject) inOrderProjects.get(i);
				// Closed or missing projects are skipped, so they never cause a build exception.
				if (moduleProject.isAccessible())
					moduleProject.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, subMonitor);
			}
		} finally {
			if (earEditModel != null)
				earEditModel.releaseAccess(this);
			subMonitor.done();
		}
	}

	/**
	 * computeProjectOrder places referenced projects before the projects that reference them, so
	 * prerequisites are built first.
	 */
	private List getProjectsInOrder(Set projectsToBuild) {
		List result = new ArrayList();
		IProject[] projects = (IProject[]) projectsToBuild.toArray(new IProject[projectsToBuild.size()]);
		IWorkspace.ProjectOrder inOrder = ResourcesPlugin.getWorkspace().computeProjectOrder(projects);
		result.addAll(Arrays.asList(inOrder.projects));
		return result;
	}

	/**
	 * Adds the project behind each library module of a web project; the Set drops duplicates, and
	 * a project without a web runtime adds nothing.
	 */
	private void addWLPProjects(IProject aProject, Set projectsToBuild) {
		J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(aProject);
		if (nature == null)
			return;
		ILibModule[] libModules = nature.getLibModules();
		for (int i = 0; i < libModules.length; i++) {
			projectsToBuild.add(libModules[i].getProject());
		}
	}
}
