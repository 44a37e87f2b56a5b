/*
 * Creates the workspace resources of a faces flow: a folder named after the flow inside the
 * project's web content folder, an XHTML initial node page and an XML flow configuration file,
 * each made only when absent. Callers resolve a project with getProject, get or create the web
 * content folder with getWebContentFolder, and pass that folder and the flow name to the create
 * methods. Both file creators fill a new file from an in-memory UTF-8 stream built by a getContent
 * method, then queue opening the file in an editor on the display thread. CoreException and
 * IOException are printed to the error stream and not passed on to the caller.
 */
package com.ibm.etools.jsf.facesflow;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class FacesFlowUtil {
	
	/**
	 * Project-relative name that getWebContentFolder looks up and creates; it is public and not
	 * final, so assigning it changes where every later flow is placed.
	 */
	public static String webContentFolder = "WebContent";  //$NON-NLS-1$

	/**
	 * A folder or file maps to its enclosing project and a project maps to itself; null input or
	 * any other resource type, such as the workspace root, yields null.
	 */
	public static IProject getProject(IResource container) {
		if (container != null) {
			if (container.getType() == IResource.FOLDER) {
				IFolder folder = (IFolder) container;
				return folder.getProject();
			} else if (container.getType() == IResource.FILE) {
				IFile file = (IFile) container;
				return file.getProject();
			} else if (container.getType() == IResource.PROJECT) {
				IProject project = (IProject) container;
				return project;
			}
		}
		return null;
	}
	
	public static void createFlowFolder(IFolder webContentFolder, String flowName) {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IFolder flowFolder = webContentFolder.getFolder(flowName);
			if (!flowFolder.exists()) {
				// The force and local flags are both true; an existing folder is left untouched,
				// so repeated calls are harmless.
				flowFolder.create(true, true, monitor);
			}
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Makes the flow folder again if it is missing, so it also works when createFlowFolder was not
	 * called first.
	 */
	public static void createInitialNode(Shell shell, IFolder webContentFolder, String flowName) {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IFolder flowFolder = webContentFolder.getFolder(flowName);
			if (!flowFolder.exists()) {
				flowFolder.create(true, true, monitor);
			}
			
			// For flow "checkout" this is checkout/checkout.xhtml inside the web content folder.
			final IFile initialNode = flowFolder.getFile(flowName + ".xhtml");  //$NON-NLS-1$
			if (!initialNode.exists()) {
				InputStream source;
				try {
					source = getContentInitialNodeStream();
					initialNode.create(source, true, monitor);
					// The file's charset is recorded as UTF-8 to match the bytes written by
					// getContentInitialNodeStream.
					initialNode.setCharset("UTF-8", monitor); //$NON-NLS-1$
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			// Posted with asyncExec so the workbench page is reached on the UI thread even when
			// this runs in a worker thread; the file is opened even if it already existed.
			shell.getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					try {
						// PartInitException is swallowed, so a failure to open leaves the created
						// file in place with no notice.
						IDE.openEditor(page, initialNode, true);
					} catch (PartInitException e) {
					}
				}
				
			});
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Follows the same steps as createInitialNode, but the file is <flowName>-flow.xml, for
	 * example checkout/checkout-flow.xml, and its content carries the flow name.
	 */
	public static void createConfigurationFile(Shell shell, IFolder webContentFolder, String flowName) {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IFolder flowFolder = webContentFolder.getFolder(flowName);
			if (!flowFolder.exists()) {
				flowFolder.create(true, true, monitor);
			}
			
			final IFile configFile = flowFolder.getFile(flowName + "-flow.xml");  //$NON-NLS-1$
			if (!configFile.exists()) {
				InputStream source;
				try {
					source = getContentConfigFileStream(flowName);
					configFile.create(source, true, monitor);
					configFile.setCharset("UTF-8", monitor); //$NON-NLS-1$
					source.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			shell.getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					try {
						IDE.openEditor(page, configFile, true);
					} catch (PartInitException e) {
					}					
				}
				
			});
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the web content folder, creating it when absent; if creation throws CoreException
	 * the result is null.
	 */
	public static IFolder getWebContentFolder(IProject project) {
		IProgressMonitor monitor = new NullProgressMonitor();
		try {
			IFolder webContentFolderC = project.getFolder(FacesFlowUtil.webContentFolder);
			if (!webContentFolderC.exists()) {
				webContentFolderC.create(true /*force*/, true /* local */, monitor);
			}
			return webContentFolderC;
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A flow counts as existing when a folder with its name is in web content; calling this also
	 * creates the web content folder when it is missing.
	 */
	public static boolean checkFlowExists(IProject project, String flowName) {
		IFolder webContentFolder = getWebContentFolder(project);
		IFolder flowFolder = webContentFolder.getFolder(flowName);
		if (flowFolder.exists()) {
			return true;
		}
		return false;
	}
	 
	/**
	 * Builds a new stream on each call, so every file creation reads its own copy of a Facelets
	 * page with an empty body.
	 */
	public static InputStream getContentInitialNodeStream() {
		String contents = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" + 
				"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n" + 
				"<html xmlns=\"http://www.w3.org/1999/xhtml\" xmlns:ui=\"http://xmlns.jcp.org/jsf/facelets\" xmlns:f=\"http://xmlns.jcp.org/jsf/core\" xmlns:h=\"http://xmlns.jcp.org/jsf/html\">\n" + 
				"<h:head>\n" + 
				"<title>Initial node</title>\n" + 
				"<meta http-equiv=\"Content-Type\"\n" + 
				"\tcontent=\"application/xhtml+xml; charset=UTF-8\" />\n" + 
				"</h:head>\n" + 
				"<h:body>\n" + 
				"\n" + 
				"</h:body>\n" + 
				"</html>";
		
		InputStream source;
		try {
			source = new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset; every Java platform must support UTF-8,
			// so this branch is not expected to run.
			source = new ByteArrayInputStream(contents.getBytes());
		}
		return source;
	}
	
	/**
	 * The flow name becomes the flow-definition id, for example "checkout" gives <flow-definition
	 * id="checkout" />.
	 */
	public static InputStream getContentConfigFileStream(String flowName) {
		String contents = "<?xml version='1.0' encoding='UTF-8'?>\n" +
				"\n" + 
				"<faces-config\n" + 
				"\txmlns=\"http://xmlns.jcp.org/xml/ns/javaee\"\n" + 
				"    xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" + 
				"    xsi:schemaLocation=\"http://xmlns.jcp.org/xml/ns/javaee http://xmlns.jcp.org/xml/ns/javaee/web-facesconfig_2_2.xsd\"\n" +
				"    version=\"2.2\">\n" + 
				"\n" + 
				"\t<flow-definition id=\"" + flowName + "\" />\n" +
				"</faces-config>";
		
		InputStream source;
		try {
			source = new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			source = new ByteArrayInputStream(contents.getBytes());
		}
		return source;
	}
}
