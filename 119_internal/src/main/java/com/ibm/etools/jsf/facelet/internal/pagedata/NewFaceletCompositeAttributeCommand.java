/*
 * Command that opens the dialog for defining a new composite attribute on the active page. It
 * takes the document from the edit domain's active model, finds its project, builds the dialog
 * with no existing element, and widens the shell before opening it.
 */
package com.ibm.etools.jsf.facelet.internal.pagedata;

import com.ibm.etools.jsf.facelet.internal.dialogs.attribute.NewCompositeAttributeDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;

public class NewFaceletCompositeAttributeCommand extends Command {
	
	/**
	 * Minimum shell width in pixels. The dialog is never narrowed below its natural width.
	 */
	private static final int SIZING_WIZARD_WIDTH = 500;
	
	private HTMLEditDomain editDomain;
	
	public NewFaceletCompositeAttributeCommand(HTMLEditDomain editDomain) {
		this.editDomain=editDomain;
	}
	
	public void execute() {

		// Assumes the edit domain has an active model. Execution needs a page open in the editor.
		Document doc = editDomain.getActiveModel().getDocument();
		
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)doc);
		
		// A null element here means no existing attribute is being edited, unlike the configure
		// dialog factory.
		NewCompositeAttributeDialog dialog = new NewCompositeAttributeDialog(editDomain.getDialogParent(), project, doc, null, false);
		
		// create() must come first, because getShell() has no shell to return until the dialog is
		// created.
		dialog.create();
		// Example: a natural width of 420 becomes 500, while 700 stays 700. The height is left
		// unchanged.
		dialog.getShell().setSize(Math.max(SIZING_WIZARD_WIDTH, dialog.getShell().getSize().x), dialog.getShell().getSize().y);
		dialog.open();
	}
}
