package com.ibm.etools.portlet.wizard.dojo.util;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

public class DocumentUtil {

	/**
	 * Returns the {@link IFile} at the given file path.
	 * note: if it doesnt' exists create it first
	 * @param filePath
	 * @return
	 */
	public static IFile getIFile(String filePath) {
		IFile jspFile = null;
		// findMember returns null for a missing path, which triggers creating an empty file
		// together with any missing parent folders.
		IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().findMember(filePath);

		if (jspResource == null) {
			jspResource = createJSPFile(filePath);
		}

		// Returns null if creation failed. A path that exists as a folder gives null without
		// creating anything.
		if (jspResource != null && jspResource.exists()) {
			if (jspResource.getType() == IResource.FILE) {
				jspFile = (IFile)jspResource;
			}
		} else {
			return null;
		}
		return jspFile;

	}
	
	private static IResource createJSPFile(String path) {
		IResource jspFile = null;
		try {
			IPath jspFilePath = new Path(path);
			IPath destination = jspFilePath.removeLastSegments(1);
			IFolder destResource = ResourcesPlugin.getWorkspace().getRoot().getFolder(destination);
			createFolderIfNecessary(destResource);
			jspFile = ResourcesPlugin.getWorkspace().getRoot().getFile(jspFilePath);
			((IFile)jspFile).create(new ByteArrayInputStream(new byte[0]), true, null);
			jspFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
		return jspFile;
	}
	
	private static void createFolderIfNecessary(IFolder folder) {
		if (!folder.exists()) {
			// Parents are created first, recursing upward until a project-level parent is reached.
			// Failures are logged, and creation of the child is still attempted.
			if (folder.getParent().getType() == IResource.FOLDER) {
				createFolderIfNecessary((IFolder)folder.getParent());
			}
			try {
				folder.create(true,true,null);
			} catch (CoreException ce) {
				PortletWizardPlugin.getLogger().log(ce);
			}
		}		
	}

	/**
	 * Returns the structured document, creating it if necessary
	 * @param filePath
	 * @return
	 */
	public static IStructuredDocument getStructuredDocument(String filePath) {
		IFile jspFile = getIFile(filePath);
		return getStructuredDocument(jspFile);
	}

	/**
	 * Returns the structured document for a given file, creating it if necessary
	 * @param file
	 * @return
	 */
	public static IStructuredDocument getStructuredDocument(IFile file) {
		IDOMModel model = getModel(file);
		IStructuredDocument sdoc = null;
		if (model != null) {
			sdoc = model.getStructuredDocument();
		}

		// Falls back to a standalone document when no model can be loaded. Edits to that document
		// are not shared with open editors.
		if (sdoc == null) {
			sdoc = createStructuredDocument(file);
		}
		return sdoc;
	}

	/**
	 * Creates a new {@link IStructuredDocument} based on the given {@link IFile}.
	 * @param file
	 * @return
	 */
	public static IStructuredDocument createStructuredDocument(IFile file) {
		IStructuredDocument sdoc = null;
		if (file != null) {
			try {
				sdoc = StructuredModelManager.getModelManager().createStructuredDocumentFor(file);
			} catch (IOException e) {
				PortletWizardPlugin.getLogger().log(e);
			} catch (CoreException e) {
				PortletWizardPlugin.getLogger().log(e);
			}
		}
		return sdoc;
	}

	/**
	 * Returns the {@link Document} based on the given file path.
	 * @param filePath
	 * @return
	 */
	public static Document getDocument(String filePath) {
		IFile jspFile = getIFile(filePath);
		return getDocument(jspFile);
	}

	/**
	 * Returns the {@link Document} based on the given {@link IFile}.
	 * @param file
	 * @return
	 */
	public static Document getDocument(IFile file) {
		IDOMModel model = getModel(file);
		return (model != null ? model.getDocument() : null);
	}

	/**
	 * Returns the model for the file at the given path, or null if it could not be loaded.
	 * @param filePath
	 * @return
	 */
	public static IDOMModel getModel(String filePath) {
		IFile jspFile = getIFile(filePath);
		return getModel(jspFile);
	}

	/**
	 * Returns model for a given input file, null if it could not be loaded.
	 * @param file
	 * @return
	 */
	public static IDOMModel getModel(IFile file) {
		IDOMModel model = null;

		// The edit reference from getExistingModelForEdit is released at once. The returned model
		// is therefore held by no reference from this method, and it stays valid only while other
		// holders keep it loaded.
		try {
			model = (IDOMModel) StructuredModelManager.getModelManager().getExistingModelForEdit(file);
		} finally {
			if (model != null) {
				model.releaseFromEdit();
			}
		}

		if (model == null) {
			try {
				// Loads the model if it is not already open, and again releases the reference
				// immediately. The caller must not release the returned model.
				model = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(file);
			} catch (IOException e) {
				PortletWizardPlugin.getLogger().log(e);
			} catch (CoreException e) {
				PortletWizardPlugin.getLogger().log(e);
			}finally{
				if(model != null){
					model.releaseFromEdit();
				}
			}
		}
		return model;
	}

	/**
	 * Saves the {@link IStructuredDocument} to the given file path.
	 * @param sdoc
	 * @param externalFilePath
	 */
	public static void saveModel(IStructuredDocument sdoc, String externalFilePath) {
		IFile file = getIFile(externalFilePath);
		saveModel(sdoc, file);
	}

	/**
	 * Saves the {@link IStructuredDocument} to the given {@link IFile}
	 * @param sdoc
	 * @param externalJSPFile
	 */
	public static void saveModel(IStructuredDocument sdoc, IFile externalJSPFile)  {
		try {
			StructuredModelManager.getModelManager().saveStructuredDocument(sdoc, externalJSPFile);
		} catch (UnsupportedEncodingException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (IOException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}

	/**
	 * Returns the IFile from the given command target.
	 * @param target
	 * @return
	 */
	public static IFile getTargetIFile(HTMLCommandTarget target) {
		if(target == null) {
			return null;
		}
		// Assumes the target has an active model. The base location is resolved as a workspace
		// path.
		String currentFileLoc = target.getActiveModel().getBaseLocation();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(
				currentFileLoc);
		// The cast fails if the location names a non-file resource. A path that is not found gives
		// null.
		return (IFile)file;
	}

	/**
	 * Returns the {@link IProject} that the given target is part of.
	 * @param target
	 * @return
	 */
	public static IProject getTargetProject(HTMLCommandTarget target) {
		IFile file = getTargetIFile(target);
		return (file == null ? null : file.getProject());
	}

	public static IContainer getWebContentFolder(IProject project) {
		if (project == null) {
			return null;
		}
		IVirtualComponent component = ComponentCore.createComponent(project);
		// Resolves the component's root folder, usually WebContent. Returns null when the project
		// is not a component project.
		return (component != null ? component.getRootFolder().getUnderlyingFolder() : null);
	}
}
