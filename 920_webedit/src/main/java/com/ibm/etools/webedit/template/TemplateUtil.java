package com.ibm.etools.webedit.template;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNodeList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Connects HTML saving to the Template plugin.
 */
public class TemplateUtil {
	/*
	 * This method may be called during an operation of save on a HTML file.
	 * 
	 * It is a bridge between HTML save operation and Template plugin.
	 */
	static public void editorSavePostOperation(IFile targetFile,
			IStructuredModel srcModel, IProgressMonitor monitor)
			throws CoreException {
		if (targetFile == null)
			return;
		// The template facet and nature are added to the file's project only when the file or
		// model needs them.
		if (isTemplateNatureNecessary(targetFile, srcModel)) {
			TemplatePlugin.getDefault().addTemplateFacetAndNature(
					targetFile.getProject(), monitor);
		}
	}

	/*
	 * Check if Template facet/nature is necessary for the project. Template
	 * facet/nature is necessary for a file of type htpl or jtpl, or for a
	 * model which contains template content nodes.
	 */
	private static boolean isTemplateNatureNecessary(IFile outputFile,
			IStructuredModel model) {
		String type = null;
		// The file type comes from the file when one is given. The model's base location is used
		// only when the file is null.
		if (outputFile != null)
			type = FileTypeHandler.getFileType(outputFile);
		else if (model != null) {
			type = FileTypeHandler.getFileType(ModelManagerUtil
					.getBaseLocation(model));
		}

		// htpl and jtpl files always need the nature, without reading the model.
		if ("htpl".equals(type)
				|| "jtpl".equals(type)) {
			return true;
		}

		// check tpl nodes in the model
		if (model != null) {
			// Any other page needs it when its template model has at least one content node.
			TemplateModelSession modelSession = new TemplateModelSession();
			TemplateModel tplModel = modelSession.getTemplateModel(model);
			TplNodeList tplNodeList = tplModel.getRoot().getContentNodeList();
			if (tplNodeList.getLength() > 0)
				return true;
		}
		return false;
	}
}
