package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
 * The save state action.
 * 
 */
public class CgActionSaveState extends Action {

	/** The CallGraph editor */
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionSaveState(CgEditor editor) {
		// The label comes from the message bundle so the menu text can be translated.
		super(Messages.NL_CgActionSaveState_save);
		_editor = editor;
	}
	
	/**
	 * Save the graph to a file.
	 */
	public void run() {
		// TODO: PROMPT USER FOR FILE!!!
		
		Writer outputStreamWriter = null;
		try {
			CgNode nodeChild, nodeParent;
			
			// Get the current root node
			CgNode nodeRoot = _editor.getEditorState().getRootFunctionNode();
			// With no root function there is nothing to save, and no file is created or truncated.
			if (nodeRoot == null) {
				return;
			}
			
			// CgActionRecoverState reads this same path and encoding.
			outputStreamWriter = new OutputStreamWriter(new FileOutputStream("D:\\test.txt"), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			XMLMemento mementoRoot = XMLMemento.createWriteRoot("invocations"); //$NON-NLS-1$

			// TODO:  Need to write the call graph type of the current graph; for now, this is always 1
			mementoRoot.putInteger("graphType", 1); //$NON-NLS-1$
			
			mementoRoot.putFloat("magnification", _editor.getGraph().getMagnification()); //$NON-NLS-1$
			Rectangle  rectBounds = _editor.getGraph().getEditorBounds();
			// The top-left corner of the editor bounds is stored as the scroll position to
			// restore.
			mementoRoot.putInteger("scrollbarX", rectBounds.x); //$NON-NLS-1$
			mementoRoot.putInteger("scrollbarY", rectBounds.y); //$NON-NLS-1$
			mementoRoot.putBoolean("showFunctionName", _editor.getGraph().isFunctionNameVisible()); //$NON-NLS-1$
			mementoRoot.putBoolean("showTimingData", _editor.getGraph().isTimingDataVisible()); //$NON-NLS-1$
			IMemento wrappedNode = mementoRoot.createChild("rootNode"); //$NON-NLS-1$
			addNodeAttributes(wrappedNode, nodeRoot);
			
			List<CgNode> listNodeChildren = nodeRoot.getChildren();
			// Children and parents are stored under the same root element and are told apart only
			// by the element names "child" and "parent".
			for (int i=0; i < listNodeChildren.size(); i++) {
				nodeChild = listNodeChildren.get(i);
				createNodesRecursiveChildren(wrappedNode, nodeChild);
			}

			List<CgNode> listNodeParents = nodeRoot.getParents();
			for (int i=0; i < listNodeParents.size(); i++) {
              nodeParent = listNodeParents.get(i);
              createNodesRecursiveParents(wrappedNode, nodeParent);
			}
			
			// Nothing reaches the file until this point, so an exception while building the tree
			// leaves the file opened but empty.
			mementoRoot.save(outputStreamWriter);
			
		}
		catch (Exception e) {
			e.printStackTrace();
			
		}
		finally {
			if (outputStreamWriter != null) {
				try {
					outputStreamWriter.close();
				}
				catch (IOException e) {
					// Ignore
				}
			}
		}
	}
	
	/**
	 * Writes the child subtree as nested "child" elements. A chain of single-child nodes is
	 * written iteratively, and the method recurses only where a node branches. The recover action
	 * matches this shape.
	 */
	protected void createNodesRecursiveChildren(IMemento wrappedParent, CgNode nodeChild) {
		
		// Parent node should already have attributes set
		IMemento wrappedChild = wrappedParent.createChild("child"); //$NON-NLS-1$
		addNodeAttributes(wrappedChild, nodeChild);
		List<CgNode> listNodeChildren = nodeChild.getChildren();

		// Loop through logical nodes
		while (listNodeChildren.size() == 1) {
			nodeChild = listNodeChildren.get(0);  // should only be one
			wrappedChild = wrappedChild.createChild("child"); //$NON-NLS-1$
			addNodeAttributes(wrappedChild, nodeChild);
			listNodeChildren = nodeChild.getChildren();  // should only be one
		}
	
		// Write wrapped node for each child
		for (CgNode node : listNodeChildren) {
			createNodesRecursiveChildren(wrappedChild, node);
		}

	}

	/**
	 * The parent-direction counterpart of createNodesRecursiveChildren, nesting "parent" elements.
	 */
	protected void createNodesRecursiveParents(IMemento wrappedChild, CgNode nodeParent) {
		
		// Child node should already have attributes set
		IMemento wrappedParent = wrappedChild.createChild("parent"); //$NON-NLS-1$
		addNodeAttributes(wrappedParent, nodeParent);
		List<CgNode> listNodeParents = nodeParent.getParents();

		// Loop through logical nodes
		while (listNodeParents.size() == 1) {
			nodeParent = listNodeParents.get(0);  // should only be one
			wrappedParent = wrappedParent.createChild("parent"); //$NON-NLS-1$
			addNodeAttributes(wrappedParent, nodeParent);
			listNodeParents = nodeParent.getParents();  // should only be one
		}
	
		// Write wrapped node for each parent
		for (CgNode node : listNodeParents) {
			createNodesRecursiveParents(wrappedParent, node);
		}

	}

	protected void addNodeAttributes(IMemento wrappedNode, CgNode node) {
		// Names are the keys used to match nodes on recovery, so two siblings with the same name
		// cannot be told apart.
		wrappedNode.putString("name", node.getName()); //$NON-NLS-1$
		wrappedNode.putBoolean("collapsedChildren", node.isCollapsedChildren()); //$NON-NLS-1$
		wrappedNode.putBoolean("collapsedParents", node.isCollapsedParents()); //$NON-NLS-1$
		wrappedNode.putInteger("lineStyle", node.getLineStyle()); //$NON-NLS-1$
	}

}
