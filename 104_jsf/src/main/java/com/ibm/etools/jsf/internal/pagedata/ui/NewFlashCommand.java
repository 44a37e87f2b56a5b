package com.ibm.etools.jsf.internal.pagedata.ui;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.pagedata.FlashPageDataNode;
import com.ibm.etools.jsf.internal.pagedata.JsfPersistenceManager;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * New Flash Command that can be used from the pop up menu in the pagedataview.
 * 
 * When the action is selected, the user is presented with a dialog to specify
 * the name and runtime type for the new flash.
 * 
 */
public class NewFlashCommand extends Command {
	
	// used for getting the active model
	private HTMLEditDomain editDomain;

	/**
	 * The domain may be null; execute then does nothing.
	 */
	public NewFlashCommand(HTMLEditDomain domain) {
		this.editDomain = domain;
	}

	public void execute() {
		if (editDomain != null) {
			// Find the Page Data Model object
			IPageDataModel pdm = PageDataModelUtil.getPageDataModel(editDomain.getModel().getDocument());
			if (pdm != null) {
				IDOMDocument doc = editDomain.getActiveModel().getDocument();
				IProject project = JsfProjectUtil.getProjectForPage(doc);
				Shell parentShell = JsfPlugin.getDefault().getWorkbench()
						.getActiveWorkbenchWindow().getShell();
				// check that the user is ready to edit the persistence file
				if (JsfPersistenceManager.validateEditOfPersistenceFile(
						project, parentShell)) {
					// open the dialog with the custom title/description
					ScopeObjectDialog dialog = new ScopeObjectDialog(
							JsfPlugin.getDefault().getWorkbench()
									.getActiveWorkbenchWindow().getShell(),
							project, Messages.ScopesDialog_AddFlashTitle,
							Messages.ScopesDialog_AddFlashDesc,
							"flash", doc); //$NON-NLS-1$
					// if the user hits ok
					if (dialog.open() == Dialog.OK) {
						// Both values arrive trimmed; an array type keeps its "[]" suffix.
						String name = dialog.getValue();
						String type = dialog.getRuntimeType();

						// create a node
						FlashPageDataNode flashNode = new FlashPageDataNode(pdm, pdm.getRoot());
						flashNode.setInstanceID(name);
						flashNode.setClassName(type);

						flashNode.setCategory("JsfFlashCategory"); //$NON-NLS-1$
						// The view model is updated before the persistence file, so if persisting
						// fails the node is already visible.
						((PageDataNode) pdm.getRoot()).addChild(flashNode);
						// add the flash object to the persistence manager
						JsfPersistenceManager.addFlashObject(project, pdm
								.getRoot(), name, type);

					}
				}
			}
		}
	}
}
