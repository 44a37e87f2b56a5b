/*
 * Handles the configure and delete actions for flash nodes in the page data view. canHandleAction
 * accepts only a FlashPageDataNode with action type 1 (configure) or 0 (delete). handleAction
 * first asks JsfPersistenceManager whether the persistence file may be edited, then either reopens
 * ScopeObjectDialog prefilled with the node's values or removes the flash object, updating
 * persistence and the node tree together. getDocument supplies the DOM document the dialog needs.
 * handleAction returns true only when the node tree was changed.
 */
package com.ibm.etools.jsf.internal.pagedata.ui;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.internal.pagedata.FlashPageDataNode;
import com.ibm.etools.jsf.internal.pagedata.JsfPersistenceManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/*******************************************************************************
 * Scopes implementation of JBActionDelegateAdapter to handle configure and
 * delete action to the context menu in the Page data View under 'Flash'. 
 * 
 *  
 */
public class ScopesActionDelegateAdapter extends JBActionDelegateAdapter {

	public boolean canHandleAction(IPageDataNode pdNode, int actionType) {
		// If the given action types are one of the following - DELETE (0) or
		// CONFIGURE (1) its implemented
		if (pdNode instanceof FlashPageDataNode
				&& ((actionType == 1)
				|| (actionType == 0))){
			return true;
		} else {
			return false;
		}
	}

	public boolean handleAction(IPageDataNode pdNode, int actionType) {
		boolean actionExecuted = false;
		IProject project = pdNode.getPageDataModel().getResource().getProject();
		Shell parentShell = JsfPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();

		// check that the user is ready to edit the persistence file
		if (JsfPersistenceManager.validateEditOfPersistenceFile(project,
				parentShell)) {
			// configure flash
			if (actionType == 1) {
				if (pdNode instanceof FlashPageDataNode) {
					FlashPageDataNode flashNode = (FlashPageDataNode) pdNode;
					IPageDataModel pdModel = pdNode.getPageDataModel();
					IFile file = pdModel.getResource();
					IDOMDocument doc = getDocument(file);
					if (doc != null) {
						ScopeObjectDialog dialog = new ScopeObjectDialog(
								JsfPlugin.getDefault().getWorkbench()
										.getActiveWorkbenchWindow().getShell(),
								project, Messages.ScopesDialog_ConfigureFlashTitle,
								Messages.ScopesDialog_ConfigureFlashDesc, "flash", //$NON-NLS-1$
								doc);
						// The old name and runtime type prefill the dialog and are kept to detect
						// whether the user changed anything.
						String oldName = flashNode.getInstanceID();
						String oldRuntimeType = flashNode.getClassName();
						dialog.setValue(oldName);
						dialog.setRuntimeType(oldRuntimeType);
				
						// If the user enters a valid new name
						if (dialog.open() == Dialog.OK) {
							String newName = dialog.getValue();
							String newRuntimeType = dialog.getRuntimeType();
							// Pressing OK without changing either value writes nothing, so
							// actionExecuted stays false.
							if (!oldName.equals(newName)|| !oldRuntimeType.equals(newRuntimeType)) {
								// Persistence is updated first, keyed by the old name. The view
								// node is then replaced rather than edited: the old node leaves
								// its parent, and a new node carrying the new values and the same
								// category used by NewFlashCommand is added under the model root.
								JsfPersistenceManager.configureFlashObject(
										project, pdModel.getRoot(), oldName,
										newName, newRuntimeType);
								IPageDataNode parentNode = flashNode.getParent();
								((PageDataNode) parentNode).removeChild(flashNode);
								FlashPageDataNode newFlashNode = new FlashPageDataNode(pdModel, pdModel.getRoot());
								newFlashNode.setInstanceID(newName);
								newFlashNode.setClassName(newRuntimeType);
								newFlashNode.setCategory("JsfFlashCategory"); //$NON-NLS-1$
								((PageDataNode) pdModel.getRoot()).addChild(newFlashNode);
								actionExecuted = true;
							}
						}
					}
				}
			// delete flash
			} else if (actionType == 0){
				if (pdNode instanceof FlashPageDataNode) {
					FlashPageDataNode oldFlashNode = (FlashPageDataNode) pdNode;
					String oldFlashName = oldFlashNode.getInstanceID();
					// The node is removed from the tree only when the persistence manager reports
					// the flash object was removed; otherwise the node stays in place and the
					// method returns false.
					if (JsfPersistenceManager.removeFlashObject(project, oldFlashNode.getPageDataModel().getRoot(), oldFlashName)) {
						IPageDataNode parentNode = oldFlashNode.getParent();
						((PageDataNode) parentNode).removeChild(oldFlashNode);
						actionExecuted = true;
					}
				}	
			}
		}
		return actionExecuted;
	}
	
	/**
	 * Returns null when the file is null or missing, when the model is not a DOM model, or when
	 * reading throws IOException or CoreException; with null, the configure branch opens no
	 * dialog.
	 */
	private IDOMDocument getDocument(IFile file) {
		if (file == null || !file.exists()) {
			return null;
		}
		IDOMDocument document = null;
		try {
			IModelManager manager = StructuredModelManager.getModelManager();
			IStructuredModel model = null;
			try {
				// The read reference taken here is released in the finally block, so each model
				// obtained is released once even if getDocument throws.
				model = manager.getModelForRead(file);
				if (model instanceof IDOMModel) {
					document = ((IDOMModel) model).getDocument();
				}
			} finally {
				if (model != null) {
					model.releaseFromRead();
				}
			}
		} catch (IOException e) {
			// do nothing
		} catch (CoreException e) {
			// do nothing
		}
		return document;
	}
}
