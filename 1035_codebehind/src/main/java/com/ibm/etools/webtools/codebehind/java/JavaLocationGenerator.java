/*
 * Maps JSP pages and page paths to code-behind Java locations under the project's first source
 * container. Folder and package lookups turn each path segment into a legal identifier. Some of
 * them prepend the code-behind package prefix from preferences. getLocationForJSP derives a type
 * path from the JSP's position under the web content root, then probes the workspace until it
 * finds a file name not yet taken. createCodebehindFile saves the model and then adds a managed
 * bean entry. Each model it fetches from JavaModelManager is released in a finally block.
 */
package com.ibm.etools.webtools.codebehind.java;

import com.ibm.etools.webtools.codebehind.api.CodeBehindPreferences;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.javamodel.model.JavaCodeUtil;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.model.JavaModelManager;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * @see ILocationGenerator
 */
public class JavaLocationGenerator implements ILocationGenerator {

	/**
	 * Builds prefix/path under the first source container, turning dots in the prefix into
	 * slashes. For example, prefix "pagecode" and newPath "a/b" (already legal identifiers) give
	 * the folder pagecode/a/b. An empty newPath gives the prefix folder alone. Returns null when
	 * the project has no source container or the folder is not a Java element; the folder handle
	 * need not exist on disk.
	 */
	public static IFolder getDestinationFolder(IProject project, IPath newPath) {
		IFolder ret = null;
		List list = JemProjectUtilities.getSourceContainers(project
				.getProject());

		// Only the first source container is considered; any others are ignored.
		if (list.size() >= 1) {
			IFolder folder = (IFolder) list.get(0);

			IPackageFragmentRoot root = (IPackageFragmentRoot) JavaCore
					.create(folder);
			if (root != null) {
				String newPathString = "";
				String[] segments = newPath.segments();
				for (int i = 0; i < segments.length; i++) {
					String segment = segments[i];
					if (segment.length() > 0) {
						newPathString += JavaCodeUtil
								.legalizeJavaIdentifier(segment);
					}
					// The separator is appended even after an empty segment, so segment positions
					// are kept in the joined path.
					if (i < segments.length - 1) {
						newPathString += "/";
					}
				}
				String name = null;
				if (newPathString.length() > 0)
					name = CodeBehindPreferences.getCodebehindPackagePrefix(
							project).replace('.', '/')
							+ "/" + newPathString;
				else
					name = CodeBehindPreferences
							.getCodebehindPackagePrefix(project).replace('.',
									'/');
				ret = folder.getFolder(new Path(name));
				return ret;
			}
		}
		return ret;
	}
	
	/**
	 * Same walk as getDestinationFolder but without the package prefix. An empty newPath returns
	 * the source container itself instead of a subfolder.
	 */
	public static IFolder getDestinationFolderFullPath(IProject project, IPath newPath) {
		IFolder ret = null;
		List list = JemProjectUtilities.getSourceContainers(project
				.getProject());

		if (list.size() >= 1) {
			IFolder folder = (IFolder) list.get(0);

			IPackageFragmentRoot root = (IPackageFragmentRoot) JavaCore
					.create(folder);
			if (root != null) {
				String newPathString = "";
				String[] segments = newPath.segments();
				for (int i = 0; i < segments.length; i++) {
					String segment = segments[i];
					if (segment.length() > 0) {
						newPathString += JavaCodeUtil
								.legalizeJavaIdentifier(segment);
					}
					if (i < segments.length - 1) {
						newPathString += "/";
					}
				}
				String name = newPathString;
				if (newPathString.length() == 0)
					return folder;
				ret = folder.getFolder(new Path(name));
				return ret;
			}
		}
		return ret;
	}

	/**
	 * Convenience overload that always asks for the package to be created.
	 */
	public static IPackageFragment getDestinationPackage(IProject project,
			IPath newPath) {
		return getDestinationPackage(project, newPath, true);
	}

	/**
	 * Resolves the folder from getDestinationFolder to a package fragment. When create is true, it
	 * asks the owning root to create that package with force set. If creation throws, the stack
	 * trace is printed and the uncreated handle is returned.
	 */
	public static IPackageFragment getDestinationPackage(IProject project,
			IPath newPath, boolean create) {
		IPackageFragment ret = null;
		IFolder result = getDestinationFolder(project, newPath);
		if (result != null) {
			ret = (IPackageFragment) JavaCore.create(result);
			if (ret != null && create) {
				IPackageFragmentRoot root = (IPackageFragmentRoot) ret
						.getParent();
				if (root != null) {
					try {
						ret = root.createPackageFragment(ret.getElementName(),
								true, null);
					}
					catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * Mirrors getDestinationPackage but resolves through getDestinationFolderFullPath, so no
	 * prefix is added.
	 */
	public static IPackageFragment getDestinationPackageFullPath(IProject project,
			IPath newPath, boolean create) {
		IPackageFragment ret = null;
		IFolder result = getDestinationFolderFullPath(project, newPath);
		if (result != null) {
			ret = (IPackageFragment) JavaCore.create(result);
			if (ret != null && create) {
				IPackageFragmentRoot root = (IPackageFragmentRoot) ret
						.getParent();
				if (root != null) {
					try {
						ret = root.createPackageFragment(ret.getElementName(),
								true, null);
					}
					catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Saves the codebehind Java file at the given location and creates
	 * its managed bean entry.
	 * 
	 * @param sourceResource
	 */
	public void createCodebehindFile( IResource sourceResource, IPath location ) {
		JavaModel model = JavaModelManager.getInstance().getModel(
				JavaPageCodeConstants.CODEBEHIND, sourceResource
						.getProject(), location );
		try {
			// The save runs first so the Java type exists before createManagedBeanEntry fetches
			// the model again for the bean task.
			model.saveNow(null);
		}
		finally {
			// Release in finally so the model reference is dropped even when saving throws.
			model.release();
		}
		createManagedBeanEntry(sourceResource, location);
	}

	/**
	 * @param sourceResource
	 */
	public void createManagedBeanEntry( IResource sourceResource, IPath location ) {
		JavaModel model = JavaModelManager.getInstance().getModel(
				JavaPageCodeConstants.CODEBEHIND, sourceResource
						.getProject(), location );
		try {
			// The task runs blocking, so the entry exists when this method returns.
			model.runBlockingJavaTask(
					new CreateManagedBeanEntryTask(sourceResource), null, null);
		}
		finally {
			model.release();
		}
	}

	public IFile getCodeBehindFileForNode(IDOMNode element) {
		return null;
	}

	/*
	 * @see ILocationGenerator#getLocationForJSP(IFile)
	 */
	@Override
	public IPath getLocationForJSP(IFile jspFile) {
		String packagePath = getPackageName(
				jspFile.getProject(),
				jspFile,
				CodeBehindPreferences
						.getCodebehindPackagePrefix(jspFile.getProject()))
				.replace('.', '/');
		// For example, "pagecode/folder/page" splits into package "pagecode/folder" and file
		// "page". A path with no slash is used as-is, without capitalizing.
		int lastSlash = packagePath.lastIndexOf('/');
		if (lastSlash != -1) {
			String packName = packagePath.substring(0, lastSlash);
			String fName = packagePath.substring(lastSlash + 1);
			fName = JavaCodeUtil.capitalizeFirst(fName);
			// A type named exactly List is passed through increment before it is used as the file
			// name.
			if (fName.equals("List"))
				fName = JavaCodeUtil.increment(fName);
			packagePath = packName + '/' + fName;
		}

		// the pagecode path must not conflict with any existing
		// java files.
		IPath path = null;

		while (path == null) {
			IFile file = getSourceFolder(jspFile.getProject()).getFile(
					packagePath + ".java"); //$NON-NLS-1$

			try {
				// Refreshing the single file syncs the workspace with disk, so exists() also sees
				// files written outside the workspace.
				file.refreshLocal(IResource.DEPTH_ZERO, null);
			}
			catch (CoreException e) {
				e.printStackTrace();
			}

			// if file exists then increment "file" name and try again
			if (file.exists()) {
				// Each collision feeds the incremented path back into the loop until a free name
				// is found.
				packagePath = JavaCodeUtil.increment(packagePath);
			}
			else
				path = file.getProjectRelativePath().makeAbsolute();
		}
		return path;
	}

	/*
	 * @see ILocationGenerator#getManagedBeanName(IDOMDocument)
	 */
	public String getManagedBeanName(IDOMDocument document) {
		return JavaCodeBehindPlugin.getCodeBehindBeanName(document);
	}

	/**
	 * Strips the extension, then drops the leading segments shared with the web content root. For
	 * example, /proj/WebContent/a/b.jsp under /proj/WebContent leaves a/b, which JavaCodeUtil
	 * turns into a package name with the prefix. Returns null when the component has no root
	 * folder or underlying container.
	 */
	private String getPackageName(IProject project, IFile jspFile,
			String prefix) {

		// The root folder is the folder serving as the root for the web
		// application
		IVirtualComponent component = ComponentCore.createComponent(project);

		IVirtualFolder folder = component.getRootFolder();
		if (folder != null) {
			IContainer webcontentFolder = folder.getUnderlyingFolder();
			if (webcontentFolder != null) {
				IPath webcontent = webcontentFolder.getFullPath();

				// Package from the JSP path
				IPath cbpath = jspFile.getFullPath();

				// remove the extension
				cbpath = cbpath.removeFileExtension();

				// remove the first segments that match the full path
				cbpath = cbpath.removeFirstSegments(webcontent
						.matchingFirstSegments(cbpath));

				// trimmed file extension but left web path
				String typenamequalified = JavaCodeUtil.getPackageFromPath(
						cbpath, project, prefix);
				return typenamequalified;
			}
		}

		return null;
	}

	/**
	 * Returns the resource of the first J2EE source container, or null when there is none.
	 */
	private IFolder getSourceFolder(IProject project) {
		IPackageFragmentRoot[] sources = J2EEProjectUtilities
				.getSourceContainers(project);
		if (sources != null && sources.length != 0) {

			IPackageFragmentRoot root = sources[0];
			IResource res = root.getResource();

			return (IFolder) res;
		}
		return null;
	}
}
