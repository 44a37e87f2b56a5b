/*
 * Gives the sub-model context for one page model. The model's base location is resolved once, at
 * construction, into a filesystem path that serves as link, page and file base alike. Traversal is
 * handed to CompatibilitySubModelTraverser, and the model itself is reported as the taglib base.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.w3c.dom.Node;

public class CompatibilitySubModelContext implements HTMLSubModelContext {

	private IStructuredModel model;
	private IPath fileBasePath;

	public CompatibilitySubModelContext(IStructuredModel model) {
		this.model = model;
		calcFileBasePath();
	}

	/**
	 * The base location is treated as a workspace path; getLocation turns it into a local
	 * filesystem path, and if no file handle results the path stays null.
	 */
	private void calcFileBasePath() {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
				new Path(model.getBaseLocation()));
		if (file != null)
			fileBasePath = file.getLocation();

	}

	public IPath getLinkBase() {
		return fileBasePath;
	}

	public IPath getPageBase() {
		return fileBasePath;
	}

	public IPath getFileBase() {
		return fileBasePath;
	}

	public SubModelTraverser getSubModelTraverser(Node node, int mode) {
		return new CompatibilitySubModelTraverser(node, mode);
	}

	public IStructuredModel getTaglibBaseModel() {
		return model;
	}

	public Node[] getTaglibNodes(Node node) {
		return null;
	}

	public String getTagLibBaseModelId() {
		return null;
	}

}
