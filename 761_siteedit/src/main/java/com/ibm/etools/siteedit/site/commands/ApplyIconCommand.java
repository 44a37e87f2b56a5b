/*
 * Undoable command that sets one icon URL on every PageModel behind the selected edit parts. Each
 * apply gathers those page models afresh and saves each one's previous icon at the same position.
 * Undo restores the icons pair by pair, by index.
 */
package com.ibm.etools.siteedit.site.commands;

import org.eclipse.gef.EditPart;
import com.ibm.etools.siteedit.site.model.PageModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ApplyIconCommand
	extends SiteDesignerCommand
{
	private IProject project = null;
	private List selectedParts, originalParam, pageModels;
	 private String strIconAttr = "";
	public ApplyIconCommand()
	{
		super("Apply Icon");
	}

	public void setProject(IProject proj)
	{
		project = proj;
	}

	public void execute()
	{
		primExecute();
	}

	public String getDescription()
	{
		return "Apply Icon";
	}
	public void setIconUrl(String url)
	{
		strIconAttr = url;
	}
	public void setSelectedParts(List selectedParts)
	{
		this.selectedParts = selectedParts;
	}
	protected void primExecute()
	{
		applyIcon();
	}

	public void applyIcon()
	{
		if (originalParam == null)
			originalParam = new ArrayList(1);
		// Cleared on every apply, so redo records the current icons again before overwriting them.
		originalParam.clear();
		int len = getPageModels();
		for (int i = 0; i < len; i++)
		{
			PageModel pm = (PageModel) pageModels.get(i);
			if (pm != null)
			{
				originalParam.add(pm.getIcon());
				pm.setIcon(strIconAttr);
			}
		}
	}

	public void redo()
	{
		applyIcon();
	}

	public void undo()
	{
		// Entry i of originalParam belongs to entry i of pageModels, because applyIcon fills both
		// lists together.
		for (int i = 0; i < pageModels.size(); i++)
		{
			PageModel pm = (PageModel) pageModels.get(i);
			if (pm != null)
				pm.setIcon((String) originalParam.get(i));
		}
	}

	/**
	 * Collects the page models of the selected parts into pageModels.
	 * @return the number of collected page models
	 */
	private int getPageModels()
	{
		int partLen = selectedParts.size();
		if (pageModels == null)
		{
			pageModels = new ArrayList(partLen);
		}
		pageModels.clear();
		EditPart vp;
		Object model;
		for (int i = 0; i < partLen; i++)
		{
			vp = (EditPart) selectedParts.get(i);
			model = vp.getModel();
			// Parts whose model is not a PageModel are skipped, so the count can be smaller than
			// the selection.
			if (model != null && model instanceof PageModel)
			{
				pageModels.add(model);
			}
		}
		return pageModels.size();
	}
}
