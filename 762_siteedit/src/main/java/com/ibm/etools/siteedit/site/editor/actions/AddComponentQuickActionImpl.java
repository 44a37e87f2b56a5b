package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.palette.SitePaletteQuickAction;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.editor.SiteEditDomain;
import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.StepupModel;
import com.ibm.etools.siteedit.site.model.WebprojectModel;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Base class for palette quick actions that add a component. Each subclass supplies its own error
 * title and text, and the static helpers below build the text for each kind of component added.
 */
abstract class AddComponentQuickActionImpl extends SiteSelectionAction
		implements SitePaletteQuickAction {
	/**
	 * Constructor for AddComponentQuickActionImpl.
	 * @param editor
	 */
	public AddComponentQuickActionImpl(
		IEditorPart editor,
		boolean allowMultiSelection,
		boolean checkFileAccessible) {
		super(editor, allowMultiSelection, checkFileAccessible);
	}

	/**
	 * The action is brought up to date with the current selection before the check, so isEnabled
	 * reflects that selection. Returns true only when run was called. Otherwise it shows a warning
	 * and returns false.
	 */
	public boolean runQuickAction() {
		this.update();
		if (isEnabled()) {
			// run the action
			run();
			// return true to indicate quick action was run
			return true;

		} else {
			// disabled, pop-up appropriate error message
			showQuickActionError();

			// return false to indicate quick action was NOT run
			return false;
		}
	}
	
	protected abstract String getQuickActionErrorMessageTitle();
	protected abstract String getQuickActionErrorMessage();

	/**
	 * The dialog parent comes from the editor domain when the part provides one. Otherwise the
	 * workbench window shell is used.
	 */
	protected void showQuickActionError() {
		Shell parentShell;
		if (this.getWorkbenchPart() instanceof SiteEditDomain) {
			parentShell = ((SiteEditDomain)getWorkbenchPart()).getDialogParent();
		} else {
			parentShell = getWorkbenchPart().getSite().getWorkbenchWindow().getShell();
		}
		// Generic first line, followed by the action-specific reason.
		final String default_msg = ResourceHandler._UI_PALETTE_Selection_is_invalid___n_n_5;
		// The subclass message is added directly to the generic line. An empty string from the
		// helpers leaves only the generic line.
		MessageDialog.openWarning(
			parentShell,
			getQuickActionErrorMessageTitle(),
			default_msg + getQuickActionErrorMessage());
	}	
	
	/**
	 * Checks run in order: more than one selected, then a project, then the whole-tree icon, then
	 * an external link. A regular page, no selection, or the site root gives an empty string, so
	 * adding a group is only refused for the first four cases.
	 */
	protected static String getQuickActionErrorMessageForGroup(ISelection selection) {
		if (SiteActionUtil.getNumberOfSelectedObjects(selection) > 1) {
			return ResourceHandler._UI_PALETTE_SitePaletteViewerImpl_0;
		}

		SiteComponent sel = SiteActionUtil.getFirstSelectedSiteComponent(selection);
		if (sel instanceof WebprojectModel) {
			return ResourceHandler._UI_PALETTE_SitePaletteViewerImpl_1;
		}
		// if selection is the display whole tree icon show following messaage.
		else if (sel instanceof StepupModel) {
			return ResourceHandler._UI_PALETTE_SitePaletteViewerImpl_2;
		}
		// if there's a valid selection
		else if ((sel == null || (sel instanceof SiteModel)) == false) {
			if(sel instanceof com.ibm.etools.siteedit.site.model.LinkModel){
				// link page
				return ResourceHandler._UI_PALETTE_SitePaletteViewerImpl_3;
			}else{
				// regular page
				//we don't need to display any message
				return ""; //$NON-NLS-1$
			}
		}
		else {
		// no selection
		//we don't need to display any message
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Same order of checks as for groups, but with no selection or the site root selected it
	 * returns a refusal message instead of an empty string.
	 */
	protected static String getQuickActionErrorMessageForExternalPage(ISelection selection) {
		if (SiteActionUtil.getNumberOfSelectedObjects(selection) > 1) {
			return ResourceHandler._UI_PALETTE_Adding_a_external_page_to_a_multiple_selection_of_pages_or_projects_is_not_allowed_1;
		}

		SiteComponent sel = SiteActionUtil.getFirstSelectedSiteComponent(selection);
		if (sel instanceof WebprojectModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_external_page_to_a_project_is_not_allowed__4;
		}
		// if selection is the display whole tree icon show following messaage.
		else if (sel instanceof StepupModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_external_page_to_the_display_whole_tree_icon_is_not_allowed__2;
		}
		// if there's a valid selection
		else if ((sel == null || (sel instanceof SiteModel)) == false) {
			if(sel instanceof com.ibm.etools.siteedit.site.model.LinkModel){
				// link page
				return ResourceHandler._UI_PALETTE_Adding_a_external_page_to_a_external_page_is_not_allowed__7;
			}else{
				// regular page
				//we don't need to display any message
				return ""; //$NON-NLS-1$
			}
		}
		// no selection
		else {
			return ResourceHandler._UI_PALETTE_Adding_a_external_page_without_any_selection_is_not_allowed__3;
		}
	}
	
	/**
	 * The checks match the external page helper: only a single regular page gives an empty string.
	 */
	protected static String getQuickActionErrorMessageForProject(ISelection selection) {
		if (SiteActionUtil.getNumberOfSelectedObjects(selection) > 1) {
			return ResourceHandler._UI_PALETTE_Adding_a_project_to_a_multiple_selection_of_pages_or_projects_is_not_allowed__7;
		}

		SiteComponent sel = SiteActionUtil.getFirstSelectedSiteComponent(selection);
		if (sel instanceof WebprojectModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_project_to_a_project_is_not_allowed__16;
		}
		// if selection is the display whole tree icon show following messaage.
		else if (sel instanceof StepupModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_project_to_the_display_whole_tree_icon_is_not_allowed__13;
		}
		// if there's a valid selection
		else if ((sel == null || (sel instanceof SiteModel)) == false) {
			if(sel instanceof com.ibm.etools.siteedit.site.model.LinkModel){
				// link page
				return ResourceHandler._UI_PALETTE_Adding_a_project_to_a_external_page_is_not_allowed__6;
			}else{
				// regular page
				//we don't need to display any message
				return ""; //$NON-NLS-1$
			}
		}
		// no selection
		else {
			return ResourceHandler._UI_PALETTE_Adding_a_project_without_any_selection_is_not_allowed___15;
		}
	}
	
	/**
	 * The project check looks at the parent first, because a project directly under the site root
	 * gets the "already has a child page" message. The LinkModel check comes before the general
	 * valid-selection test, so links are refused even though they are not null.
	 */
	protected static String getQuickActionErrorMessageForPage(ISelection selection) {
		if (SiteActionUtil.getNumberOfSelectedObjects(selection) > 1) {
			return ResourceHandler._UI_PALETTE_Adding_a_page_to_a_multiple_selection_of_pages_or_projects_is_not_allowed__6;
		}

		SiteComponent sel = SiteActionUtil.getFirstSelectedSiteComponent(selection);
		if ((sel instanceof WebprojectModel && sel.getParent() instanceof SiteModel)) {
			return ResourceHandler._UI_PALETTE_Adding_a_page_to_the_selected_project_that_already_has_a_child_page_is_not_allowed__10;
		}
		else if (sel instanceof WebprojectModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_page_to_the_selected_project_is_not_allowed__8;
		}
		// if selection is the display whole tree icon show following messaage.
		else if (sel instanceof StepupModel) {
			return ResourceHandler._UI_PALETTE_Adding_a_page_to_the_display_whole_tree_icon_is_not_allowed__12;
		}
		// if there's a valid selection
		else if(sel instanceof com.ibm.etools.siteedit.site.model.LinkModel){
			// link page
			return ResourceHandler._UI_PALETTE_Adding_a_page_to_a_external_page_is_not_allowed__5;
		}else if ((sel == null || (sel instanceof SiteModel)) == false) {
				//we don't need to display any message
				return ""; //$NON-NLS-1$
		}
		// no selection
		else {
			return ResourceHandler._UI_PALETTE_Adding_a_page_without_any_selection_is_not_allowed_when_the_subtree_is_displayed_as_top__14;
		}
	}

}
