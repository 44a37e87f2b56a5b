package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.wizards.selectdsn.SelectDSNWizard;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardDialog;

public class SelectDataSourceAction extends AbstractSelectionAction
{
  /**
   * Public Action ID string.
   */
  public static final String ACTION_ID = "com.ibm.etools.mft.mapping.select"; 

  /**
   * Block open statement to select into.
   */
  private BlockOpenStatement selectParent;

  /**
   * Start index of selected range.
   */
  private int selectionStartIndex;

  /**
   * End index of selected range.
   */
  private int selectionEndIndex;

  /**
   * Creates the action, initially disabled.
   */
  public SelectDataSourceAction()
  {
    super();
    setEnabled(false);
    setText(bundle.getString("EditorAction.Map.Commands.Select.label"));
    setId(ACTION_ID);
    setActionDefinitionId(ACTION_ID);
  }

  /**
   * Returns a flag indicating whether the current map operation has an RDB
   * target operation kind.
   */
  private boolean hasRdbMapTarget()
  {
    if(getEditDomain().getMapOperation() != null)
    {
      // operation kinds 2 and 5 have an RDB target
      switch(getEditDomain().getMapOperation().getOperationKind().getValue())
      {
      case 2:
      case 5:
        return true;
      }
    }
    return false;
  }

  /**
   * Enable this action for the context menu of viewers whose tree usage has
   * the flag 4 set.
   */
  public boolean onContextMenu(IMappingViewer viewer)
  {
    if((viewer.getTreeUsage() & 4)  > 0)
    {
      return true;
    }
    return false;
  }

  /**
   * Refreshes the enabled state from the current selection.
   */
  protected void refreshEnablement()
  {
	// Only available for selections with a common parent and
	// when the map operation has no RDB target.
	boolean enable = false;
	// Cleared on each refresh so run() never acts on a range left over from an earlier selection.
	selectParent = null;
	
	if(!hasRdbMapTarget())
	{
	  SelectionProviderMediator provider = getSelectionProvider();
	  // viewer in focus must have the tree usage flag 4
	  if(provider != null && (provider.getViewerInFocusUsage() & 4) > 0)
      {
	    List selected = provider.getCommandTreeSelection();
		if(selected.size() > 0)
		{
		  // Each selection should be one of a set of known non-return EClass types.
		  // In particular, an EClass that is a view (like MessageMapContainer) could be included.
		  // Once the set of containers is verified, we will know which index into the gp statement
		  // block we should use.
		  boolean error = false;
		  List containerList = new ArrayList(selected.size());
		  Iterator itr = selected.iterator();
		  while((!error) && itr.hasNext())
		  {
		    AbstractMapTreeNode item = (AbstractMapTreeNode)itr.next();
		    EObject modelObj = (EObject)item.getModelObject();
		    // Statements that can be selected as input to SELECT/FOREACHes
			// INCLUDE:
		    // all message and referenced statements
		    // all source and target select/foreach statements (FOREACH and SELECT_AND_INSERT targets)
			EClass eClass = modelObj.eClass();
		    // Only the listed statement classes may be selected. Exact EClass identity is tested,
		    // so subclasses are rejected. Any other node, including view containers, disables the
		    // action.
		    if(eClass == MsgPackage.eINSTANCE.getAttributeMsgStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MsgPackage.eINSTANCE.getElementMsgStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MsgPackage.eINSTANCE.getWildcardMsgStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == RdbPackage.eINSTANCE.getColumnStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MaplangPackage.eINSTANCE.getSelectStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MaplangPackage.eINSTANCE.getForEachStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MaplangPackage.eINSTANCE.getQualifyStatement())
			{
			  containerList.add(modelObj);
		    }
		    else if(eClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement())
			{
			  containerList.add(modelObj);
		    }
		    else
		    {
		      // does not apply to the select/foreach statements
		      error = true;
			}
		  }
		  // selection has passed the first test, make sure selection has a common parent
		  // with all entries in close proximity to each other (start index is lower index)
		  if(!error)
		  {
	        // determine common parent
	        BlockOpenStatement parent = null;
	        Iterator objItr = containerList.iterator();
		    while(!error && objItr.hasNext())
		    {
		      Statement stmt = (Statement)objItr.next();
		      if(parent == null)
		      {
		        parent = stmt.getBlockOpen();
		      }
		      else
		      {
		        // All selected statements must share the same block-open parent. Parents are
		        // compared by identity.
		        if(parent != stmt.getBlockOpen())
			    {
			      error = true;
				}
			  }
		    }
	        if(parent == null) // shouldn't happen
		    {
		      error = true;
		    }
		    // check for continuity amongst the contained statements (they can be in any order)
		    if(!error)
		    {
		      EList parentStmtList = parent.getBlockContents();
		      // find start index by finding the smallest index of the selected set (assume error)
	          int startIndex = parentStmtList.size() + 1;
	          int endIndex = -1;
	          Iterator statementItr = containerList.iterator();
	          while(statementItr.hasNext())
	          {
	            Object obj = statementItr.next();
		        int index = parentStmtList.indexOf(obj);
		        if(index < startIndex)
		        {
		          startIndex = index;
			    }
			    if(index > endIndex)
			    {
				  endIndex = index;
				}
		      }
	          // if endIndex - startIndex == containerList.size() - 1, there are the correct number
	          // (and valid number of) elements between endIndex and startIndex, which indicates
	          // all are adjacent to each other
	          if(endIndex - startIndex == containerList.size() - 1)
	          {
	            // we have obtained parent, startIndex and endIndex
	            enable = true;
	            selectParent = parent;
	            selectionStartIndex = startIndex;
	            selectionEndIndex = endIndex;
			  }
		    }
		  }
		}
	  }
	}
	setEnabled(enable);
  }

  /**
   * Select statements for the selection of this action.
   */
  public void run()
  {
	// pick up the values required to create the selected content
	if(selectParent != null)
	{
	  SelectDSNWizard wizard = new SelectDSNWizard(getEditDomain(), selectParent, 
	                                               selectionStartIndex, selectionEndIndex);
	  
	  WizardDialog dialog = new WizardDialog(MappingPlugin.getInstance().getShell(), wizard);
	  dialog.open();
    }
  }
}
