package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;

import java.util.List;
import java.util.Vector;

/**
 *  Specailized MBDA Selection Dialog. 
 */
public class MBDAContainerSelectionDialog extends MBDASelectionDialog
{
	public final static String
		copyright =
			"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
			"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
			"Users Restricted Rights - Use,duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Software Co.";
    

	/**
	 *  MBDAContainerSelectionDialog 
	 *  @param  part        The tree viewer that spawned the dialog.
	 *  @param  selectedObj The MBDAElement that was selected.
	 */
	public MBDAContainerSelectionDialog( MBDATreeViewerPart part, IMBDANavigObject selectedObj)
	{
		super(part, selectedObj);
		setMessage(IAdminUtilsConstants.MBDA_CONTAINER_DIALOG_MESSAGE);
	}
    
     
    /**
	 * Take the selection from the dialog and from it construct
	 * a list of the result.
	 * 
	 * This method returns a list containing exactly one node, which must be
	 * of the same type as the parent of the dialog's object but not that
	 * parent itself, or it returns null.
	 */	
    protected List buildResult(  )
	{
		Vector answer = null;
		if (getSelection() != null)
		{
			IMBDANavigObject selectedObj = (IMBDANavigObject) getSelection().getFirstElement();
			// Accepts only a node of the same type as the dialog object's parent, but never that
			// parent itself.
			if ( selectedObj != null &&
				 selectedObj.getType() == ((IMBDANavigObject) getMBDANavigObject().getParent()).getType() &&
				 selectedObj != (IMBDANavigObject) getMBDANavigObject().getParent())
			{
				answer = new Vector(1);
				answer.add(selectedObj);
			}
		}
		// Null when nothing valid is selected, including an empty selection.
		return answer;
	}     
}
