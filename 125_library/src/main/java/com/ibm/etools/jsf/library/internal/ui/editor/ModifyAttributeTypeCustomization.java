/*
 * Lets the user change an attribute's type through ModifyAttributeTypeDialog. It returns the
 * chosen type for the edited field, or null when the dialog is not confirmed with OK. When
 * apply-all is chosen, the element three levels above the edited attribute is taken as the tag
 * library. Every attribute element beneath it with the same name then gets the new type, with
 * progress shown in a ProgressMonitorDialog.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.nls.Messages;
import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.ModifyAttributeTypeDialog;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModifyAttributeTypeCustomization implements IAdvancedCustomizationObject {

	public String invoke(String value, Node itemNode, Element closestAncestor,
			IEditorPart editorPart) {
		IFile file = (IFile) editorPart.getEditorInput().getAdapter(IFile.class);
		ModifyAttributeTypeDialog dialog = new ModifyAttributeTypeDialog(editorPart.getSite().getShell(), value, file.getProject());
		if (dialog != null) {
			int rc = dialog.open();
			if (rc == Dialog.OK) {
				if (dialog.getApplyAll()) {
					// Changing all
					String sType = dialog.getType();
					// If the ancestor chain is shorter than three levels there is no library to
					// search, so only the edited value is returned.
					if (closestAncestor.getParentNode() == null || closestAncestor.getParentNode().getParentNode() == null || closestAncestor.getParentNode().getParentNode().getParentNode() == null) {
						return dialog.getType();
					}
					
					Element tagLibraryNode = (Element)closestAncestor.getParentNode().getParentNode().getParentNode();
					if (tagLibraryNode != null) {
						NodeList attributes = tagLibraryNode.getElementsByTagName("attribute");
						String sAttrName = closestAncestor.getAttribute("name");
						// A missing name attribute comes back from getAttribute as the empty
						// string. Such a name would match every unnamed attribute, so the bulk
						// update is skipped in that case.
						if (sAttrName != null && !"".equals(sAttrName)) {
							ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(editorPart.getSite().getShell());

					        IProgressMonitor monitor = monitorDialog.getProgressMonitor();
					        monitorDialog.open();
							monitor.beginTask(Messages.UpdateOtherAttributes, 100);
							int totalWork = 0;
							
							for (int i = 0; i < attributes.getLength(); i++) {
								String name = ((Element)attributes.item(i)).getAttribute("name");
								// The edited attribute carries the same name, so it is rewritten
								// along with the others.
								if (name != null && name.equals(sAttrName) && sType != null) {
									((Element)attributes.item(i)).setAttribute("type", sType);
									// Progress is the share of the list scanned at each match.
									// With 4 attributes and matches at index 1 and 3, total
									// becomes 50 and then 100, so worked receives 50 each time.
									int total =100 * (i +1) /  attributes.getLength();
									monitor.worked(total - totalWork);
									totalWork =total;
								}
				            }
							monitor.done();
							monitorDialog.close();
						}
					}
					
				}
				
				return dialog.getType();
			}
		}
		return null;
	}

}
