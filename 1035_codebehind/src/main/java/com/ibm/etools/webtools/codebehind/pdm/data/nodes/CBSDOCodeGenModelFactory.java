/*
 * Extends SDO code generation setup by linking the generated delete and submit buttons to existing
 * code-behind action nodes. initializeModel lets the superclass initialize the model first, and
 * only then calls updateActionNodes. That method derives two method names from the root SDO node's
 * name. It then scans the candidate action nodes for CBActionPageDataNode entries whose
 * code-behind method carries one of those names. The matches, or null when none is found, become
 * the button actions when the model asks for those buttons.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntryList;
import com.ibm.etools.webtools.pagedatamodel.impl.PageActionNode;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOCodeGenModelFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;

public class CBSDOCodeGenModelFactory extends SDOCodeGenModelFactory {

	/******************************************************************************************************************
	 * Methods
	 ******************************************************************************************************************/
	 
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedatamodel.databinding.ICodeGenModelFactory#initializeModel(com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel, com.ibm.etools.webtools.pagedatamodel.databinding.api.SelectionEntryList)
	 */
	public void initializeModel(ICodeGenModel model, SelectionEntryList normalizedSelections) throws CoreException {
		super.initializeModel(model, normalizedSelections);
		// This must run after the superclass call, because it reads the model root and button
		// flags that the superclass initialization sets up.
		updateActionNodes(model);
	}
	private void updateActionNodes(ICodeGenModel model){
		IPageDataNode node = model.getRoot().getEnclosedNode();
		// The cast is outside the try block, so a root node that is not an ISDOPageDataNode raises
		// a ClassCastException to the caller instead of being swallowed.
		ISDOPageDataNode iWDOPageDataNode = (ISDOPageDataNode)node;
		String name = iWDOPageDataNode.getName();
		try {
			PageActionNode updateActionNode = null;
			PageActionNode deleteActionNode = null;
			// Collect IPageDataNodes for update and delete action methods
			String updateName = new StringBuffer("do").append( JavaTypeUtil.getMethodNameSuffix(name) ).append("UpdateAction").toString();
			String deleteName = new StringBuffer("do").append( JavaTypeUtil.getMethodNameSuffix(name) ).append("DeleteAction").toString();
			List pageDataNodeList = null;
			// A normal node's action methods are looked for among its siblings. For a component
			// node, the search uses the top-level children of the page data model instead.
			if (!PageDataModelUtil.isComponentNode(iWDOPageDataNode)){
				pageDataNodeList = iWDOPageDataNode.getParent().getChildren();
			}else{
				pageDataNodeList = iWDOPageDataNode.getPageDataModel().getRoot().getChildren();
			}
			if(pageDataNodeList != null){
				for(Iterator iter = pageDataNodeList.iterator(); iter.hasNext();){
					Object element = iter.next();
					// Only code-behind action nodes whose method still resolves are considered. If
					// several nodes share a matching name, the last one in list order wins.
					if(element instanceof CBActionPageDataNode){
						CBActionPageDataNode pageDataNode = (CBActionPageDataNode)element;
						IMethod method = pageDataNode.getCodeBehindMethod();
						if(method != null){
							String methodName = pageDataNode.getCodeBehindMethod().getElementName();
							if(methodName.equals(updateName)){
								updateActionNode = pageDataNode;
							}else{
								if(methodName.equals(deleteName)){
									deleteActionNode = pageDataNode;
								}
							}
						}
					}
				}
			}			
			// When a button is requested but no matching action was found, the action is set to
			// null.
			if(model.isCreateDeleteButton()){
				model.setDeleteButtonAction(deleteActionNode);
			}
			if(model.isCreateSubmitButton()){
				model.setSubmitButtonAction(updateActionNode);
			}			
				
		} catch (Exception e) {}
	}
}
