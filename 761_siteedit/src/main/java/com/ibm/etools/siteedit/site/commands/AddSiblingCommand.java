/*
 * Undoable command that inserts a new page model, with a caller-given URL and title, before or
 * after a selected page inside that page's parent. setSelected also takes the parent from the
 * selected component, so a later setParent call overrides it. Undo and redo remove and reinsert
 * the same model at its recorded index.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.core.resources.IProject;

public class AddSiblingCommand
	extends com.ibm.etools.siteedit.site.commands.SiteDesignerCommand
{
	private SiteComponent selected;
	private SiteComponent parent;
	private String url;
	private String title;
	private IProject project;
	private int direction = 1; // where to place the new page - before or after the selected;
	private PageModel newModel = null;
	
	int index = -1;
	public AddSiblingCommand(int direction)
	{
		super("Add Sibling Page");
		this.direction = direction;
	}

	public void execute()
	{
		addSibling();
	}
	public void addSibling()
	{
		if (selected == null || parent == null)
		{
			return;
		}

		newModel = new PageModel(parent.getDocument());
		newModel.setMustSync(parent.mustSync());
		newModel.setSRC(url);

		// An empty title is replaced by the title the new model reports after its source is set.
		if (title.length() == 0)
			title = newModel.getTitle();
		newModel.setTitle(title);

		// 1 = before the selected page, 2 = after it
		if (direction == 1)
			parent.addChildBefore(selected, newModel);
		else if (direction == 2)
			parent.addChildAfter(selected, newModel);
		// Index kept for redo; redo does nothing while it is negative.
		index = parent.indexOf(newModel);

	}

	public String getDescription()
	{
		String name = selected.getClass().getName();
		String classname = name.substring(name.lastIndexOf(".") + 1);
		return "Add Sibling " + classname;
	}
	public SiteComponent getParent()
	{
		return parent;
	}

	public void undo()
	{
		if (newModel != null)
		{
			// Found by identity, so removal works even if siblings moved after the insert.
			int i = parent.indexOf(newModel);
			if (i >= 0)
				parent.removeChildAt(i);
		}
	}
	public void redo()
	{
		if (newModel != null && index >= 0)
		{
			parent.addChildAt(index, newModel);
		}
	}

	public void setSelected(SiteComponent selected)
	{
		this.selected = selected;
		// Reads the parent at once, so selected must be non-null when this is called.
		this.parent = this.selected.getParent();
	}

	public void setParent(SiteComponent parent)
	{
		this.parent = parent;
	}

	public void setProject(IProject project)
	{
		this.project = project;
	}

	public void setUrl(String url)
	{
		this.url = url;
		
	}

	public void setTitle(String title) {
		this.title = title;
		
	}

}
