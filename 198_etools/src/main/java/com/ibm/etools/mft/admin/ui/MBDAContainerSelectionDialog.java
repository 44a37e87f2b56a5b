package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import java.util.List;
import java.util.Vector;

/**
 * The MBDAContainerSelectionDialog is an overriding of the MBDASelectionDialog
 * for cases when the action generated will move a given MBDANavigs Object
 * inside a different MBDANavigObject of the same type.
 * 
 */

public class MBDAContainerSelectionDialog  extends MBDASelectionDialog{
	
	public static final String copyright =     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
		"5724-E11, 5724-E26 " +  //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users " +  //$NON-NLS-1$
		"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with Example Corp.";  //$NON-NLS-1$

	/**
	 * @param viewerPart
	 * @param elemInTransit
	 */
	public MBDAContainerSelectionDialog(MBDATreeViewerPart viewerPart, IMBDANavigObject elemInTransit) {
		super(viewerPart, elemInTransit);
		setMessage(MBDA_CONTAINER_DIALOG_MESSAGE);
	}

	protected List buildResult() {
		List resultList = null;
		// A null result means OK must not proceed. A result is produced only for a selection whose
		// type matches the moved element's current parent, and that is not the current parent
		// itself.
		if (getSelection() != null) {
			IMBDANavigObject selectedElement = (IMBDANavigObject) getSelection().getFirstElement();
			if (selectedElement != null) {
				// We do not want to OK with a selected object of a different 
				// type than that of the original object's parent type. 
				if ( selectedElement.getType() != getMBDANavigObject().getParent().getType() ){
					return resultList;
				}
				// We may have selected the same element. Do not OK in that case.
				if ( selectedElement == getMBDANavigObject().getParent() ){
					return resultList;
				}
				resultList = new Vector(1);				
				resultList.add(selectedElement);
			}
		}
		return resultList;		
	}
}
