/*
 * Adds dropped web page files to the site as shared pages that refer to pages the site already
 * has. The drop sets paths and a target; validation, cached by the base class, accepts a drop only
 * when every file exists, belongs to the target's web component and already has a page in the
 * site. The insertion components are then built once from those pages and cached.
 */
package com.ibm.etools.siteedit.site.edit.dnd.command;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.commands.AddSharedPageCommand;
import com.ibm.etools.siteedit.site.commands.CommandConstants;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DropWebPagesCopyCommand extends AbstractDropWebPageCommand {
	public DropWebPagesCopyCommand(int direction) {
		super(CommandConstants.CMD_ADD_SHAREDPAGE);
		// direction is stored in the base insert command's field and gives the insertion position
		// relative to the target.
		this.direction = direction;
	}

	/**
	 * @see com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand#getInsertionComponentTypes()
	 */
	protected SiteComponentType[] getInsertionComponentTypes() {
		return new SiteComponentType[] {SiteComponentType.SHAREDPAGE};
	}

	/**
	 * @see com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand#getInsertionComponents()
	 */
	protected SiteComponent[] getInsertionComponents() {
		if (importComponents == null) {
			IVirtualComponent targetCmp = SiteModelResUtil.getComponent(target);
			// The array has one entry per dropped path, in the same order.
			importComponents = new SiteComponent[importPathes.length];
			for (int i = 0; i < importPathes.length; i++) {
				IPath path = importPathes[i];
				String src = SiteResourceUtil.getProjectRelativePathString(targetCmp, path);
				PageModel page = SiteModelUtil2.findPageModelBySRC(target.getSiteModel(), src);
				// page comes from the same source-path lookup that validation requires to succeed;
				// here it is not checked for null.
				importComponents[i] = AddSharedPageCommand.createInsertionComponent(page, target);
			}
		}
		return importComponents;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		// The base checks and cached validation must both pass before the drop runs.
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
		if (importPathes == null)
			return new ValidationResult(false, null);
		if (target == null)
			return new ValidationResult(false, null);
		IVirtualComponent targetCmp = SiteModelResUtil.getComponent(target);
		// Checking stops at the first failing path.
		for (i = 0; i < importPathes.length; i++) {
			IPath path = importPathes[i];
			IFile file = SiteResourceUtil.fileForLocation(path);
			if (file == null || !file.exists())
				return new ValidationResult(false, null);
			// Unlike the page-drop command, a foreign component fails here with no message.
			if (!targetCmp.equals(WebComponentUtil.findComponent(file)))
				return new ValidationResult(false, null);
			String src = SiteResourceUtil.getProjectRelativePathString(targetCmp, file);
			if (SiteModelUtil2.findPageModelBySRC(target.getSiteModel(), src) == null) {
				// The page is not in this site. SHAREDPAGE can't be done
				return new ValidationResult(false, null);
			}
		}
		// A passing result never carries a message.
		return new ValidationResult(true, null);
	}
}
