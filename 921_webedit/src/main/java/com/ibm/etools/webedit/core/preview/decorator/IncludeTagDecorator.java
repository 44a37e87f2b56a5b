package com.ibm.etools.webedit.core.preview.decorator;

import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.common.utils.ModelUtil;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.NodeList;

/**
 * 
 * Decorator: apply to JSP-based files having either jsp:directive.include or
 * jsp:include tags. This will load the model referenced in the page attribute.
 * 
 * 
 */
public class IncludeTagDecorator implements ITempFileDecorator {

	private boolean contextRootSensitive;

	public IncludeTagDecorator(boolean contextRootSensitive) {
		this.contextRootSensitive = contextRootSensitive;
	}

	public void apply(IStructuredModel orgModel, IStructuredModel tempModel, IProgressMonitor monitor) {
		// The check runs on the temp model, since includes are merged into it.
		if (! canApply(tempModel)) {
			return;
		}

		try {
			mergeSubModels((IDOMModel) tempModel, orgModel.getBaseLocation());
		} catch (Exception e) {
			Logger.log(e);
		}
	}

	public boolean canApply(IStructuredModel orgModel) {
		return ModelTypeUtil.isJsp(orgModel);
	}

	/**
	 * Find all jsp:include and jsp:directive.include tags. Replace these with
	 * model of the page specified by the page/file attribute.
	 * 
	 * @param model
	 * @throws DOMException
	 */
	private void mergeSubModels(IDOMModel model, String parentBaseLocation) throws DOMException {
		// grab nodes
		NodeList includeNodes = model.getDocument().getElementsByTagName("jsp:include"); //$NON-NLS-1$
		// Both lists are live, so nodes replaced during merging drop out of them.
		NodeList includeDirectiveNodes = model.getDocument().getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$			

		// call on jsp:include nodes
		mergeSubModelsForTag(includeNodes, "page", model, parentBaseLocation); //$NON-NLS-1$
		mergeSubModelsForTag(includeDirectiveNodes, "file", model, parentBaseLocation); //$NON-NLS-1$
	}

	/**
	 * For a given attribute on a given tag (page or file), replace that node
	 * with the referenced model.
	 * 
	 * @param nodes
	 * @param attribute
	 * @param model
	 */
	private void mergeSubModelsForTag(NodeList nodes, String attribute, IDOMModel model, String baseLocation) {
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		for (int i = 0; i < nodes.getLength(); i++) {
			IDOMElement includeElement = (IDOMElement) nodes.item(i);
			IDOMAttr page = (IDOMAttr) includeElement.getAttributeNode(attribute);
			// A missing attribute or unresolvable model ends the loop, so later include tags in
			// the list are not processed.
			if (page == null)
				return;
			String includeUri = page.getValue();

			// get model
			IDOMModel subModel = getModel(includeUri, baseLocation, mmu);
			if (subModel == null)
				return;
			// replace node with merged model
			ModelUtil.replaceNodeWithModel(includeElement, subModel);
			
			// recursively call on new model
			mergeSubModels(model, getFileFromUri(includeUri, baseLocation).getLocation().toString()); 
		}
	}

	private IDOMModel getModel(String srcUri, String baseLocation, ModelManagerUtil mmu) {
		// get iFile
		IFile iFileSubModel = getFileFromUri(srcUri, baseLocation);
		if (iFileSubModel == null)
			return null;

		// use structured model to get model
		IDOMModel subModel = (IDOMModel) mmu.getModelForRead(iFileSubModel);
		return subModel;
	}

	private IFile getFileFromUri(String url, String parentBaseLocation) {

		IPath baseLocation = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(parentBaseLocation)).getLocation();
		// A base location outside the workspace is used as a file-system path directly.
		if (baseLocation == null) {
			baseLocation = new Path(parentBaseLocation);
		}
		// contextRootSensitive selects how root-relative URIs are resolved.
		String absUrl = LinkUtilBase.getAbsURL(baseLocation, baseLocation, url, contextRootSensitive);
		if (absUrl == null)
			return null;
		Path subModelPath = new Path(absUrl);

		IFile iFileSubModel = WebComponent.getFileForLocation(subModelPath);
		return iFileSubModel;
	}

};
