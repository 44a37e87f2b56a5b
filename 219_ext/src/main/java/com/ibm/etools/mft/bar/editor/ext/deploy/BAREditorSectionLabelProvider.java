package com.ibm.etools.mft.bar.editor.ext.deploy;

import com.ibm.etools.mft.bar.editor.ext.tree.model.AppLibServiceProjTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ApplicationTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.ChildResourceTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.DFDLProjectTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryChildTreeObject;
import com.ibm.etools.mft.bar.editor.ext.tree.model.LibraryTreeObject;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Provides labels for structured objects (such as the Property Tabs view)
 * for displaying on the BAR Editor.<br>
 * <br>
 * The text of the super class is used when it is not empty. Otherwise, for a
 * StructuredSelection whose first element is one of the supported tree object
 * types, a label is derived from that element.<br>
 * <br>
 */
public class BAREditorSectionLabelProvider extends com.ibm.etools.mft.bar.editor.internal.ui.tab.BAREditorSectionLabelProvider {

	/**
	 * @see com.ibm.etools.mft.bar.editor.internal.ui.tab.BAREditorSectionLabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object input) {
		// Null or empty selections give an empty label rather than null.
		if(input!=null && !input.equals(StructuredSelection.EMPTY)) {
			String text = super.getText(input);
			// Labels derived from the selection are used only when the superclass supplies no
			// text.
			if(text==null || text.length()==0) {
				Object selectedElement = null;
				if(input instanceof StructuredSelection) {
					selectedElement = ((StructuredSelection)input).getFirstElement();
					if(selectedElement instanceof AppLibServiceProjTreeObject) {
						return ((AppLibServiceProjTreeObject)selectedElement).getProjectName();
					}else if(selectedElement instanceof ApplicationTreeObject) {
						return ((ApplicationTreeObject)selectedElement).getProjectName();	
					}else if(selectedElement instanceof ChildResourceTreeObject) {
						// Both branches return the resource's full workspace path, so the parent
						// check does not change the label.
						if(((ChildResourceTreeObject)selectedElement).hasParentApplication() || ((ChildResourceTreeObject)selectedElement).hasParentLibrary()) {
							return ((ChildResourceTreeObject)selectedElement).getResource().getFullPath().toString();								
						}else {
							return ((ChildResourceTreeObject)selectedElement).getResource().getFullPath().toString();
						}
					}else if(selectedElement instanceof DFDLProjectTreeObject) {
						// A DFDL project reached through a referenced library is labelled with its
						// application, library or service parent.
						if(((DFDLProjectTreeObject)selectedElement).belongsToLibraryReferencedByAnAppOrService()) {
							return ((DFDLProjectTreeObject)selectedElement).getAppLibOrServiceParent().getProjectName();
						}else {
							return ((DFDLProjectTreeObject)selectedElement).getProject().getName();
						}
					} else if (selectedElement instanceof LibraryChildTreeObject) {
						LibraryChildTreeObject lto = (LibraryChildTreeObject) selectedElement;

						// A library child is labelled with its parent's project name when it has a
						// parent, otherwise with its own project name.
						if (lto.hasParent()) {
							return lto.getParent().getProjectName();
						} else {
							return lto.getProject().getName();
						}
					} else if (selectedElement instanceof LibraryTreeObject) {
						return ((LibraryTreeObject)selectedElement).getProject().getName();
					}
				}
			}
			return text;
		}
		return ""; //$NON-NLS-1$
	}

}
