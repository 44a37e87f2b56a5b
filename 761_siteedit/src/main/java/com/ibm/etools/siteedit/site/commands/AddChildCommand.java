/*
 * Undoable editor command that appends a new page model, with a caller-given URL and title, as the
 * last child of the component held in child, while a busy cursor shows. Callers set child, URL and
 * title before execute. Execute records where the page landed, so redo can reinsert the same
 * PageModel object at that index. Undo finds it by identity and removes it.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class AddChildCommand extends SiteDesignerCommand {
	private SiteComponent child;
	private SiteComponent parent;
	private PageModel newModel = null;
	private String title;
	private String url;

	/**
	 * Position of the added page in child after execute; it is -1 until then, and redo does
	 * nothing while it stays negative.
	 */
	int index = -1;
	public AddChildCommand() {
		super("Add Child Page");
	}
	public void execute() {
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				addChild(child);
			}
		});

	}
	public void addChild(SiteComponent child) {
		if (child == null) {
			return;
		}

		newModel = new PageModel(child.getDocument());
		newModel.setMustSync(child.mustSync());
		newModel.setSRC(url);
		// An empty title is replaced by whatever title the new model reports once its source is
		// set.
		if (title.length() == 0)
			title = newModel.getTitle();
		newModel.setTitle(title);

		child.appendChild(newModel);
		index = child.indexOf(newModel);
	}

	public String getDescription() {
		String name = child.getClass().getName();
		String classname = name.substring(name.lastIndexOf(".") + 1);
		return "Create " + classname;
	}
	public SiteComponent getParent() {
		return parent;
	}
	public void undo() {
		if (newModel != null) {
			int i = child.indexOf(newModel);
			if (i >= 0)
				child.removeChildAt(i);
		}
	}
	public void redo() {
		if (newModel != null && index >= 0) {
			child.addChildAt(index, newModel);
		}
	}
	public void setChild(SiteComponent child) {
		this.child = child;
	}

	public void setUrl(String url) {
		this.url = url;

	}

	public void setParent(SiteComponent parent) {
		this.parent = parent;
	}
	
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}



}
