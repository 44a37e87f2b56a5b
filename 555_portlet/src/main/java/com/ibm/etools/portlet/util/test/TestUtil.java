package com.ibm.etools.portlet.util.test;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Utility methods for tests
 */
public class TestUtil {

	/**
	 * Check markers.
	 * 
	 * @param projectName the project name
	 * @param result the result
	 */
	public static void checkMarkers(String projectName, TestResult result) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		try {
			// A full build runs first so the markers found reflect the freshly generated content.
			project.build(IncrementalProjectBuilder.FULL_BUILD, null);
			// A null type with subtypes included returns all markers in the whole project tree,
			// not only problem markers.
			IMarker[] builderMarkers = project.findMarkers(null, true, IResource.DEPTH_INFINITE);
			boolean hasErrors = false;
			StringBuffer sb = new StringBuffer();
			for (int i=0;i<builderMarkers.length;i++) {
				sb.append("\n"); //$NON-NLS-1$
				sb.append("Resource: "+builderMarkers[i].getResource()+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
				sb.append("arguments: "+builderMarkers[i].getAttribute("arguments")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("charStart: "+builderMarkers[i].getAttribute("charStart")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("charEnd: "+builderMarkers[i].getAttribute("charEnd")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("message: "+builderMarkers[i].getAttribute("message")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("id: "+builderMarkers[i].getAttribute("id")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("lineNumber "+builderMarkers[i].getAttribute("lineNumber")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				sb.append("severity "+builderMarkers[i].getAttribute("severity")+"\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// Every marker is listed in the text, but the message is added only if at least
				// one has error severity; warnings alone do not fail.
				if (new Integer(IMarker.SEVERITY_ERROR).equals(builderMarkers[i].getAttribute("severity"))) { //$NON-NLS-1$
					hasErrors = true;
				}
			}
			if (hasErrors) {
				result.addMessage("\nError(s) when building resources: \n"+sb.toString());
			}
		} catch (CoreException e) {
			// The exception detail is not recorded, only that the build or marker lookup failed.
			result.addMessage("Failed to build resources");
		}
	}
	
	/**
	 * Check files exist.
	 * 
	 * @param projectName the project name
	 * @param filePaths the file paths
	 * @param result the result
	 */
	public static void checkFilesExist(String projectName, String[] filePaths, TestResult result) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		IFile file;
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<filePaths.length;i++) {
			file = project.getFile(filePaths[i]);
			if (!file.exists()) {
				// Lists all missing paths, so several missing files produce a single failure
				// message.
				sb.append("\t\t"+file.getFullPath()+"\n");
			}
		}
		if (sb.length()>0) {
			result.addMessage("Missing files:\n"+sb.toString());
		}
	}
	
	/**
	 * Closes all open editors
	 */
	public static void closeEditors() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}
		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return;
		}
		// The editor references are fetched again on every pass while editors are being closed, so
		// the array being indexed shrinks during the loop.
		for (int i=0;i<page.getEditorReferences().length;i++) {
			IEditorPart editor = page.getEditorReferences()[i].getEditor(true);
			// Closes without saving, so unsaved editor changes are discarded.
			page.closeEditor(editor, false);
		}
	}
	
	/**
	 * Deletes the project of the given name.
	 * Note that this method also closes all open editors. 
	 * @param projectName
	 */
	public static void deleteProject(String projectName) {
		// Editors are closed first so that open files do not hold on to the project while it is
		// deleted.
		closeEditors();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		try {
			// Forced delete that also removes the project contents from disk.
			project.delete(true, true, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets the java source folder.
	 * 
	 * @param projectName the project name
	 * 
	 * @return the java source folder
	 */
	public static IFolder getJavaSourceFolder(String projectName) {
		return getFolder(projectName, "src"); //$NON-NLS-1$
	}
	
	
	/**
	 * Gets the compilation unit.
	 * 
	 * @param projectName the project name
	 * @param fullyQualifiedClassName the fully qualified class name
	 * 
	 * @return the compilation unit
	 */
	public static ICompilationUnit getCompilationUnit(String projectName, String fullyQualifiedClassName) {
		// Maps a class name to a path under src, e.g. a.b.C to src/a/b/C.java, so only top-level
		// classes in that folder resolve.
		IFile file = getJavaSourceFolder(projectName).getFile(fullyQualifiedClassName.replace('.', '/')+".java"); //$NON-NLS-1$
		return JavaCore.createCompilationUnitFrom(file);
	}
	
	/**
	 * Gets the jsp.
	 * 
	 * @param projectName the project name
	 * @param filePath the file path
	 * 
	 * @return the jsp
	 */
	public static IFile getJsp(String projectName, String filePath) {
		// The path is relative to WebContent, e.g. "MyView.jsp" resolves to WebContent/MyView.jsp.
		return getFile(projectName, TestConstants.WEB_CONTENT+filePath);
	}

	/**
	 * Gets the file from the given path.
	 * 
	 * @param projectName the project name
	 * @param fileName the file path
	 * 
	 * @return the file
	 */
	public static IFile getFile(String projectName, String fileName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		return project.getFile(fileName);
	}

	/**
	 * Gets a folder from the given path.
	 * 
	 * @param projectName the project name
	 * @param folderName the folder path
	 * 
	 * @return the folder
	 */
	public static IFolder getFolder(String projectName, String folderName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		return project.getFolder(folderName);
	}
	
	/**
	 * Gets the portlet.xml file.
	 * 
	 * @param projectName the project name
	 * 
	 * @return the portlet.xml file
	 */
	public static IFile getPortletXml(String projectName) {
		return getFile(projectName,TestConstants.WEB_CONTENT+TestConstants.WEB_INF+TestConstants.PORTLET_XML);
	}	
	
	/**
	 * Gets the web.xml file.
	 * 
	 * @param projectName the project name
	 * 
	 * @return the web.xml file
	 */
	public static IFile getWebXml(String projectName) {
		return getFile(projectName,TestConstants.WEB_CONTENT+TestConstants.WEB_INF+TestConstants.WEB_XML);
	}	
	
	/**
	 * Gets the faces-config.xml file.
	 * 
	 * @param projectName the project name
	 * 
	 * @return the faces-config.xml file
	 */
	public static IFile getFacesConfigXml(String projectName) {
		return getFile(projectName,TestConstants.WEB_CONTENT+TestConstants.WEB_INF+TestConstants.FACES_CONFIG_XML);
	}	

}
