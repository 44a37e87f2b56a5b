package com.ibm.etools.mft.decision.service.ui;

import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.MessageSetsFolderNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.PredefinedComponentFolderNode;
import com.ibm.etools.mft.map.ui.dialogs.mappable.viewer.XSDAttributeNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * ParameterFilter is a ViewerFilter that filters out various
 * elements from the XSD tree that are not appropriate to be
 * selected as parameters for the Decision Service.
 * 
 * It filters out:
 * 	1. Attribute nodes
 * 	2. Pre-defined MRM Components
 *  3. Message Sets Folder (Group element)
 */
public class ParameterFilter extends ViewerFilter {
	
	/**
	 * The filter rejects only the three node types below; every other element, and null, is kept.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		boolean select = true;
		// Without this guard a null element is still kept, because select starts as true.
		if (element != null) {
			
			//filter out attribute nodes
			if (element instanceof XSDAttributeNode) {
				select = false;
			}
			//filter out predefined MRM Components
			else if (element instanceof PredefinedComponentFolderNode) {
				select = false;
			}
			//filter out Message Sets folder (not a real element)
			else if (element instanceof MessageSetsFolderNode) {
				// Child nodes are filtered one by one, so each removed folder node hides its whole
				// subtree from the tree.
				select = false;
			}
		}
		return select;
	}
}
