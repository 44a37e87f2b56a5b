/*
 * Lets the user edit the one selected row of a save-list table. run reads the row's SaveListItem
 * and shows an EditSaveListItemDialog filled with its values. On OK it writes the new target name,
 * location and copy flag back, then refreshes the owning dialog's viewer and check boxes.
 */
package com.ibm.etools.webedit.linkfixup;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.TableItem;

public class EditPropertiesAction extends Action {
	/**
	 * Owning dialog whose table, shell, project and viewer run uses; only the last constructor
	 * sets it, and while it is null run does nothing.
	 */
	private SaveListDialog dialog;
	
	/**
	 * Constructor
	 */
	public EditPropertiesAction() {
		super();	
	}
	
	public EditPropertiesAction(String text) {
		super(text);
	}
	
	public EditPropertiesAction(String text, ImageDescriptor image) {
		super(text, image);
	}
	
	public EditPropertiesAction(String text, int style) {
		super(text, style);
	}
	
	public EditPropertiesAction(String text, SaveListDialog dialog) {
		super(text);
		this.dialog = dialog;	
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		if (dialog != null) {
			TableItem[] items = dialog.getTable().getSelection();
			// With no selected row or with several, the action does nothing.
			if (items != null && items.length == 1) {
				TableItem item = items[0];		
				Object element = item.getData();
				if (element != null && element instanceof SaveListItem) {
					SaveListItem si = (SaveListItem) element;
					if (si != null) {
						String fromFileName		= si.getFromFileName();
						String fromFileLocName	= si.getFromFileLocName();
						String toFileName		= si.getToFileName();
						String toFileLocName	= si.getToFileLocName();
						boolean doCopy			= si.doCopy();
						IPath absPath = si.getToAbsURLPath();
						
						EditSaveListItemDialog dlg = new EditSaveListItemDialog(dialog.getShell(), fromFileName, fromFileLocName, toFileName, toFileLocName, doCopy, dialog.getProject(), absPath);
						// Return code 0 is the OK button; on cancel the item is left unchanged.
						// Setting the name and then the location each recompute the item's
						// absolute target path, so after both calls it reflects both new values.
						if (dlg.open() == 0) {
							si.setToFileName(dlg.getToFileName());
							si.setToFileLocName(dlg.getToFileLocName());
							si.setCopy(dlg.isDoCopy());
							dialog.getFileViewer().refresh();
							dialog.updateCheckBoxes();
						}
					}	
				}
			}
		}
	}

}
