package com.ibm.etools.webtools.model.api;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * A JSP page of a web model: its file and the web model it belongs to.
 */
public class JSP {
	private final WebModel fWebModel;
	private final IFile fFile;

	public JSP(WebModel webModel, IFile file) {
		fWebModel = webModel;
		fFile = file;
	}

	public WebModel getWebModel() {
		return fWebModel;
	}

	/** The page file. */
	public IFile getFile() {
		return fFile;
	}

	/**
	 * The page's DOM model, taken for edit: the caller gives it back with releaseFromEdit. Null when the
	 * file cannot be read as a DOM model.
	 */
	public IDOMModel getModel() {
		IStructuredModel model;
		try {
			model = StructuredModelManager.getModelManager().getModelForEdit(fFile);
		} catch (IOException e) {
			return null;
		} catch (CoreException e) {
			return null;
		}
		if (model instanceof IDOMModel)
			return (IDOMModel) model;
		if (model != null)
			model.releaseFromEdit();
		return null;
	}
}
