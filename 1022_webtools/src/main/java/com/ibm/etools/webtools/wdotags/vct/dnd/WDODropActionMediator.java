/*
 * Handles drops of page-data nodes onto the page for WDO data. The target check accepts a copy,
 * the hint gives an insert image and label, and the action step builds a code-generation model and
 * runs it straight away. During a copy drop, the dragged nodes' common parent is widened to the
 * outermost enclosing data list. The topmost node under the model root is kept in a field so that
 * model priming can read its action attribute, and the field is cleared after the operation runs.
 */
package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IDataModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IDataObjectModel;
import com.ibm.etools.webtools.pagedatamodel.util.CodeGenModelUtil;
import com.ibm.etools.webtools.pagedataview.PageDataViewRegistryReader;
import com.ibm.etools.webtools.pagedataview.ui.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedataview.ui.UserCancelledException;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropActionConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropHint;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetConfig;
import com.ibm.etools.webtools.pagedataview.ui.dnd.DropTargetDescription;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropActionMediator;
import com.ibm.etools.webtools.pagedataview.ui.dnd.IDropColleague;
import com.ibm.etools.webtools.pagedataview.wdo.DataListPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.wdo.IWDOPageDataNode;
import com.ibm.etools.webtools.relationaltags.ui.wizard.AbstractWdoDataOperation;
import com.ibm.etools.webtools.wdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.dnd.DND;
import org.w3c.dom.Element;

public class WDODropActionMediator implements IDropActionMediator {
	/**
	 * Holds the top-level node only while getDropActionConfig runs; it is null between drops, and
	 * primCodeGenModel then leaves the action type unset.
	 */
	private IWDOPageDataNode fTopLevelWdoNode = null;
	
	/**
	 * Does all the generation itself and always returns a new default config. CoreException and
	 * UserCancelledException are dropped silently, and the other caught exceptions are printed.
	 */
	public DropActionConfig getDropActionConfig(
			IDropColleague colleague, 
			IPageDataNode[] dragSource,
			DropTargetDescription dropTarget, 
			short dropActionHint) {
		// return the final config
		DropActionConfig actionConfig = new DropActionConfig();
	
		// check if valid action proposed (copy -> markup insert)
		if (dropActionHint == DND.DROP_COPY) {    
			
						
			IPageDataNode commonParent = 
					CodeGenModelUtil.findCommonParent(dragSource);
			IPageDataNode pdn = findDesiredRoot(commonParent);		
			setTopLevelNode(pdn);			
		
			// instantiate the operation
			IRunnableWithProgress operation = null;			
			try {
				ICodeGenModel model = null;
					
					// These are equal only when no data list encloses the common parent. The model
					// is then built from the dragged nodes alone, primed and configured in the
					// wizard; otherwise the data-list root is passed in and those steps are
					// skipped.
					if (pdn == commonParent)
					{
						model = CodeGenModelFactory.createCodeGenModel(
									dragSource,
									SourceEditorUtil.getProject(),
									PageDataViewRegistryReader.getPageTypeOfMediator(this), true);
						
						if (model instanceof IDataModel)
							primCodeGenModel((IDataModel)model);
						
						CodeGenModelFactory.configureInWizard(model);
						
					}
					else
						model = CodeGenModelFactory.createCodeGenModel(
								dragSource, 
								pdn,
								SourceEditorUtil.getProject(),
								PageDataViewRegistryReader.getPageTypeOfMediator(this));					
					

					 operation = 
								new WDOCodeGenOperation(model);
				
					
				 // execute the operation
				try {					
					// Runs in the calling thread, so the drop waits until generation ends.
					operation.run(new NullProgressMonitor());
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			} catch (CoreException e) {
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (UserCancelledException e) {
			}

			fTopLevelWdoNode = null;
		}	
		
		return actionConfig;
	}
	
	private void setTopLevelNode(IPageDataNode node) {
		IPageDataNode curr = node;
		// Climbs until the parent is the model root, so the result is the root's direct child. The
		// node must lie below the root.
		while (curr.getParent() != curr.getPageDataModel().getRoot()){
			curr = curr.getParent();
		}
		
		fTopLevelWdoNode = (IWDOPageDataNode) curr;
	}
	
	
	/**
	 * Maps the top-level node's action attribute to the model's action type; under DOM rules a
	 * missing attribute reads as an empty string. Data object models also get delete and submit
	 * buttons.
	 */
	protected void primCodeGenModel(IDataModel model)
	{
		if (fTopLevelWdoNode != null)
		{
			Element rootElement = 
				(Element)((IPageDataNode)fTopLevelWdoNode).getDOMNode();			
			
			if (rootElement != null)
			{
				String action = rootElement.getAttribute("action");			
				model.setActionType(AbstractWdoDataOperation.mapActionToCode(action));
			}
		}
		
		
		if (model instanceof IDataObjectModel)
		{
			IDataObjectModel objModel = (IDataObjectModel)model;
			objModel.setCreateDeleteButton(true);
			objModel.setCreateSubmitButton(true);
		}
		
	}
	
	/**
	 * Returns null for any action but copy. The label names the first dragged node and says data
	 * list when that node is a WDO node, or object property otherwise.
	 */
	public DropHint getDropHint(
			IDropColleague colleague, 
			IPageDataNode[] dragSource,
			DropTargetDescription dropTarget, 
			short dropActionHint) {
		
		DropHint dropHint = null;

		if (dropActionHint == DND.DROP_COPY) {
			if (dragSource[0] instanceof IWDOPageDataNode)
			{
				dropHint = new DropHint(
						DropHint.DEFAULT_INSERT_IMAGE,
						ResourceHandler.getString("WDODropActionMediator.Insert_markup_to_handle_the_relational_data_list___5", new Object[] {((EClassPageDataNode) dragSource[0]).getName()} ) );  //$NON-NLS-1$
			}
			else
			{
				dropHint = new DropHint(
						DropHint.DEFAULT_INSERT_IMAGE,
						ResourceHandler.getString("WDODropActionMediator.Insert_markup_to_handle_the_object_property___6", new Object[] {((EClassPageDataNode) dragSource[0]).getName()})); //$NON-NLS-1$				
			}
		}
		return dropHint;
	}
	
	public DropTargetConfig getDropTargetConfig(
			IDropColleague colleague, 
			IPageDataNode[] dragSource,
			DropTargetDescription dropTargetDescription) {
		
		// Accepts when the first dragged node, or its parent, is a WDO node, offering copy over
		// the target's range; null refuses the drop.
		if (dragSource[0] instanceof IWDOPageDataNode
				|| (dragSource[0].getParent() instanceof IWDOPageDataNode))
		{
			DropTargetObject dropTargetObject = 
					new DropTargetObject(dropTargetDescription.getRange());
			
			DropTargetConfig dropTargetConfig = 
				new DropTargetConfig((short) DND.DROP_COPY, dropTargetObject);
			return dropTargetConfig;
		}
		
		return null;
	}
	
	/**
	 * For one node, returns that node. Otherwise it records the first node's parent and that
	 * parent's ancestors, stopping before the root's child. For each further node it climbs to the
	 * first recorded ancestor placed later in that list than the current choice.
	 */
	private IPageDataNode findCommonParent(IPageDataNode nodes[])
	{
		IPageDataNode commonParent = null;
		if (nodes.length > 1)
		{
			List lineage = new ArrayList();
			IPageDataNode curr = nodes[0].getParent();
			
			while (curr.getParent() != curr.getPageDataModel().getRoot())
			{
				lineage.add(curr);
				curr = curr.getParent();
			}
			
			commonParent  = nodes[0].getParent();
			
			for (int i = 1; i < nodes.length; i++)
			{
				IPageDataNode node = nodes[i];
				
				while (node.getParent() != null)
				{
					if (lineage.contains(node))
					{
						if (lineage.indexOf(node) > lineage.indexOf(commonParent))
						{
							commonParent = node;
							break;
						}
					}
					node = node.getParent();
				}
			}
		}
		else
			commonParent = nodes[0];

		return commonParent;
	}
	
	private IPageDataNode findDesiredRoot(IPageDataNode node)
	{
		IPageDataNode desiredRoot = node;
		
		// Each data list found while climbing overwrites the result, so the outermost wins. For
		// root > A(list) > B > C(list) > D, starting at D, it sets C, then A, and returns A.
		while (node != node.getPageDataModel().getRoot())
		{	
			if (node.getParent() instanceof DataListPageDataNode)
			{
				desiredRoot = node.getParent();
			}
			node = node.getParent();
		}	

		return desiredRoot;
	}
	
}
