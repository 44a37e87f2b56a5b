/*
 * Resolves the first element of a selection to a message set folder by testing its type, checked
 * in the order written so the first match wins. getMessageSetSelection wraps the found folder in a
 * one-element selection for wizards that expect a selection. Folders and files are looked up
 * through MessageSetUtils, with a fallback to the project's first message set folder; navigator
 * elements use the folder they wrap.
 */
package com.ibm.etools.msg.coremodel.utilities.ui.wizards;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.AdapterFolder;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class MessageSetSelectorHelper {
	
	public static IStructuredSelection getMessageSetSelection(IStructuredSelection fSelection) {
		IFolder messageSetFolder = getMessageSetFolder(fSelection);
		IStructuredSelection messageSetSelection = null;
		if(messageSetFolder != null) {
			// When no folder is found the result stays null rather than an empty selection, so
			// callers must check for null.
			messageSetSelection = new StructuredSelection(messageSetFolder);
		}		
		return messageSetSelection;
	}
	
	public static IFolder getMessageSetFolder(IStructuredSelection fSelection) {
		IFolder messageSetFolder = null;
		if (fSelection != null) {
			// An empty selection yields a null first element, which matches no branch below, so
			// the method returns null.
			Object selectedObject = fSelection.getFirstElement();
			if (selectedObject instanceof MessageSetFolder) {
                messageSetFolder = ((MessageSetFolder) selectedObject).getFolder();
            }
			else if(selectedObject instanceof IFolder) {
				// A folder or file is first mapped to its enclosing message set folder; only if
				// that fails, and its project is itself a message set project, does the project's
				// first message set folder become the default.
				messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getMessageSetFolder((IFolder) selectedObject);
				
				if(messageSetFolder == null){
					// Attempt to obtain the default message set folder only in the case of a message set project
					IProject proj = ((IFolder) selectedObject).getProject();
					if(com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.isMessageSetProject(proj)) {
						messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getFirstMessageSetFolder(proj);
					}
				}
			}
			else if(selectedObject instanceof IFile) {
				messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getMessageSetFolder((IFile) selectedObject);
				
				if(messageSetFolder == null){
					// Attempt to obtain the default message set folder only in the case of a message set project
					IProject proj = ((IFile) selectedObject).getProject();
					if(com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.isMessageSetProject(proj)) {
						messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getFirstMessageSetFolder(proj);
					}
				}
			}
			else if (selectedObject instanceof IProject) {
				// Attempt to obtain the default message set folder only in the case of a message set project
				IProject proj = (IProject) selectedObject;
				if(com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.isMessageSetProject(proj)) {
					messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getFirstMessageSetFolder(proj);
				}
				else {
					// Otherwise use the first message set associated with this project
					messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getFirstMessageSetFolder(NewWizardUtils.getFirstMSet(proj));
				}
			}
			else if (selectedObject instanceof MSGAbstractFile) {
				// A model file gets no project fallback, so a file outside any message set leaves
				// the result null.
				messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getMessageSetFolder( ((MSGAbstractFile)selectedObject).getFile() );
			}
			else if (selectedObject instanceof AbstractVirtualFolder) {
				IFolder folder = null;
				// Only a parent that is a MessageSetFolder or an AdapterFolder supplies a folder;
				// any other parent leaves the result null.
				Object parent = ((AbstractVirtualFolder) selectedObject).getParent();
				if(parent instanceof MessageSetFolder) {
					folder = ((MessageSetFolder) parent).getFolder();
				}
				else if(parent instanceof AdapterFolder) {
					folder = ((AdapterFolder) parent).getFolder();
				}
				
				if (folder != null) {
					messageSetFolder = com.ibm.etools.msg.coremodel.utilities.MessageSetUtils.getMessageSetFolder(folder);
				}
			}
			else if (selectedObject instanceof MessageNamespace) {
				// A namespace already knows its message set folder, so no lookup through
				// MessageSetUtils is needed.
				messageSetFolder = ((MessageNamespace) selectedObject).getMessageSetFolder().getFolder();
			}
		}
		
		return messageSetFolder;
	}

}
