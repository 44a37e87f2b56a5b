/*
 * Clears the layout of each selected page model and keeps the earlier layouts so undo can put them
 * back. The page models come from setPageModels, or from the selected edit parts whose models are
 * PageModel instances when that list is null or empty. releaseLayout runs on execute and redo and
 * rebuilds the snapshot each time. Undo matches pageModels and originalLayouts by position.
 */
package com.ibm.etools.siteedit.site.commands;

import org.eclipse.gef.EditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLayoutCommand extends SiteDesignerCommand {

	/**
	 * Parallel to pageModels: entry i holds the layout that page i had just before the last
	 * release.
	 */
	private List originalLayouts;
	private List selectedParts;
	private List pageModels;

	public ReleaseLayoutCommand() {
		super("Release Layout");
	}

	public void execute() {
		releaseLayout();
	}

	public String getDescription() {
		return "Release Layout";
	}

	/**
	 * Sets the selectedParts.
	 * @param selectedParts The selectedParts to set
	 */
	public void setSelectedParts(List selectedParts) {
		this.selectedParts = selectedParts;
	}

	/**
	 * Sets the pageModels.
	 * @param pageModels The pageModels to set
	 */
	public void setPageModels(List pageModels) {
		this.pageModels = pageModels;
	}

	public void releaseLayout() {
		int count = getPageModels();

		// The same list is reused across redo, and clearing it keeps only the most recent
		// snapshot.
		if (originalLayouts == null) {
			originalLayouts = new ArrayList(count);
		}
		originalLayouts.clear();
		for (int i = 0; i < count; i++) {
			SiteComponent model = (PageModel) pageModels.get(i);
			if (model != null) {
				originalLayouts.add(model.getLayout());
				model.setLayout("");
			}
		}
	}
	public void redo() {
		releaseLayout();
	}
	public void undo() {
		for (int i = 0; i < pageModels.size(); i++) {
			SiteComponent model = (PageModel) pageModels.get(i);
			if (model != null) {
				model.setLayout((String) originalLayouts.get(i));
			}
		}
	}
	/**
	 * Collects the page models from the selected parts unless they were already set.
	 */
	private int getPageModels() {

		// A non-empty list passed to setPageModels is used as is. Otherwise the list is filled
		// from the selection, and models that are not PageModel instances are skipped.
		if (pageModels == null || pageModels.size() <= 0) {
			int count = selectedParts.size();
			if (pageModels == null) {
				pageModels = new ArrayList(count);
			}
			pageModels.clear();
			for (int i = 0; i < count; i++) {
				Object model = ((EditPart) selectedParts.get(i)).getModel();
				if (model != null && model instanceof PageModel) {
					pageModels.add(model);
				}
			}			
			return count;
		}
		return pageModels.size();
	}
}
