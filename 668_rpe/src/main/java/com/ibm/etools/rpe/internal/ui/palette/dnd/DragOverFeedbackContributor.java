/*
 * Decides where a dragged item would land relative to the node under the cursor and returns that
 * as a DragOverFeedback, or null. getFeedback first tries contributor-supplied specialized actions
 * whose area holds the cursor. Next it inserts inside the target when the cursor is clear of the
 * target's edge margin and the target accepts children. Otherwise it recurses in parent mode to
 * place the item before or after the target, climbing past ancestors that refuse children.
 * Actions, child acceptance and orientation are all asked of the project's node edit contributors,
 * each set up with the editor first.
 */
package com.ibm.etools.rpe.internal.ui.palette.dnd;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.extension.SpecializedAction;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.ui.DesignPaneController;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.Iterator;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Node;

/**
 * DragOverFeedbackContributor computes the feedback displayed to the user to help in
 * inserting nodes via dnd.
 */

public class DragOverFeedbackContributor
{
	// this contributor handles any case
	public boolean isHandledCase(DragOverData dragOverData)
	    {
		return true;
	    }
	/**
	 * Edge margin as a percentage of the target's height (vertical) or width (horizontal);
	 * MARGIN_LIMIT_PIXELS caps it.
	 */
	public static final int MARGIN_PERCENTAGE = 5; 
	public static final int MARGIN_LIMIT_PIXELS = 10;

	/**
	 * Return the current DragOverFeedback object for the handler.
	 * 
	 * @param dragOverData node and cursor position
	 * @param isParentFeedback if true, compute insert before / after feedback within the parent
	 * @return DragOverFeedback
	 */
	public DragOverFeedback getFeedback(DragOverData dragOverData, boolean isParentFeedback)
	{
		if (dragOverData == null || dragOverData.getTargetNode() == null)
			return null;

		// The editor context must be a RichPageEditor, since every path here casts it.
		DesignPaneController controller = ((RichPageEditor) dragOverData.getEditorContext()).getDesignPaneController();
		
		boolean isVerticalOrientation = isVerticalOrientation(dragOverData);

		//get the bounds for the target node
		Rectangle targetNodeBoundsRectangle = dragOverData.getTargetBoundingRectangle();
		
		Point xyLoc = dragOverData.getCursorPosition();
		
		// feedback on the target itself
		if (!isParentFeedback)
		{
			SpecializedAction actions[] = getSpecializedActions(dragOverData);

			int dif = 0;

			Node body = controller.getModelContainer().getBodyEquivalentNode();
			boolean flagIsBody = false;
			if(body != dragOverData.getTargetNode())
				{
				// Integer arithmetic, for example height 80 gives 80*5/100 = 4 px and height 400
				// gives 20, capped to 10; any extent under 20 px gives a zero margin.
				dif = (isVerticalOrientation ? targetNodeBoundsRectangle.height : targetNodeBoundsRectangle.width) * MARGIN_PERCENTAGE/100;
				
				if(dif>MARGIN_LIMIT_PIXELS)
				   dif = MARGIN_LIMIT_PIXELS;
				
				}
			else
				{
				// A negative margin of -20 widens the inside band 20 px beyond the body's edges,
				// and flagIsBody below forces an inside drop even outside that band.
				dif = -MARGIN_LIMIT_PIXELS*2;
				flagIsBody = true;
				}

			if (actions != null)
			{
				for (int i = 0; i < actions.length; i++)
				{
					Rectangle applicableArea = actions[i].getApplicableArea(targetNodeBoundsRectangle);

					// Area edges are inclusive, and the first action whose area holds the cursor
					// wins.
					if (xyLoc.x >= applicableArea.x && xyLoc.x <= applicableArea.x + applicableArea.width && xyLoc.y >= applicableArea.y
					            && xyLoc.y <= applicableArea.y + applicableArea.height)
					    {
						return new DragOverFeedback(dragOverData.getTargetNode(), actions[i]);
					    }
				}
			}

			// insert inside the target when the cursor is away from its edges
			if ((!isVerticalOrientation && xyLoc.x > targetNodeBoundsRectangle.x + dif && xyLoc.x < targetNodeBoundsRectangle.x + targetNodeBoundsRectangle.width - dif)
			            || (isVerticalOrientation && xyLoc.y > targetNodeBoundsRectangle.y + dif && xyLoc.y < targetNodeBoundsRectangle.y + targetNodeBoundsRectangle.height - dif))
			{
				// The band test above uses strict comparisons, so a cursor exactly on target.x +
				// dif counts as the edge, not the inside.
				if (allowsChildren(dragOverData))
				{
					DragOverFeedback df = new DragOverFeedback(dragOverData.getTargetNode(), 4);
					setFeedbackOffset(df, dragOverData);

					return df;
				}
			}
			// The body always takes the drop inside, even when no contributor allows children
			// there.
			if (flagIsBody)
				{
				DragOverFeedback df = new DragOverFeedback(dragOverData.getTargetNode(), 4);
				setFeedbackOffset(df, dragOverData);
				return df;
				}
			
			// Not placeable inside, so the same data is retried in parent mode.
			return getFeedback(dragOverData, true);
		}

		// insert before / after the target within its parent,
		// moving up while the parent does not accept children
		Node parent = dragOverData.getTargetNode().getParentNode();

		// A target with no parent, such as the document node, yields null.
		if (parent != null)
		{
			// Cursor and dragged objects carry over; the parent's bounds come from getNodeBounds
			// and may be null when the parent has no id.
			DragOverData newDragOverData = new DragOverData((RichPageEditor) dragOverData.getEditorContext(), parent, dragOverData.getCursorPosition(), getNodeBounds(parent, dragOverData.getEditorContext()), dragOverData.getDNDObjectList());

			if (!allowsChildren(newDragOverData))
			{
				// The parent becomes the target, so placement ends up before or after the highest
				// ancestor below the nearest ancestor that accepts children, with orientation
				// recomputed for it.
				return getFeedback(newDragOverData, true);
			}
			
			DragOverFeedback feedback;

			// Split at the midpoint, for example horizontal x=10 and width 100: cursor x 59 is
			// before and 60 is after.
			if ((!isVerticalOrientation && xyLoc.x < targetNodeBoundsRectangle.x + (targetNodeBoundsRectangle.width / 2)) || 
					( isVerticalOrientation && xyLoc.y < targetNodeBoundsRectangle.y + (targetNodeBoundsRectangle.height / 2)))
			{
				// insert before
				feedback = new DragOverFeedback(dragOverData.getTargetNode(), (isVerticalOrientation ? 16
				            : 1));
				DnDHandler.correctForRTL(controller, feedback);
			}
			else
			{
				// insert after
				feedback = new DragOverFeedback(dragOverData.getTargetNode(), (isVerticalOrientation ? 32
				            : 2));
				DnDHandler.correctForRTL(controller, feedback);
			}

			return feedback;
			}
		return null;
	}
	
	/**
	 * Only the body gets an offset: its child count minus trailing comments, SCRIPT elements and
	 * whitespace-only text, so the drop lands ahead of them.
	 */
	private void setFeedbackOffset(DragOverFeedback dragOverFeedback, DragOverData dragOverData)
	{
		if(dragOverFeedback.getTargetNode() == ((RichPageEditor)dragOverData.getEditorContext()).getModelContainer().getBodyEquivalentNode())
		{
			// For example a body holding div, a newline text and a script starts at 3; the loop
			// skips script and text and sets offset 1.
			int numChildren = dragOverFeedback.getTargetNode().getChildNodes().getLength();
			Node last = dragOverFeedback.getTargetNode().getLastChild();
			while(last != null && (
					last.getNodeType() == Node.COMMENT_NODE ||
							(last.getNodeType() == Node.ELEMENT_NODE && "SCRIPT".equalsIgnoreCase(last.getNodeName())) ||
									(last.getNodeType() == Node.TEXT_NODE && "".equals(last.getNodeValue().trim())
					) ))
			{
				last = last.getPreviousSibling();
				numChildren--;
			}
			dragOverFeedback.setInsertionOffset(numChildren);
		}
	}	

	/**
	 * The first contributor giving a non-null answer decides; with none, children are refused.
	 */
	private boolean allowsChildren(DragOverData dragOverData)
	{
		Iterator<AbstractNodeEditContributor> nodeEditContributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(dragOverData.getProject()).iterator();
		while(nodeEditContributors.hasNext())
		{
			AbstractNodeEditContributor contributor = nodeEditContributors.next();
			contributor.setup((RichPageEditor)dragOverData.getEditorContext());
			Boolean allowsChildren = contributor.canAllowChildren(dragOverData.getTargetNode(), dragOverData.getDNDObjectList());
			if(allowsChildren != null)
			{
				return allowsChildren.booleanValue();
			}
		}
		return false;
	}
	
	/**
	 * Returns the first non-empty action array from the contributors, or null when none supply
	 * one.
	 */
	private SpecializedAction[] getSpecializedActions(DragOverData dragOverData)
	{
		Iterator<AbstractNodeEditContributor> nodeEditContributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(dragOverData.getProject()).iterator();
		while(nodeEditContributors.hasNext())
		{
			AbstractNodeEditContributor contributor = nodeEditContributors.next();
			contributor.setup((RichPageEditor)dragOverData.getEditorContext());
			SpecializedAction[] actions = contributor.getSpecializedAction(dragOverData.getTargetNode(), dragOverData.getDNDObjectList(), dragOverData.getEditorContext());
			if(actions != null && actions.length > 0)
			{
				return actions;
			}
		}
		return null;		
	}
	
	/**
	 * Vertical if any contributor says so; once one does, later contributors are still set up but
	 * no longer asked.
	 */
	private boolean isVerticalOrientation(DragOverData dragOverData)
	{
		Iterator<AbstractNodeEditContributor> nodeEditContributors = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(dragOverData.getProject()).iterator();
		boolean isVerticalOrientation = false;
		while(nodeEditContributors.hasNext())
		{
			AbstractNodeEditContributor contributor = nodeEditContributors.next();
			contributor.setup((RichPageEditor)dragOverData.getEditorContext());
			isVerticalOrientation = isVerticalOrientation || contributor.isVerticalOrientation(dragOverData.getTargetNode(), dragOverData.getDNDObjectList());
		}
		return isVerticalOrientation;
	}
	
	/**
	 * Returns null when the node has no id.
	 */
	private Rectangle getNodeBounds (Node node, IEditorContext ctx)
    {
		String id = ((RichPageEditor) ctx).getModelContainer().getTransformerManager().getNodeId(node);
    	if (id == null)
    		return null;
    	
    	Rectangle rect = null;
        
        // The script reports x, y, width, height as Doubles, truncated to ints below.
        String getNodePosition = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/utils/GetNodePosition.js", new Object [] {id});
        Object [] res = (Object []) ctx.evaluateScript(getNodePosition);
        if (res != null && res.length == 4) {
        	
            rect = new Rectangle (((Double)res[0]).intValue(), ((Double)res[1]).intValue(),
                                  ((Double)res[2]).intValue(), ((Double)res[3]).intValue());
            // All four equal to -1 maps to the whole design pane overlay.
            if (rect.x == -1 && rect.y ==-1 && rect.width==-1 && rect.height==-1){
                Point size = ((RichPageEditor)ctx).getDesignPaneController().getDesignPane().getOverlay().getSize();
                return new Rectangle(0,0,size.x,size.y);
            }

        }
        else {
            // Any other result shape gives an empty rectangle at the origin.
            rect = new Rectangle(0, 0, 0, 0);
        }
        return rect;
    }
}
