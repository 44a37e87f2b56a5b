package com.ibm.etools.multicore.tuning.views.invocations.actions;

import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import com.ibm.etools.multicore.tuning.views.invocations.view.CgEditor;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
 * The recover state action.
 *
 */
public class CgActionRecoverState extends Action {

	/** The CallGraph editor */ 
	protected CgEditor _editor = null;
	
	/**
	 * Constructor.
	 * 
	 * @param editor The CallGraph editor.
	 */
	public CgActionRecoverState(CgEditor editor) {
		// The label comes from the message bundle so the menu text can be translated.
		super(Messages.NL_CgActionRecoverState_state);
		_editor = editor;
	}
	
	/**
	 * Recover the graph state from a file.
	 */
	public void run() {
		// Reads the file written by CgActionSaveState and applies it to the current graph. Any
		// failure is printed and otherwise ignored, so a partial restore can remain.
		FileInputStream fileInputStream;
		Reader inputStreamReader = null;
		String strRootNodeName;
		Integer iScrollbarX, iScrollbarY;
		Float fMagnification;
		Boolean bShowFunctionName, bShowTimingData;
		
		try {
			// Must name the same file that CgActionSaveState writes, or nothing is recovered.
			fileInputStream = new FileInputStream("D:\\test.txt"); //$NON-NLS-1$
			// The encoding must match the UTF-8 writer in CgActionSaveState.
			inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8"); //$NON-NLS-1$
			XMLMemento mementoRoot = XMLMemento.createReadRoot(inputStreamReader) ;
			IMemento mementoRootNode = mementoRoot.getChild("rootNode"); //$NON-NLS-1$
			// Without a rootNode element nothing is restored, not even magnification or scroll
			// position.
			if (mementoRootNode != null) {
				CgNode nodeChild, nodeParent;
				CgNode nodeRoot = _editor.getEditorState().getRootFunctionNode();
				strRootNodeName = mementoRootNode.getString("name"); //$NON-NLS-1$
				// Node state is applied only when the saved root name matches the current root, so
				// a file saved for another function leaves nodes alone. Layout and view settings
				// below are still applied.
				if (nodeRoot.getName().equals(strRootNodeName)) {
					setNodeAttributes(mementoRootNode, nodeRoot);
					IMemento wrappedChildrenMemento[] = mementoRootNode.getChildren("child"); //$NON-NLS-1$
					IMemento wrappedParentMemento[] = mementoRootNode.getChildren("parent"); //$NON-NLS-1$
					for (int i=0; i < wrappedChildrenMemento.length; i++) {
						// Children are matched by name; a saved child that no longer exists is
						// skipped together with its whole subtree.
						nodeChild = nodeRoot.getChildNode(wrappedChildrenMemento[i].getString("name")); //$NON-NLS-1$
						if (nodeChild != null) {
						  recoverNodeStateRecursiveChildren(wrappedChildrenMemento[i], nodeChild);
						}
					}
					for (int i=0; i < wrappedParentMemento.length; i++) {
                      nodeParent = nodeRoot.getParentNode(wrappedParentMemento[i].getString("name")); //$NON-NLS-1$
                      if (nodeParent != null) {
                        recoverNodeStateRecursiveParents(wrappedParentMemento[i], nodeParent);
                      }
					}
				}
				// Collapse flags must be applied before layout so that the positions reflect them.
				_editor.getGraph().layoutNodes(false);    // causes nodes to be positioned, even if state is restored below
				_editor.getGraph().adjustSize();          // adjust size to current magnification, if any

				// The graph type is read but not used.
				mementoRoot.getInteger("graphType"); //$NON-NLS-1$
				fMagnification = mementoRoot.getFloat("magnification"); //$NON-NLS-1$
				iScrollbarX = mementoRoot.getInteger("scrollbarX"); //$NON-NLS-1$
				iScrollbarY = mementoRoot.getInteger("scrollbarY"); //$NON-NLS-1$
				bShowFunctionName = mementoRoot.getBoolean("showFunctionName"); //$NON-NLS-1$
				bShowTimingData = mementoRoot.getBoolean("showTimingData"); //$NON-NLS-1$
					
				if (fMagnification != null) {
					// Magnification goes before the scroll location so that the location is
					// interpreted at the final scale.
					_editor.getGraph().setMagnification(fMagnification);  // magnification must be set after sizing is complete
				}
				
				if (iScrollbarX != null && iScrollbarY != null) {
					_editor.getGraph().setEditorLocation(new Point(iScrollbarX, iScrollbarY));  // editor location must be set after the graph is laid out
				}

				if (bShowFunctionName != null) {
					// Does graph need to be refreshed (via action) to reset function name visibility?
					if (_editor.getGraph().isFunctionNameVisible() != bShowFunctionName.booleanValue()) {
						_editor.doActionShowFunctionName();
					}
				}
				if (bShowTimingData != null) {
					// Does graph need to be refreshed (via action) to reset timing data visibility?
					if (_editor.getGraph().isTimingDataVisible() != bShowTimingData.booleanValue()) {
						_editor.doActionShowTimingData();
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			
		}
		finally {
			if (inputStreamReader != null) {
				try {
					// Closing the reader also closes the underlying file stream.
					inputStreamReader.close();
				}
				catch (IOException e) {
					// Ignore
				}
			}
		}
	}
	
	/**
	 * Mirrors createNodesRecursiveChildren: a run of single-child nodes was written as nested
	 * "child" elements, and each level is matched by name before going deeper.
	 */
	protected void recoverNodeStateRecursiveChildren(IMemento wrappedNode, CgNode nodeChild) {

		CgNode nodeChildNew;
		
		// Set attributes for the current node
		setNodeAttributes(wrappedNode, nodeChild);

		// Obtain wrapped children
		IMemento wrappedChildrenMemento[] = wrappedNode.getChildren("child"); //$NON-NLS-1$
		
		// Does current node have only one child?  If so, node does not have state, so just get child node and attributes.
		if (wrappedChildrenMemento.length == 1) {
			// Handles one single-child level directly and then falls through to the loop, which
			// recurses on the rest.
			nodeChildNew = nodeChild.getChildNode(wrappedChildrenMemento[0].getString("name")); //$NON-NLS-1$
			// If no child node, then nothing to do
			if (nodeChildNew == null) {
				return;
			}
			
			nodeChild = nodeChildNew;
			setNodeAttributes(wrappedChildrenMemento[0], nodeChild);
			wrappedChildrenMemento = wrappedChildrenMemento[0].getChildren("child"); //$NON-NLS-1$
		}

		for (int i=0; i < wrappedChildrenMemento.length; i++) {
			nodeChildNew = nodeChild.getChildNode(wrappedChildrenMemento[i].getString("name")); //$NON-NLS-1$
			if (nodeChildNew != null) {
				recoverNodeStateRecursiveChildren(wrappedChildrenMemento[i], nodeChildNew);
			}
		}
		
	}
	
	/**
	 * The parent-direction counterpart of recoverNodeStateRecursiveChildren, walking "parent"
	 * elements through getParentNode.
	 */
	protected void recoverNodeStateRecursiveParents(IMemento wrappedNode, CgNode nodeParent) {

		CgNode nodeParentNew;
		
		// Set attributes for the current node
		setNodeAttributes(wrappedNode, nodeParent);

		// Obtain wrapped parent
		IMemento wrappedParentsMemento[] = wrappedNode.getChildren("parent"); //$NON-NLS-1$
		
		// Does current node have only one parent?  If so, node does not have state, so just get parent node and attributes.
		if (wrappedParentsMemento.length == 1) {
			// Handles one single-parent level directly and then falls through to the loop, which
			// recurses on the rest.
			nodeParentNew = nodeParent.getParentNode(wrappedParentsMemento[0].getString("name")); //$NON-NLS-1$
			// If no parent node, then nothing to do
			if (nodeParentNew == null) {
				return;
			}
			
			nodeParent = nodeParentNew;
			setNodeAttributes(wrappedParentsMemento[0], nodeParent);
			wrappedParentsMemento = wrappedParentsMemento[0].getChildren("parent"); //$NON-NLS-1$
		}

		for (int i=0; i < wrappedParentsMemento.length; i++) {
			nodeParentNew = nodeParent.getParentNode(wrappedParentsMemento[i].getString("name")); //$NON-NLS-1$
			if (nodeParentNew != null) {
				recoverNodeStateRecursiveParents(wrappedParentsMemento[i], nodeParentNew);
			}
		}
		
	}

	/**
	 * Each attribute is applied only when present, so an element missing a key leaves that
	 * property of the node unchanged.
	 */
	protected void setNodeAttributes(IMemento wrappedNode, CgNode node) {
		
		Boolean bCollapsedChildren, bCollapsedParents;
		Integer iLineStyle;
		
		bCollapsedChildren = wrappedNode.getBoolean("collapsedChildren"); //$NON-NLS-1$
		bCollapsedParents = wrappedNode.getBoolean("collapsedParents"); //$NON-NLS-1$
		iLineStyle = wrappedNode.getInteger("lineStyle"); //$NON-NLS-1$
		
		if (bCollapsedChildren != null) {
		  node.setCollapsedChildren(bCollapsedChildren.booleanValue());
		}
		if (bCollapsedParents != null) {
          node.setCollapsedParents(bCollapsedParents.booleanValue());
		}
		if (iLineStyle != null) {
		  node.setLineStyle(iLineStyle.intValue());
		}
		
	}

}
