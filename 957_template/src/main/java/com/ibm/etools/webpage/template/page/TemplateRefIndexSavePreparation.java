/*
 * Keeps the template reference index in step with page saves. The step before link fixup does
 * nothing. The step after link fixup builds a template model for the page being saved. If that
 * page holds content nodes, it removes the target file from its project's template reference
 * index. Neither step ever vetoes a save.
 */
package com.ibm.etools.webpage.template.page;

import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndex;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndexManager;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNodeList;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class TemplateRefIndexSavePreparation implements SavePreparation {
	
	/**
	 * @see com.ibm.etools.webedit.common.page.SavePreparation#prepare(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile, org.eclipse.wst.sse.core.internal.provisional.IStructuredModel, com.ibm.etools.webedit.common.page.SaveConfiguration)
	 */
	public boolean prepare(IFile currentFile, IFile targetFile, IStructuredModel model, SaveConfiguration configuration) {
		// Nothing is needed before link fixup, so the save goes on.
		return true;
	}

	/**
	 * @see com.ibm.etools.webedit.common.page.SavePreparation#prepareAfterLinkFixup(org.eclipse.core.resources.IFile, org.eclipse.core.resources.IFile, org.eclipse.wst.sse.core.internal.provisional.IStructuredModel, com.ibm.etools.webedit.common.page.SaveConfiguration)
	 */
	public boolean prepareAfterLinkFixup(IFile currentFile, IFile targetFile, IStructuredModel model, SaveConfiguration configuration) {
		// page template
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(model);
		
		TplNodeList list = tplModel.getRoot().getContentNodeList();
		// A null or empty list means the page uses no template, so the index is left alone.
		if(list != null && list.getLength() > 0) { // has content node (a.k.a template reference)
			// The index is looked up by the target file's project, not the current file's.
			TemplateRefIndex index = TemplateRefIndexManager.getInstance().getIndex(targetFile.getProject());
			// A project may have no index, and then there is nothing to remove.
			if (index != null) {
				index.removeReference(targetFile);
			}
		}
		return true;
	}

}
