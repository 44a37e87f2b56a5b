package com.ibm.etools.webedit.viewer.utils;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponentFactory;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.html.core.internal.encoding.HTMLDocumentCharsetDetector;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.util.URIResolver;
import org.eclipse.wst.xml.core.internal.encoding.XMLDocumentCharsetDetector;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Public facade that forwards every call to the internal ModelManagerUtil of the same name; static
 * helpers delegate directly, instance methods go through the wrapped object.
 */
public final class ModelManagerUtil {
	/**
	 * Set once in the constructor and never reassigned here, so the null checks below only matter
	 * if construction of the delegate failed to assign it.
	 */
	private com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil instance = null;
	
	/**
	 * Constructor
	 * @param shell
	 * @param title
	 */
	public ModelManagerUtil(Shell shell, String title) {
		instance = new com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil(shell, title);
	}

	/**
	 * Acquire SSE Model. Model is open for edit.
	 * <br>
	 * If an existing model cannot be found and a file input is supplied,
	 * returns a model loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 * @param id the id. Retrieved via SSE call
	 * "StructuredModelManager.getModelManager().calculateId(file)".
	 * @param input file input to an edit control. Can be null.
	 * @param fullIPath the full IPath.
	 * @param project IProject to which the file belongs.
	 * @param modelType document type id for the model.
	 * @return Model for editing
	 */
	public IStructuredModel getModelForEdit(Object id, IFile input,
			IPath fullIPath, IProject project, Object modelType) {
		// Returns null rather than throwing when no delegate exists, so callers must null-check
		// the model before use and before release.
		if (instance == null)
			return null;
		return instance.getModelForEdit(id, input, fullIPath, project, modelType);
	}

	/**
	 * Acquire SSE Model. Model is open for read, not edit. 
	 * Model is loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 * @param id the id. Retrieved via SSE call
	 * "StructuredModelManager.getModelManager().calculateId(file)".
	 * @param input file input to an edit control. Can be null.
	 * @param fullIPath the full IPath.
	 * @param project IProject to which the file belongs.
	 * @param modelType document type id for the model.
	 * @return Model for reading
	 */
	public IStructuredModel getModelForRead(Object id, IFile input,
			IPath fullIPath, IProject project, Object modelType) {
		if (instance == null)
			return null;
		return instance.getModelForRead(id, input, fullIPath, project, modelType);
	}	
	
	/**
	 * Acquire SSE Model. Model is open for edit.
	 * <br>
	 * If an existing model cannot be found and a file input is supplied,
	 * returns a model loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 */
	public IStructuredModel getModelForEdit(IFile input) {
		if (instance == null)
			return null;
		return instance.getModelForEdit(input);
	}

	/**
	 * Acquire SSE Model. Model is open for read, not edit. 
	 * Model is loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 */
	public IStructuredModel getModelForRead(IFile input) {
		if (instance == null)
			return null;
		return instance.getModelForRead(input);
	}
	
	/**
	 * Acquire SSE Model. Model is open for edit.
	 * <br>
	 * If an existing model cannot be found and a file input is supplied,
	 * returns a model loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 */
	public IStructuredModel getModelForEdit(IPath location) {
		if (instance == null)
			return null;
		return instance.getModelForEdit(location);
	}

	/**
	 * Acquire SSE Model. Model is open for read, not edit. 
	 * Model is loaded from a new InputStream.
	 * <p>
	 * Careful to release every acquired model <b>once</b>
	 */
	public IStructuredModel getModelForRead(IPath location) {
		if (instance == null)
			return null;
		return instance.getModelForRead(location);
	}	
	
	/**
	 * Returns a model instance initialized from a new InputStream.
	 * Valid for editing.
	 **/
	public IStructuredModel getNewModelForEdit(IFile input) {
		if (instance == null)
			return null;
		return instance.getNewModelForEdit(input);
	}
	
	/**
	 * Returns a model instance initialized from a new InputStream.
	 * Valid for editing.
	 */
	public IStructuredModel getNewModelForEdit(IFile input,IStructuredModel refModel, boolean frameSet) {
		if (instance == null)
			return null;
		return instance.getNewModelForEdit(input, refModel, frameSet);
	}
	
	/**
	 * Returns a model instance initialized from a new InputStream.
	 * Valid for reading.
	 */
	public IStructuredModel getNewModelForRead(IFile input) {
		if (instance == null)
			return null;
		return instance.getNewModelForRead(input);
	}
	
	/**
	 * Returns a model instance initialized from a new InputStream.
	 * Valid for reading.
	 */
	public IStructuredModel getNewModelForRead(IFile input,IStructuredModel refModel, boolean frameSet) {
		if (instance == null)
			return null;
		return instance.getNewModelForRead(input, refModel, frameSet);
	}	
	
	/**
	 * Returns true if given model is an HTML/XHTML family model.
	 */
	public static boolean isHTMLFamily(IStructuredModel model) {
		return com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(model);
	}
	
	/**
	 * Pops up an error message if requested encoding is not supported.
	 * @param encoding
	 * @param defaultToUse
	 * @param title
	 * @param shell
	 */
	public static void  openUnsupportedEncodingWarningForLoad(final String encoding, final String defaultToUse, final String title, final Shell shell) {
		com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.openUnsupportedEncodingWarningForLoad(encoding, defaultToUse, title, shell);
	}
	
	/**
	 * Delegates the writability check; nonExistAsWritable decides how a missing file is treated,
	 * and the returned status reports the outcome.
	 */
	public static IStatus validateEdit(IStructuredModel model, Shell context, boolean nonExistAsWritable) {
		return com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.validateEdit(model, context, nonExistAsWritable);
	}
	
	public static IStatus validateEdit(IFile file, Shell context, boolean nonExistAsWritable) {
		return com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.validateEdit(file, context, nonExistAsWritable);
	}
	
	public static boolean isWML(IDOMDocument document) {
		return com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isWML(document);
	}
	
	public static IPath getLocation(IResource resource) {
		return com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.getLocation(resource);
	}
	
	/**
	 * Updates encoding memento.
	 * 
	 * @param model
	 */
	public static void updateEncodingMemento(IStructuredModel model) {
		// Throws NullPointerException on a null model, a model without a handler, or a handler
		// without a document loader; callers must pass a fully loaded model.
		IStructuredDocument doc = model.getStructuredDocument();
		EncodingMemento memento = doc.getEncodingMemento();
		IDocumentCharsetDetector detector = model.getModelHandler().getDocumentLoader().getDocumentEncodingDetector();
		// The detector is only bound to the document when a memento already exists; otherwise the
		// detector is queried without being set to this document.
		if(memento != null && detector != null) {
			//charset detector has to be initialized to set memento 
			detector.set(doc);
		}
		EncodingMemento newMemento = null;
		try {
			//obtain memento from the detector
			if(detector instanceof HTMLDocumentCharsetDetector){
				newMemento = ((HTMLDocumentCharsetDetector)detector).getEncodingMemento();
			} else if(detector instanceof XMLDocumentCharsetDetector){
				newMemento = ((XMLDocumentCharsetDetector)detector).getEncodingMemento();
			} else {
				WebComponentFactory webCompFactory = new WebComponentFactory();
				newMemento = webCompFactory.getEncodingMemento(detector);
			}
		} catch (IOException e) {
			// A read failure is only printed; the document keeps its previous memento because
			// newMemento stays null.
			e.printStackTrace();
		}
		// Never clears an existing memento: a null result leaves the document unchanged.
		if(newMemento != null) {
			doc.setEncodingMemento(newMemento);
		}
	}
	
	/**
	 * Returns base location. If the location denotes a file in the workspace,
	 * returns that file's file system location.
	 * 
	 * @param model
	 * @return base location, or an empty string if none
	 */
	public static String getBaseLocation(IStructuredModel model) {
		String baseLocation = null;
		if(model != null){
			// The resolver's file base location takes precedence; the model's own base location is
			// the fallback.
			URIResolver resolver = model.getResolver();
			if(resolver != null) {
				baseLocation = resolver.getFileBaseLocation();
			}
			if(baseLocation == null) {
				baseLocation = model.getBaseLocation();
			}
			if(baseLocation != null) {
				//resolve to the file system location if a matching workspace file is found
				Path path = new Path(baseLocation);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// First treats the string as a file system location; if no workspace file maps to
				// it, it is retried as a workspace-relative path.
				IFile file = root.getFileForLocation(path);
				// A workspace-relative file path needs a project plus a name, so fewer than two
				// segments cannot name a file and getFile is skipped.
				if(file == null && path.segmentCount() > 1) {
					file = root.getFile(path);
				}
				// getLocation can be null, for example for a file in a project that has no local
				// location, in which case the unresolved string is kept.
				IPath fileLocation = (file != null) ? file.getLocation() : null;
				if(fileLocation != null) {
					baseLocation = fileLocation.toString();
				}
			}
		}
		// Never returns null; with no model or no location an empty string is returned.
		return (baseLocation != null) ? baseLocation : new String();
	}

	/**
	 * Returns the SSE model id for the given file.
	 * 
	 * @param file may be <code>null</code> or points to a file not in workspace.
	 * 
	 * @return id to internal SSE cache
	 */
	public static String calculateSSEModelId(IFile file) {
		return StructuredModelManager.getModelManager().calculateId(file);
	}
	
	/**
	 * Calculates a model id based on given file name.
	 * @param filename file name. Either a file system location or a workspace-relative path
	 * @return id. may be null.
	 */
	public static Object calculateModelId(String filename) {
		if (filename == null)
			return null;
		IPath path = new Path(filename);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Unlike getBaseLocation, getFile is tried without a segment count check, so a
		// single-segment path is still passed to getFile.
		IFile file = root.getFileForLocation(path);
		if(file == null) {
			file = root.getFile(path);
		}
		return calculateModelId(file);
	}
	
	/**
	 * Calculates a model id based on given IEditorInput.
	 * @param input IEditorInput. may be null.
	 * @return id. may be null.
	 */
	public static Object calculateModelId(IEditorInput input) {
		if (input == null)
			return null;
		// The adapter may return null when the input is not file-based; calculateModelId then
		// receives null.
		IFile file = (IFile)input.getAdapter(IFile.class);
		return calculateModelId(file);
	}	
			
	/**
	 * Calculates a model id based on given IFile.
	 * @param file IFile. may be null.
	 * @return id. may be null.
	 */
	public static Object calculateModelId(IFile file) {
		return StructuredModelManager.getModelManager().calculateId(file);
	}	
}
