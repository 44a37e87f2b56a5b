package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ChangeAttributeCommandForJSP;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.utils.internal.CustomTagStyleAdapterUtil;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

public class ApplyClassActionEx extends ApplyClassAction
{
	public ApplyClassActionEx(String actionId, String text) {
		this(actionId, text, false, false);
	}
	
	public ApplyClassActionEx(String actionId, String text, boolean showDlg, boolean showDecl) {
		super(actionId, text, showDlg, showDecl);
	}

    /**
     * Uses the JSP variant of the attribute command for custom tags.
     */
    protected Command getChangeAttributeCommand(String label, String attrName, String attrValue) {
    	return new ChangeAttributeCommandForJSP(label, attrName, attrValue);
    }

	/**
	 * Returns the selected nodes of the edit domain, mapped to the nodes to edit
	 * 
	 * @return Node[]
	 */
	protected Node[] getNodeList(HTMLEditDomain actionTarget) {
		Node[] nodeList = super.getNodeList(actionTarget);
		
		//converting nodeList to the corresponding node for edit
		//--> element of prefixed custom tag
		if(nodeList != null)
		{
			for(int nIndex=0; nIndex < nodeList.length; nIndex++)
			{
				Node nodeReq = nodeList[nIndex];
				// Each entry is replaced in place with its node for edit, so the array from the
				// superclass is changed.
				nodeList[nIndex] = (Node)CustomTagStyleAdapterUtil.getNodeForEdit(nodeReq, actionTarget);
			}
		}
		return nodeList;
	}
}
