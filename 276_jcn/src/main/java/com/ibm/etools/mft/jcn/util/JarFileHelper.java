package com.ibm.etools.mft.jcn.util;

import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.jcn.java.builder.IJCNBuilderConstants;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.jarpackager.IJarExportRunnable;
import org.eclipse.jdt.ui.jarpackager.JarPackageData;

/**
 * Singleton helper that builds and locates the jar file of each JCN Java project, named after the
 * project with a ".jar" suffix.
 */
public class JarFileHelper implements IJCNBuilderConstants {

	public static final String copyright = "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private static JarFileHelper ivInstance = null;

	private JarFileHelper() {
	}

	/**
	 * Lazy creation is unsynchronized, so two threads calling this at once could each create an
	 * instance; the class holds no state, so either one works.
	 */
	public static JarFileHelper getInstance() {
		if (ivInstance == null)
			ivInstance = new JarFileHelper();
		return ivInstance;
	}

	/**
	 * create jar file of the class files for the given java project
	 * 
	 * @param javaProject -
	 *            java project for which jar file is requested
	 * @throws CoreException
	 * @throws InvocationTargetException
	 */
	public void createJar(IJavaProject javaProject) throws CoreException,
			InvocationTargetException, IOException {

		// A project handle that does not exist produces no jar and no error.
		if (javaProject.exists()) {
			String jarFileName = getJarFileName(javaProject);
			JarPackageData jarPackageData = createJarDescription(jarFileName);

			Object[] elementsToExport = getInternalFilesToAdd(javaProject);
			// Guards against exporting an empty element list; with the current
			// getInternalFilesToAdd the array always holds one element.
			if (elementsToExport.length > 0) {
				jarPackageData.setElements(elementsToExport);
				createJarFile(jarPackageData);
			}
		}
	}

	/**
	 * return internal jar file(s) which are part of this java project
	 * 
	 * @param javaProject
	 * @return a List of IFile for all jar files that are part of the Java
	 *         project
	 * @throws JavaModelException
	 */
	public List getJarFilesForInternalJars(IJavaProject javaProject)
			throws JavaModelException {
		ArrayList jarFiles = new ArrayList();
		if (javaProject.exists()) {
			IPackageFragmentRoot[] packageFragmentRoots = javaProject
					.getPackageFragmentRoots();
			for (int idx = 0; idx < packageFragmentRoots.length; idx++) {
				IPackageFragmentRoot packageFragmentRoot = packageFragmentRoots[idx];
				// Only archives stored inside the workspace are kept; external jars have no
				// workspace resource to return.
				if (packageFragmentRoot.isArchive()
						&& !packageFragmentRoot.isExternal()) {
					IResource resource = packageFragmentRoot
							.getCorrespondingResource();
					// The corresponding resource of an internal archive root is expected to be a
					// file; folder-backed roots are skipped.
					if (resource.getType() == IResource.FILE)
						jarFiles.add(resource);
				}
			}

			return jarFiles;
		}

		return jarFiles;
	}

	/**
	 * Find jar files for referenced java projects.
	 * 
	 * If java project A references java project B, then project A uses jar
	 * files of project B
	 * 
	 * @param javaProject
	 * @return a Set of IFile that are referenced by this java project
	 * @throws CoreException
	 */
	public Set getJarFilesForReferenced(IJavaProject javaProject)
			throws CoreException {
		ResourceHashSet jarFiles = new ResourceHashSet();
		if (javaProject.exists()) {
			IProject project = javaProject.getProject();
			IProject[] referencedProjects = project.getReferencedProjects();
			for (int i = 0; i < referencedProjects.length; i++) {
				IProject referencedProject = referencedProjects[i];
				// Referenced projects without the Java nature are skipped because JavaCore.create
				// needs a Java project.
				if (referencedProject.hasNature(JavaCore.NATURE_ID)) {
					IJavaProject jp = JavaCore.create(referencedProject);

					// Adds a handle to ProjectName.jar at the root of the referenced project; the
					// file is not checked for existence. Note that createJar writes into the
					// plugin state location, not into the project.
					jarFiles.add(getJarFile(jp));
				}
			}
			return jarFiles;
		}

		return jarFiles;
	}

	private JarPackageData createJarDescription(String jarFileName) {
		JarPackageData jarPackageData = new JarPackageData();
		IPath jarDestDirectory = getJarDestinationDirectoryPath();
		// The manifest location and the jar share the plugin state directory, so the jar for
		// project "Foo" becomes <stateLocation>/Foo.jar.
		jarPackageData.setManifestLocation(jarDestDirectory);
		IPath localJarFile = jarDestDirectory.append(jarFileName);
		jarPackageData.setJarLocation(localJarFile);
		// Overwrite is set so that a rebuild replaces the previous jar without prompting.
		jarPackageData.setOverwrite(true);
		// Build-if-needed makes the export compile the project first, so the class files are
		// current.
		jarPackageData.setBuildIfNeeded(true);
		jarPackageData.setExportClassFiles(true);
		jarPackageData.setExportJavaFiles(false);
		// Exporting with errors and warnings keeps one broken class from blocking the whole jar.
		jarPackageData.setExportErrors(true);
		jarPackageData.setExportWarnings(true);
		jarPackageData.setSaveManifest(true);
		return jarPackageData;
	}

	public IPath getJarDestinationDirectoryPath() {
		IPath destPath = JCNToolingPlugin.getInstance().getStateLocation();
		return destPath;
	}

	private void createJarFile(JarPackageData jarPackageData)
			throws InvocationTargetException {
		IJarExportRunnable jarExportRunnable = jarPackageData
				.createJarExportRunnable(null);
		try {
			jarExportRunnable.run(new NullProgressMonitor());
		} catch (InvocationTargetException ite) {
			throw ite;
		} catch (InterruptedException ie) {
			// an interrupted export is ignored
		}
	}

	/**
	 * Returns the elements to export into the jar file, which is the java
	 * project itself.
	 * 
	 * @param javaProject -
	 *            the java project to export
	 * @return Object[] - Array of elements to export
	 * @throws JavaModelException
	 */
	private Object[] getInternalFilesToAdd(IJavaProject javaProject)
			throws JavaModelException {
		// The whole Java project is exported as a single element; the export gathers its class
		// files itself.
		return new Object[] { javaProject };

	}

	/**
	 * Returns the jar file of the java project that contains the given type.
	 * 
	 * @param str
	 *            fully qualified name of the type
	 * @return a Set holding the jar file, empty if the type is not found
	 */
	public Set/* <IFile> */getJarFileSet(String str) {
		ResourceHashSet result = new ResourceHashSet();
		try {
			IType type = JCNUtil.getType(str);
			// An unknown type yields an empty set rather than null.
			if (type != null) {
				IJavaProject jProj = type.getJavaProject();

				result.add(getJarFile(jProj));
			}
		} catch (JavaModelException jme) {
			JCNUtil.logThrowable(jme);
		}
		return result;
	}

	private IFile getJarFile(IJavaProject jProj) {
		IPath path = jProj.getPath();
		path = path.append(getJarFileName(jProj));
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile jarFile = workspaceRoot.getFile(path);
		return jarFile;
	}

	private String getJarFileName(IJavaProject jp) {
		// The IJavaProject and IProject overloads give the same result, for example "Foo" gives
		// "Foo.jar".
		return jp.getElementName() + ".jar"; //$NON-NLS-1$
	}

	private String getJarFileName(IProject jp) {
		return jp.getName() + ".jar"; //$NON-NLS-1$
	}

	/**
	 * Returns the OS path of the jar that createJar writes for this project.
	 */
	public String getJarDestinationFilePath(IProject project) {
		String jarFileName = getJarFileName(project);
		return JCNToolingPlugin.getInstance().getStateLocation().append(jarFileName).toOSString();
	}
}
