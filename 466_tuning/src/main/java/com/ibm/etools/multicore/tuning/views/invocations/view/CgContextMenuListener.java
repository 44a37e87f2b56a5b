/*
 * Sets which of the editor's context-menu actions are enabled each time the menu is about to open,
 * based on the node selected in the graph. For the expand and collapse actions it walks the graph
 * from that node toward its children, its parents, or both, and gathers the result in two bit
 * flags. Single-child or single-parent chains are walked in a loop and branches are handled by
 * recursion. The walk stops early once both flags are set. It reads and writes the editor's action
 * fields and editor state directly.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.invocations.CgNode;

import java.util.List;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * context menu listener for callgraph editor
 */
public class CgContextMenuListener implements IMenuListener
{
	/**
	 * Distinct bits OR-ed into the walk's status value, so one int can report "something can be
	 * expanded", "something can be collapsed", or both.
	 */
	private static final int EXPAND_SUBTREE	  = 0x01; 
	private static final int COLLAPSE_SUBTREE	= 0x02; 
	   
	protected CgEditor _editor = null;
	protected CgGraph _graph  = null;
  
	/**
	 * Constructor
	 */
	public CgContextMenuListener
	(
	  CgEditor editor,
		CgGraph  graph
	)
	{
		_editor = editor;
		_graph  = graph;
	}
  
	/**
	 * prepare context menu
	 */
	public void menuAboutToShow(IMenuManager manager)
	{
		// get selected node
		CgNode nodeSelected = _graph.getSelectedNode();
		
		// initialize source action
		if (nodeSelected != null)
		{
			// The initialize call both prepares the action for this node and reports whether it
			// applies, and that result becomes the enabled state.
			if (_editor.initializeOpenSourceAction(nodeSelected))
			{
				_editor._actionOpenSourceView.setEnabled(true);
			}
			else
			{
				_editor._actionOpenSourceView.setEnabled(false);
			}
			
			if (_editor.initializeGraphFunctionAction(nodeSelected))
			{
				_editor._actionGraphFunction.setEnabled(true);
			}
			else
			{
				_editor._actionGraphFunction.setEnabled(false);
			}
			
			//
			// init recursive expand
			//
			int iStatusBits = 0;
			// The direction is chosen by cell x compared with the root function node. The root
			// checks both directions. For example, with the root at x=3, a node at x=5 walks only
			// its children, and a node at x=1 walks only its parents.
			if (nodeSelected.equals(_editor.getEditorState().getRootFunctionNode()))
			{
				iStatusBits = checkExpandCollapseRecursiveChildren(nodeSelected, iStatusBits);
				iStatusBits = checkExpandCollapseRecursiveParents(nodeSelected, iStatusBits);
			}
			else if (nodeSelected.getCellLocation().x > _editor.getEditorState().getRootFunctionNode().getCellLocation().x )	
			{
				iStatusBits = checkExpandCollapseRecursiveChildren(nodeSelected, iStatusBits);
			}   
			else
			{
				iStatusBits = checkExpandCollapseRecursiveParents(nodeSelected, iStatusBits);
			}
			
			if ((iStatusBits & EXPAND_SUBTREE) != 0)
			{
				_editor._actionExpandSubtree.setEnabled(true);
			}
			else
			{
		  	_editor._actionExpandSubtree.setEnabled(false);
			}
			if ((iStatusBits & COLLAPSE_SUBTREE) != 0)
			{
				_editor._actionCollapseSubtree.setEnabled(true);
			}
			else
			{
				_editor._actionCollapseSubtree.setEnabled(false);
			}      

			_editor._actionIdentifyFunction.setEnabled(true);
		}
		else
		{
			// With no selection, every node-specific action is disabled and only the clear action
			// below is still evaluated.
			_editor._actionGraphFunction.setEnabled(false);
			_editor._actionOpenSourceView.setEnabled(false);
			  
			_editor._actionExpandSubtree.setEnabled(false);
			_editor._actionCollapseSubtree.setEnabled(false);

			_editor._actionIdentifyFunction.setEnabled(false);
		}
		  
		// enable/disable clear
		_editor._actionIdentifyFunctionClear.setEnabled(_editor._editorState.strFunctionToIdentify != null);
	}
  
	/**
	 * check whether subtree beneath node can be collapsed or expanded
	 * 
	 * @param node     node at this level to examine
	 * @param iStatusBits status bits as integer
	 * @return new status bits
	 */
	protected int checkExpandCollapseRecursiveChildren
	(
		CgNode             node,
		int                iStatusBits
	)
	{
		// Sets EXPAND when a node with children has them collapsed, and sets COLLAPSE when they
		// are shown and the node is visible. A collapsed node stops the walk unless CgLayout
		// reports it as serially collapsable, and the walk also returns as soon as both bits are
		// set.
		List<CgNode> listChildren = node.getChildren();
		
		if (listChildren.size() > 0)
		{
			if (node.isCollapsedChildren())
			{
				iStatusBits |= EXPAND_SUBTREE;
				if ((iStatusBits & COLLAPSE_SUBTREE) != 0 || !CgLayout.isSerialCollapsableForChildren(node))
				{
					return iStatusBits;
				}
			}
			else if (!node.isCollapsedChildren() && node.isVisible())
			{
				iStatusBits |= COLLAPSE_SUBTREE;
				if ((iStatusBits & EXPAND_SUBTREE) != 0)
				{
					return iStatusBits;
				}
			}
		}
		
		// Follows a chain of single-child nodes in a loop instead of recursing, applying the same
		// test at each step. The loop ends at a node with zero or several children.
		while (listChildren.size() == 1)
		{
			node = listChildren.get(0);
			listChildren = node.getChildren();
			if (listChildren.size() > 0)
			{
				if (node.isCollapsedChildren())
				{            
					iStatusBits |= EXPAND_SUBTREE;
					if ((iStatusBits & COLLAPSE_SUBTREE) != 0 || !CgLayout.isSerialCollapsableForChildren(node))
					{
						return iStatusBits;
					}
				}
				else if (!node.isCollapsedChildren() && node.isVisible())
				{
				  iStatusBits |= COLLAPSE_SUBTREE;
				  if ((iStatusBits & EXPAND_SUBTREE) != 0)
				  {
				  	return iStatusBits;
				  }
				}
			}
		}
		
		// A leaf was reached, so nothing below it can change the bits.
		if (listChildren.size() == 0)
		{
			return iStatusBits;
		}
		
		// At a branch, each child is checked recursively with the bits gathered so far. Once both
		// bits are set no child can change the result, so the loop stops.
		for (CgNode nodeChild : listChildren)
		{
			iStatusBits = checkExpandCollapseRecursiveChildren(nodeChild, iStatusBits);
			if ((iStatusBits & EXPAND_SUBTREE) != 0 && (iStatusBits & COLLAPSE_SUBTREE) != 0)
			{
				break;
			}
		}
		
		return iStatusBits;
	}
      
	/**
	 * check whether the parent tree above node can be collapsed or expanded
	 * 
	 * @param node     node at this level to examine
	 * @param iStatusBits status bits as integer
	 * @return new status bits
	 */
	protected int checkExpandCollapseRecursiveParents
	(
		CgNode             node,
		int                iStatusBits
	)
	{
		// Mirror of the children walk, using the parents list, the collapsed-parents flag and the
		// parents variant of the serial-collapse test.
		List<CgNode> listParents = node.getParents();
		
		if (listParents.size() > 0)
		{
			if (node.isCollapsedParents())
			{
				iStatusBits |= EXPAND_SUBTREE;
				if ((iStatusBits & COLLAPSE_SUBTREE) != 0 || !CgLayout.isSerialCollapsableForParents(node))
				{
					return iStatusBits;
				}
			}
			else if (!node.isCollapsedParents() && node.isVisible())
			{
				iStatusBits |= COLLAPSE_SUBTREE;
				if ((iStatusBits & EXPAND_SUBTREE) != 0)
				{
					return iStatusBits;
				}
			}
		}
		
		// Walks a single-parent chain in a loop, in the same way as the child chain above.
		while (listParents.size() == 1)
		{
			node = listParents.get(0);
			listParents = node.getParents();
			if (listParents.size() > 0)
			{
				if (node.isCollapsedParents())
				{            
					iStatusBits |= EXPAND_SUBTREE;
					if ((iStatusBits & COLLAPSE_SUBTREE) != 0 || !CgLayout.isSerialCollapsableForParents(node))
					{
						return iStatusBits;
					}
				}
				else if (!node.isCollapsedParents() && node.isVisible())
				{
				  iStatusBits |= COLLAPSE_SUBTREE;
				  if ((iStatusBits & EXPAND_SUBTREE) != 0)
				  {
				  	return iStatusBits;
				  }
				}
			}
		}
		
		if (listParents.size() == 0)
		{
			return iStatusBits;
		}
		
		// Several parents: each one is checked recursively, stopping once both bits are set.
		for (CgNode nodeParent : listParents)
		{
			iStatusBits = checkExpandCollapseRecursiveParents(nodeParent, iStatusBits);
			if ((iStatusBits & EXPAND_SUBTREE) != 0 && (iStatusBits & COLLAPSE_SUBTREE) != 0)
			{
				break;
			}
		}
		
		return iStatusBits;
	}
}
