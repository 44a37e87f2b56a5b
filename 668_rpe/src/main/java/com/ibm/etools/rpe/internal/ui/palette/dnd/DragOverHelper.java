/*
 * Holds the drop target node, its bounds and a feedback position for IDragOverHelper callers, and
 * turns them into a range, a one-item node list, or an on-screen message. Setting the target node
 * switches getTargetRange back to a collapsed range at that node; setUseRangeFromMediator makes it
 * return the edit domain's selection mediator range instead. showVisualFeedback reads the feedback
 * position's coordinates, so setFeedbackPosition must come first.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.dnd.IDragOverHelper;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.internal.compatibility.DummyRange;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Basic implementation of IDragOverHelper
 * @see IDragOverHelper
 */
public class DragOverHelper implements IDragOverHelper 
	{

	private RichPageEditor editor; // parent editor
	private Node targetNode; // target node
	private Rectangle targetNodeBounds; // target node bounds
	private Point feedbackPosition; // feedback position
	/**
	 * Cleared by setTargetNode, so set it after the node.
	 */
	private boolean useRangeFromMediator; // take the range from the selection mediator

	/**
	 * @param editor parent editor context
	 */
	public DragOverHelper(RichPageEditor editor) 
		{
		this.editor = editor;
		}

	@Override
	public Node getTargetNode() 
		{
		return targetNode;
		}

	@Override
	public Range getTargetRange() 
		{
		// Stays null when there is no target and the mediator is not used.
		Range r = null;
		if (useRangeFromMediator) 
			{
			return ((HTMLEditDomain)editor.getAdapter(HTMLEditDomain.class)).getSelectionMediator().getRange();
			} 
		else 
			{
			Node target = getTargetNode();
			if (target != null) 
				{
				// A collapsed range at offset 0 of the target.
				r = new DummyRange();
				r.setStart(target, 0);
				r.setEnd(target, 0);
				}
			}
		return r;
		}

	@Override
	public NodeList getTargetNodeList() 
		{
		// Reports length 1 and returns the live target field for any index, even when it is null.
		return new NodeList() 
			{
			public Node item(int arg0) 
				{
				return getTargetNode();
				}
			public int getLength() 
				{
				return 1;
				}
			};
		}

	protected void setTargetNode(Node node) 
		{
		targetNode = node;
		useRangeFromMediator = false;
		}

	protected void setTargetNodeBounds(Rectangle rect) 
		{
		targetNodeBounds = rect;
		}

	@Override
	public Rectangle getTargetNodeBounds() 
		{
		return targetNodeBounds;
		}

	@Override
	public Point getEditorRelativeCoordinates(Point displayRelativeLocation) 
		{
		// Converts display coordinates into the design pane composite's own coordinates.
		return editor.getDesignPaneController().getDesignPane().getDesignPaneComposite().toControl(displayRelativeLocation);
		}

	@Override
	public void setFeedbackPosition(Point position) 
		{
		feedbackPosition = position;
		}

	@Override
	public void showVisualFeedback(String message) 
		{
		// Get target node and feedback position
		Node node = targetNode;
		Point position = feedbackPosition;
		// Get dnd handler and check current state
		DnDHandler dnd = editor.getDesignPaneController().getDnDHandler();
		// Existing drag over data is left as is, even if its target differs; new data gets null
		// bounds and object list.
		if (dnd.getDragOverData() == null) 
			{
			// create drag over data when none is present
			dnd.setDragOverData(new DragOverData(editor, targetNode, feedbackPosition, null, null));
			}
		// lets set feedback here
		SpecializedAction action = createDummyAction(position.x, position.y, message);
		// The feedback draws on the next repaint, which is requested right after.
		dnd.setDragOverFeedback(new DragOverFeedback(node, action));
		editor.getDesignPaneController().repaint();
		}

	private SpecializedAction createDummyAction(final int x, final int y, final String text) 
		{
		// Action code 0 with cursor feedback fixed at the given point, whatever bounding box it is
		// given.
		return new SpecializedAction(0) 
			{
			public Point getCursorFeedbackLocation(Rectangle boundingBox) 
				{
		        return new Point(x, y);
		        }
			public String getFeedbackMessage() 
				{
				return text;
				}
			};
		}

	protected void setUseRangeFromMediator(boolean b) 
		{
		useRangeFromMediator = b;
		}

	}
