/*
 * Deletes the selected site items once the user confirms in a file-delete dialog. getDeleteCommand
 * collects one command per selected edit part for the current request into a compound command. It
 * passes the dialog's delete-contents choice to each DeleteCommand, and run executes the result.
 * canPerformAction also disables the action when the selection contains the top item.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.DeleteCommand;
import com.ibm.etools.siteedit.site.ui.FileDeleteMessageDialog;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public class SiteDesignerDeleteAction extends SiteDesignerSelectionAction {

	public SiteDesignerDeleteAction(IEditorPart editor) {
		super(editor,true, false);

		super.setId("edit.delete");
		setText(MessageUtil.getString("Menu.edit.delete.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.delete.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("delete_item.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("delete_item.gif"));
	}

	private Command getDeleteCommand() {
		List objects = getSelectedObjects();
		CompoundCommand cc = new CompoundCommand();

		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell parent = display.getActiveShell();
			
		FileDeleteMessageDialog dlg = new FileDeleteMessageDialog(parent);
		// If the dialog is cancelled, an empty compound command is returned, so nothing is
		// deleted.
		if (dlg.open() != Window.OK)
			return cc;	

		for (int i = 0; i < objects.size(); i++) {
			EditPart part = (EditPart) objects.get(i);
			Command c = part.getCommand(getRequest());
			// Commands of any other type are added unchanged.
			if (c instanceof DeleteCommand)
				((DeleteCommand)c).setDeleteContents(dlg.getDeleteContents());
			cc.add(c);
		}
		return cc;
	}
	/**
	 * see AbstractAction#run()
	 */
	public void run() {
		execute(getDeleteCommand());
	}

	protected boolean canPerformAction(ISelection selection) {
		boolean enabled = super.canPerformAction(selection);
		if(enabled) {
			// A selection that is not structured keeps the superclass's result.
			if(!(selection instanceof StructuredSelection)) {
				return enabled;
			}
			StructuredSelection sel = (StructuredSelection)selection;
			// Disables the action when containTop reports the top item among the selection.
			enabled = !containTop(sel);
		}		
		return enabled;		
	}

}
