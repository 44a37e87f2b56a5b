/*
 * Changes a navigation item's id as an undoable command. execute remembers the old id before
 * setting the new one, and undo puts it back. Both run under a busy cursor on the current display.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

public class RenumberIdCommand extends SiteDesignerCommand {

	private NavItemSiteComponent model;
	private String oldId;
	private String newId;

	public RenumberIdCommand() {
		super("");//$NON-NLS-1$
	}

	public void execute() {
		
		Display dsp = Display.getCurrent();
		BusyIndicator.showWhile(dsp, new Runnable() {
			public void run() {
				if (model!=null) {
						oldId = model.getId();
						model.setId(newId);
				}
			}
		}
				);
	}

	/**
	 * Needs a model in addition to the superclass check.
	 */
	public boolean canExecute() {
		if (model!=null) {
			if (super.canExecute()) return true;
		}
		return false;
	}

	public void undo() {
		Display dsp = Display.getCurrent();
		BusyIndicator.showWhile(dsp, new Runnable() {
			public void run() {
				if (model!=null) model.setId(oldId);
			}
		}
		);
	}

	public void setModel(NavItemSiteComponent model) {
		this.model = model;
	}

	/**
	 * The id is stored as text, so 42 becomes "42".
	 */
	public void setNewId(int id) {
		this.newId = String.valueOf(id);
	}
}
