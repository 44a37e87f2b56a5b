/*
 * Inserts dropped web page files into the site model in the given direction. The base insert
 * command asks for insertion components, which this class builds once per set of paths and caches.
 * Each path becomes a new page, or a shared page when the site already has a page for that file.
 * Validation requires every file to exist in the same web component as the target. It flags the
 * case where some files are already in the site with a message, but still allows the drop.
 */
package com.ibm.etools.siteedit.site.edit.dnd.command;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.commands.AddPageCommand;
import com.ibm.etools.siteedit.site.commands.AddSharedPageCommand;
import com.ibm.etools.siteedit.site.commands.CommandConstants;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DropWebPagesCommand extends AbstractDropWebPageCommand {

	public DropWebPagesCommand(int direction) {
		super(CommandConstants.CMD_ADD_PAGE);
		// direction is a field of the base insert command; it holds the position relative to the
		// target chosen during the drag.
		this.direction = direction;
	}

	/**
	 * @see com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand#getInsertionComponentTypes()
	 */
	protected SiteComponentType[] getInsertionComponentTypes() {
		return new SiteComponentType[] {SiteComponentType.PAGE};
	}

	/**
	 * @see com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand#getInsertionComponents()
	 */
	protected SiteComponent[] getInsertionComponents() {
		// The cache is cleared only by setImportPathes; it is not cleared by setTarget.
		if (importComponents == null) {
			IVirtualComponent targetCmp = SiteModelResUtil.getComponent(target);
			importComponents = new SiteComponent[importPathes.length];
			for (int i = 0; i < importPathes.length; i++) {
				IPath path = importPathes[i];
				String src = SiteResourceUtil.getProjectRelativePathString(targetCmp, path);

				SiteComponent newOne;

				// Pages are matched by their project-relative source path within the target's
				// component.
				PageModel page = SiteModelUtil2.findPageModelBySRC(target.getSiteModel(), src);
				if (page == null) {
					// For example, with paths a, b and c where only b is in the site, the result
					// is new page, shared page referring to b's model, new page.
					newOne = AddPageCommand.createInsertionComponent(target, targetCmp, src);
				} else {
					newOne = AddSharedPageCommand.createInsertionComponent(page, target);
				}

				importComponents[i] = newOne;
			}
		}
		return importComponents;
	}


	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		// Both the base checks and validation must pass; validation is cached after the first
		// call.
		if (super.canExecute() && getValidationResult()) {
			return true;
		}
		return false;
	}
	/**
	 * @see com.ibm.etools.siteedit.site.edit.dnd.command.AbstractDropWebPageCommand#validateImportPathes()
	 */
	protected ValidationResult validateImportPathes() {
		int i;
		IFile file;
		if (importPathes == null)
			return new ValidationResult(false, null);
		if (target == null)
			return new ValidationResult(false, null);
		IVirtualComponent targetCmp = SiteModelResUtil.getComponent(target);
		boolean hasSharedPage = false;
		// The first failing path ends validation; later paths are not checked.
		for (i = 0; i < importPathes.length; i++) {
			IPath path = importPathes[i];
			file = SiteResourceUtil.fileForLocation(path);
			if (file == null || !file.exists())
				return new ValidationResult(false, null);
			// A file from a different web component is rejected with a message, unlike a missing
			// file.
			if (!targetCmp.equals(WebComponentUtil.findComponent(file)))
				return new ValidationResult(false, ResourceHandler.DropWebPagesCommand_0);
			String src = SiteResourceUtil.getProjectRelativePathString(targetCmp, file);
			if (SiteModelUtil2.findPageModelBySRC(target.getSiteModel(), src) != null) {
				// It is already included in this site.
				hasSharedPage = true;
			}
		}
		String message = null;
		// Pages already in the site make the result valid with a message attached, so the caller
		// can warn while still allowing the drop.
		if (hasSharedPage) {
			message = ResourceHandler.DropWebPagesCommand_1;
		}
		return new ValidationResult(true, message);
	}

}
