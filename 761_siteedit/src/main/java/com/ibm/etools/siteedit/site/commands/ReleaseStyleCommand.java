/*
 * Clears the style of each selected page model and keeps the earlier styles so undo can restore
 * them. When a project has been set, each changed model is also passed to a SiteStyleUtil built
 * for that project. The page models come from setPageModels, or from the PageModel models of the
 * selected edit parts when that list is null or empty. releaseStyle runs on execute and redo and
 * rebuilds the snapshot each time.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.util.SiteStyleUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ReleaseStyleCommand extends SiteDesignerCommand {

	/**
	 * Parallel to pageModels: entry i is the style that page i had before the last release.
	 */
	private List originalStyles;
	private List selectedParts;
	private List pageModels;
	private IProject project = null;
	/**
	 * Created only by setProject with a non-null project. While it is null, only the model's style
	 * field changes.
	 */
	private SiteStyleUtil ssu = null;

	public ReleaseStyleCommand() {
		super("Release Style");
	}
	public void setProject(IProject newProject) {
		project = newProject;
		if (project != null) {
			ssu = new SiteStyleUtil(project, null);
		}
	}


	public void execute() {
		releaseStyle();
	}

	public String getDescription() {
		return "Release Style";
	}

	/**
	 * Sets the selectedParts.
	 * @param selectedParts The selectedParts to set
	 */
	public void setSelectedParts(List selectedParts) {
		this.selectedParts = selectedParts;
	}

	/**
	 * Sets the pageModel list to update.
	 * @param pageModels The pageModels to set
	 */
	public void setPageModels(List pageModels) {
		this.pageModels = pageModels;
	}

	public void releaseStyle() {
		int count = getPageModels();

		if (originalStyles == null) {
			originalStyles = new ArrayList(count);
		}
		originalStyles.clear();
		for (int i = 0; i < count; i++) {
			PageModel model = (PageModel) pageModels.get(i);
			if (model != null) {
				String originalStyle = model.getStyle();
				originalStyles.add(originalStyle);
				model.setStyle("");
				if (ssu != null) {
					// Called after the model's style has been set to the empty string, so the util
					// receives the cleared model.
					ssu.setSiteStyle(model);
				}					
			}
		}
	}
	public void redo() {
		releaseStyle();
	}
	public void undo() {
		for (int i = 0; i < pageModels.size(); i++) {
			PageModel model = (PageModel) pageModels.get(i);
			if (model != null) {
				String originalStyle = (String) originalStyles.get(i);
				model.setStyle(originalStyle);
				if (ssu != null) {
					// On undo the restored style is passed explicitly together with the model.
					ssu.setStyle(model, originalStyle);
				}					
			}
		}
	}

	private int getPageModels() {

		// A non-empty list given through setPageModels wins. Otherwise page models are gathered
		// from the selected parts, and non-page models are skipped.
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
