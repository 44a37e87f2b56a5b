package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Adding a page to the site structure. Only what the insert commands use is here: building the new
 * page node for a file.
 */
public class AddPageCommand {

	/**
	 * A new page of the target's site for src (a path relative to the component's web content root),
	 * titled with the page's own title when the file has one.
	 */
	public static PageModel createInsertionComponent(SiteComponent target, IVirtualComponent component, String src) {
		PageModel page = target.getSiteModel().createPageModel();
		page.setSRC(src);
		IFile file = SiteResourceUtil.fileForProjectRelative(component, src);
		if (file != null && file.exists()) {
			GetDocTitleCommand titleReader = new GetDocTitleCommand();
			titleReader.setProject(file.getProject());
			String title = titleReader.getTitleString(file);
			if (title != null && title.length() > 0) {
				page.setTitle(title);
			}
		}
		return page;
	}
}
