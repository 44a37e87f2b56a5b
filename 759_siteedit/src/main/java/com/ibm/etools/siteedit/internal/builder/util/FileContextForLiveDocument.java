/*
 * Creates page models whose template status follows the live, possibly unsaved, structured
 * document instead of the file on disk. The factory's model is wrapped in an override only when
 * the two disagree.
 */
package com.ibm.etools.siteedit.internal.builder.util;

import com.ibm.etools.siteedit.internal.builder.model.SitePageModel;
import com.ibm.etools.siteedit.internal.builder.model.SitePageOverrideTemplateModel;
import com.ibm.etools.siteedit.internal.core.util.SiteFileTypeUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteTemplateUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * File context backed by a live structured document.
 */
public class FileContextForLiveDocument extends FileContext {
	private IStructuredDocument document;
	
	FileContextForLiveDocument(IFile file, IStructuredDocument document, BuildContext buildContext) {
		super(file, buildContext);
		this.document = document;
	}
	
	@Override
	protected SitePageModel createSitePageModel() {
		SitePageModel result = super.createSitePageModel();
		
		// kind 2: page file whose template state is taken from the live document
		if (result != null && SiteFileTypeUtil.whatKindOfFile(getFile().getFullPath()) == 2) {
			boolean isTemplate = SiteTemplateUtil.isTemplate(document, getFile().getLocation());
			// Wraps only on disagreement. Example: the factory model says not a template but the
			// document is one, so the override model reports true.
			if (isTemplate != result.isTemplate()) {
				SitePageOverrideTemplateModel overrideModel = new SitePageOverrideTemplateModel(result);
				overrideModel.setOverrideTemplate(isTemplate);
				result = overrideModel;
			}
		}
		
		return result;
	}
}
