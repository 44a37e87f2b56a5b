package com.ibm.etools.webedit.viewer.internal.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Gets the structured (SSE) models of web pages for the editor and its tools: shared models of
 * workspace files for reading or editing, new unshared models, models of file revisions, and the
 * locations and ids of models. A model got here is released by the caller.
 */
public class ModelManagerUtil {

	private static final Map<Object, String> locationCache = new HashMap<Object, String>();

	private final Shell shell;
	private final String title;

	public ModelManagerUtil(Shell shell, String title) {
		this.shell = shell;
		this.title = title;
	}

	private static IModelManager manager() {
		return StructuredModelManager.getModelManager();
	}

	private void report(Exception e) {
		Logger.log(e);
		if (shell != null && !shell.isDisposed())
			MessageDialog.openError(shell, title != null ? title : "", e.getLocalizedMessage()); //$NON-NLS-1$
	}

	/** The shared model for editing: of input when there is one, else of the file at fullIPath. */
	public IStructuredModel getModelForEdit(Object id, IFile input, IPath fullIPath, IProject project, Object modelType) {
		if (input != null)
			return getModelForEdit(input);
		if (fullIPath != null)
			return getModelForEdit(fullIPath);
		return null;
	}

	public IStructuredModel getModelForRead(Object id, IFile input, IPath fullIPath, IProject project, Object modelType) {
		if (input != null)
			return getModelForRead(input);
		if (fullIPath != null)
			return getModelForRead(fullIPath);
		return null;
	}

	public IStructuredModel getModelForEdit(IFile input) {
		if (input == null)
			return null;
		try {
			return manager().getModelForEdit(input);
		} catch (IOException e) {
			report(e);
		} catch (CoreException e) {
			report(e);
		}
		return null;
	}

	public IStructuredModel getModelForRead(IFile input) {
		if (input == null)
			return null;
		try {
			return manager().getModelForRead(input);
		} catch (IOException e) {
			report(e);
		} catch (CoreException e) {
			report(e);
		}
		return null;
	}

	public IStructuredModel getModelForEdit(IPath location) {
		IFile file = fileFor(location);
		return file != null ? getModelForEdit(file) : null;
	}

	public IStructuredModel getModelForRead(IPath location) {
		IFile file = fileFor(location);
		return file != null ? getModelForRead(file) : null;
	}

	/** A new model of input's contents, shared with no one. */
	public IStructuredModel getNewModelForEdit(IFile input) {
		return getNewModelForEdit(input, null, false);
	}

	public IStructuredModel getNewModelForEdit(IFile input, IStructuredModel refModel, boolean frameSet) {
		if (input == null)
			return null;
		try {
			IStructuredModel model = manager().createUnManagedStructuredModelFor(input);
			if (model != null && refModel != null && refModel.getResolver() != null)
				model.setResolver(refModel.getResolver());
			return model;
		} catch (IOException e) {
			report(e);
		} catch (CoreException e) {
			report(e);
		}
		return null;
	}

	public IStructuredModel getNewModelForRead(IFile input) {
		return getNewModelForEdit(input, null, false);
	}

	public IStructuredModel getNewModelForRead(IFile input, IStructuredModel refModel, boolean frameSet) {
		return getNewModelForEdit(input, refModel, frameSet);
	}

	private static IFile fileFor(IPath location) {
		if (location == null)
			return null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(location);
		if (file == null && location.segmentCount() > 1)
			file = root.getFile(location);
		return file;
	}

	/** Whether the model is a web page model (HTML, XHTML, JSP, WML): one with a DOM document. */
	public static boolean isHTMLFamily(IStructuredModel model) {
		return model instanceof IDOMModel;
	}

	/** Whether the document is a WML deck (root element wml). */
	public static boolean isWML(IDOMDocument document) {
		if (document == null)
			return false;
		if (document.getDocumentElement() != null && "wml".equalsIgnoreCase(document.getDocumentElement().getNodeName())) //$NON-NLS-1$
			return true;
		return document.getDoctype() != null && document.getDoctype().getName() != null && "wml".equalsIgnoreCase(document.getDoctype().getName()); //$NON-NLS-1$
	}

	public static void openUnsupportedEncodingWarningForLoad(final String encoding, final String defaultToUse, final String title, final Shell shell) {
		final String message = "The encoding \"" + encoding + "\" is not supported; the file is read as \"" + defaultToUse + "\"."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Display display = shell != null ? shell.getDisplay() : Display.getCurrent();
		if (display == null) {
			Logger.log(message);
			return;
		}
		display.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openWarning(shell, title, message);
			}
		});
	}

	/** Asks the workspace whether the model's file may be changed (checking it out if need be). */
	public static IStatus validateEdit(IStructuredModel model, Shell context, boolean nonExistAsWritable) {
		if (model == null)
			return Status.OK_STATUS;
		String base = model.getBaseLocation();
		IFile file = base == null ? null : fileFor(new Path(base));
		return validateEdit(file, context, nonExistAsWritable);
	}

	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		if (file == null || !file.exists())
			return nonExistAsWritable ? Status.OK_STATUS : new Status(IStatus.ERROR, "com.ibm.etools.webedit.viewer", "The file does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
		if (!file.isReadOnly())
			return Status.OK_STATUS;
		return ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, context);
	}

	/** The file system location of resource; its workspace path when it has none. */
	public static IPath getLocation(IResource resource) {
		if (resource == null)
			return null;
		IPath location = resource.getLocation();
		return location != null ? location : resource.getFullPath();
	}

	/** Re-reads the model's charset from its document (the meta tag or page directive may have changed). */
	public static void updateEncodingMemento(IStructuredModel model) {
		if (model == null || model.getStructuredDocument() == null)
			return;
		try {
			model.getModelHandler().getDocumentLoader().getDocumentEncodingDetector().set(model.getStructuredDocument());
			org.eclipse.wst.sse.core.internal.encoding.EncodingMemento memento = null;
			Object detector = model.getModelHandler().getDocumentLoader().getDocumentEncodingDetector();
			if (detector instanceof org.eclipse.wst.xml.core.internal.encoding.XMLDocumentCharsetDetector)
				memento = ((org.eclipse.wst.xml.core.internal.encoding.XMLDocumentCharsetDetector) detector).getEncodingMemento();
			if (memento != null)
				model.getStructuredDocument().setEncodingMemento(memento);
		} catch (IOException e) {
			Logger.log(e);
		} catch (RuntimeException e) {
			Logger.log(e);
		}
	}

	/** The file system location the model's links are resolved against; "" when it has none. */
	public static String getBaseLocation(IStructuredModel model) {
		if (model == null)
			return ""; //$NON-NLS-1$
		synchronized (locationCache) {
			String cached = locationCache.get(model.getId());
			if (cached != null)
				return cached;
		}
		String baseLocation = null;
		URIResolver resolver = model.getResolver();
		if (resolver != null)
			baseLocation = resolver.getFileBaseLocation();
		if (baseLocation == null)
			baseLocation = model.getBaseLocation();
		if (baseLocation != null) {
			IFile file = fileFor(new Path(baseLocation));
			IPath fileLocation = file != null ? file.getLocation() : null;
			if (fileLocation != null)
				baseLocation = fileLocation.toString();
		}
		if (baseLocation == null)
			return ""; //$NON-NLS-1$
		synchronized (locationCache) {
			if (model.getId() != null)
				locationCache.put(model.getId(), baseLocation);
		}
		return baseLocation;
	}

	/** Forgets the base locations worked out so far (after a project or file moved). */
	public static void clearModelLocationCache() {
		synchronized (locationCache) {
			locationCache.clear();
		}
	}

	public static String calculateSSEModelId(IFile file) {
		return manager().calculateId(file);
	}

	public static Object calculateModelId(String filename) {
		if (filename == null)
			return null;
		IPath path = new Path(filename);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(path);
		if (file == null)
			file = root.getFile(path);
		return calculateModelId(file);
	}

	public static Object calculateModelId(IEditorInput input) {
		if (input == null)
			return null;
		IFile file = (IFile) input.getAdapter(IFile.class);
		if (file == null && input instanceof IStorageEditorInput)
			return calculateID((IStorageEditorInput) input);
		return calculateModelId(file);
	}

	public static Object calculateModelId(IFile file) {
		return file == null ? null : manager().calculateId(file);
	}

	/** The id of a model of a storage (a file revision): its full path and name. */
	public static String calculateID(IStorageEditorInput input) {
		try {
			IStorage storage = input.getStorage();
			IPath path = storage.getFullPath();
			return path != null ? path.toString() : storage.getName();
		} catch (CoreException e) {
			Logger.log(e);
			return input.getName();
		}
	}

	/** The location a storage's links resolve against: its path, or its name when it has none. */
	public static String calculateBaseLocation(IStorageEditorInput input) {
		return calculateID(input);
	}

	/** A model of a file revision's contents (read from its storage), shared under its id. */
	public static IStructuredModel loadFileRevisionModel(IStorageEditorInput input) {
		InputStream in = null;
		try {
			IStorage storage = input.getStorage();
			String id = calculateID(input);
			IStructuredModel existing = manager().getExistingModelForRead(id);
			if (existing != null)
				return existing;
			in = storage.getContents();
			return manager().getModelForRead(id, in, null);
		} catch (CoreException e) {
			Logger.log(e);
		} catch (UnsupportedEncodingException e) {
			Logger.log(e);
		} catch (IOException e) {
			Logger.log(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// closed
				}
			}
		}
		return null;
	}

	/** Re-reads model from file (discarding unsaved changes). */
	public static void reloadModel(IStructuredModel model, IFile file) {
		if (model == null || file == null)
			return;
		InputStream in = null;
		try {
			in = file.getContents(true);
			model.reload(in);
		} catch (CoreException e) {
			Logger.log(e);
		} catch (IOException e) {
			Logger.log(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// closed
				}
			}
		}
	}
}
