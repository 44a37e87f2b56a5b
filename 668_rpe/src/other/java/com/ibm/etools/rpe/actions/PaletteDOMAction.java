/*
 * Turns a palette action into an edit command in the design pane. run takes the pending drag-over
 * feedback from CurrentDropData. If there is none, it builds feedback from the single node
 * selected in the active RichPageEditor and stores that editor's controller in CurrentDropData.
 * getCommand then picks a sibling or child insert command from the feedback's insertion position.
 * The content comes from getNodes, or from getNodeSource when getNodes returns null; subclasses
 * override both. The command runs on the editor reached through the stored controller.
 */
package com.ibm.etools.rpe.actions;

import com.ibm.etools.rpe.commands.InsertAsChildrenCommand;
import com.ibm.etools.rpe.commands.InsertAsSiblingsCommand;
import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.ui.palette.dnd.CurrentDropData;
import com.ibm.etools.rpe.internal.ui.palette.dnd.DragOverFeedback;
import com.ibm.etools.rpe.palette.IDragOverFeedback;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * Base {@link Action} for Design View
 * This Action takes the insertion point from the current CurrentDropData, or from the
 * single node selected in the active <code>IEditorPart</code> when there is no drop feedback.
 * It retrieves the model from the current CurrentDropData
 */
public class PaletteDOMAction extends Action {
	/**
	 * Feedback for the current run; assigned at the start of run and read by getCommand and
	 * getDragOverFeedback afterwards.
	 */
	private IDragOverFeedback dragOverFeedback;

	/**
	 * Returns null for a null target, otherwise position 4 when a contributor allows children
	 * (getCommand builds a child insert) or 1 (getCommand builds a sibling insert with 2).
	 */
	private DragOverFeedback getFeedback( RichPageEditor editor, Node targetNode, List<DNDObject> dndObjectList )
	{
		if (targetNode == null)
		{
			return null;
		}
		
		// we have a valid position
		if (allowsChildren( editor, targetNode, dndObjectList ))
		{
			return new DragOverFeedback(targetNode, 4);
		}
		else
		{
			return new DragOverFeedback(targetNode, 1);
		}
	}

	/**
	 * Asks the project's node-edit contributors in order, calling setup with the editor before
	 * each query; a null answer defers to the next contributor, the first non-null answer wins,
	 * and false is returned when none answers.
	 */
	private boolean allowsChildren( RichPageEditor editor, Node targetNode, List<DNDObject> dndObjectList )
	{
		// find a contributor Node
		Iterator<AbstractNodeEditContributor> contributorsIter = 
			ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(editor.getProject()).iterator();
		while (contributorsIter.hasNext())
		{
			AbstractNodeEditContributor contributor = contributorsIter.next();
			contributor.setup( editor );
			Boolean canAllowChildren = contributor.canAllowChildren(targetNode, dndObjectList);
			if (canAllowChildren != null)
			{
				return canAllowChildren;
			}
		}
		return false;
	}
	
	public final void run() {
		dragOverFeedback = CurrentDropData.getDragOverFeedback();

		Command command = null;
		if (dragOverFeedback == null) {
			// use the current selection
			IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			// No active editor, or one that is not a RichPageEditor, ends the action without a
			// command.
			if (editorPart == null || !(editorPart instanceof RichPageEditor)) {
				return;
			}
			RichPageEditor editor = (RichPageEditor)editorPart;
			// the action requires a single selection, so it makes sense to use the first selected node
			List<Node> nodes = editor.getSelectionManager().getSelectedNodes();
			// An empty selection or one with several nodes also ends the action.
			if (nodes.size() != 1){
				return;
			}
			// make a feedback for it
			dragOverFeedback = getFeedback(editor, nodes.get( 0 ), null );
			// Sets the controller so that execution and the getShell, getModel and getProject
			// helpers resolve against this editor.
			CurrentDropData.setController(editor.getDesignPaneController());
		}
		
		command = getCommand();
		
		// The command is null when the target node is null or the position is not one of the codes
		// handled below; the command is then skipped.
		if (command != null && CurrentDropData.getController() != null) {
			CurrentDropData.getController().getDesignPane().getEditor().executeCommand(command);
		}
	}

	protected Command getCommand() {
		Command command = null;
		if (dragOverFeedback.getTargetNode() != null) {
			Node[] nodes = getNodes();
			// Positions 1 and 16 both give a sibling insert with 2, and 2 and 32 give one with 4;
			// positions 4 and 8 from getFeedback are the only ones that lead to a child insert.
			switch (dragOverFeedback.getInsertionPosition()) {
			case 1:
			case 16:
				if( nodes != null )
				{
					command = new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), 2, nodes);
				}
				else
				{
					command = new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), 2, getNodeSource());					
				}
				break;
			case 2:
			case 32:
				if( nodes != null )
				{
					command = new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), 4, nodes);
				}
				else
				{
					command = new InsertAsSiblingsCommand(dragOverFeedback.getTargetNode(), 4, getNodeSource());					
				}
				break;
			case 4:
				// test with offset
				int offset = dragOverFeedback.getInsertionOffset();
				if( nodes != null )
				{
					if( offset >= 0 )
					{
						command = new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(), 8, offset, nodes);
					}
					else
					{
						command = new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(), 4, offset, nodes);
					}
				}
				else
				{
					if( offset >= 0 )
					{
						command = new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(), 8, offset, getNodeSource());					
					}
					else
					{
						command = new InsertAsChildrenCommand(dragOverFeedback.getTargetNode(), 4, offset, getNodeSource());					
					}
				}
				break;
			}
		}
		return command;
	}

	/**
	 * Returns null by default, so getNodeSource supplies the content unless a subclass returns
	 * nodes here.
	 */
	protected Node[] getNodes() {
		return null;
	}
	
	protected String getNodeSource() {
		return null;
	}

	protected final IDragOverFeedback getDragOverFeedback() {
		return dragOverFeedback;
	}

	/**
	 * The following helpers read the controller held in CurrentDropData, which run sets when it
	 * has no pending feedback.
	 */
	protected final Shell getShell() {
		return CurrentDropData.getController().getDesignPane().getEditor().getSite().getShell();
	}

	protected final IDOMModel getModel() {
		return CurrentDropData.getController().getModelContainer().getPageModel();
	}
	
	protected final IProject getProject() {
		return CurrentDropData.getController().getModelContainer().getProject();
	}
	
	/**
	 * The search starts at the parent, so the given node is never returned; names are compared
	 * case-insensitively, and null is returned when no ancestor matches.
	 */
	protected Node findInTree( String nodeName, Node node )
	{
		Node testNode = node.getParentNode();
		while(testNode != null)
		{
			if(nodeName.equalsIgnoreCase(testNode.getNodeName()))
			{
				return testNode;
			}
			testNode = testNode.getParentNode();
		}
		return null;
	}
}
