/*
 * Models one connection between two graph nodes of a sequence diagram and paints its part in one
 * column with an SWT GC. The NodeConnection accessors hold the model data: names, type, source and
 * target nodes, and start and end increments. init supplies the two bend codes that drawSelf
 * reads. drawSelf picks the source code when it is painting the source node's column and the
 * target code otherwise, turns the start increment into a pixel row, then draws line segments and
 * hands arrowheads to drawArrow and extra marks to drawDecoration. The selected flag changes the
 * stroke colour in both drawSelf and drawArrow.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.Increment;
import com.ibm.etools.pd.sd.model.NodeConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;

public class NodeLink implements NodeConnection
{
	private final static String kCBIBMCopyright =
		"Acme Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Labs 2002";
	/**
	 * Bend code drawSelf uses when the column being painted is the source node; the starting value
	 * 26 selects the span-line case.
	 */
	int sourceConnectionType = 26;
	/**
	 * Bend code used for every column other than the source node's, including the target's.
	 */
	int targetConnectionType = 26;
	/**
	 * When true, drawSelf strokes with the selection colour, and drawArrow fills triangles with
	 * it, in place of the connection colour.
	 */
	boolean selected = false;
	/**
	 * Enables the routing that drawSelf computes into _y from the source node's start increment.
	 */
	boolean logRecordConection;



	/**
	 * Sets both bend codes and the log-record flag in one call; without it both codes stay 26 and
	 * the flag stays false.
	 */
	public void init(
		int sourceConnectionType,
		int targetConnectionType,
		boolean logReocrdConnection)
	{
		this.sourceConnectionType = sourceConnectionType;
		this.targetConnectionType = targetConnectionType;
		this.logRecordConection = logReocrdConnection;
	}
	/**
	 * leftPosition is the column's left edge, so the column centre is leftPosition + columnWidth /
	 * 2. Horizontal segments stop at centre minus or plus arrowWidth / 2, which leaves a gap of
	 * arrowWidth around the lifeline. Most even codes draw on the left half and most odd codes on
	 * the right half.
	 */
	public void drawSelf(
		GC gc,
		int columnWidth,
		ColumnNode columnNode,
		int incrementHeight,
		int topPosition,
		int minIncrementTime,
		int arrowWidth,
		int leftPosition)
	{
		// A link appears in two columns, and each column draws its own half, chosen by whether
		// columnNode is the same object as the source node.
		int bendType = targetConnectionType;

		if (columnNode == source)
			bendType = sourceConnectionType;

		// Saved so that the caller's foreground is restored after the switch, whichever case runs.
		Color currentForegroundColor = gc.getForeground();

		// draws the connection
		if (isSelected())
			gc.setForeground(SDDrawUtils.getForegroundSelectedColor());
		else
			gc.setForeground(SDDrawUtils.getConnectionColor());

		// Row of the start increment. For example, topPosition 100, incrementHeight 6, start
		// increment 12 and minIncrementTime 10 give y = 100 + 6 * 2 = 112; a null start increment
		// counts as 0.
		int y =
			topPosition
				+ incrementHeight
					* (this.getStartIncrementValue() - minIncrementTime);

		// _y stays 0 unless this is a log-record link whose target starts at or before the
		// source's start, or at or after the source's end. Cases 2, 3, 22 and 23 read _y == 0 as
		// "no routing", so a computed row of exactly 0 also takes the plain path.
		int _y = 0;
		/* draw nested connections of log records */
		if (logRecordConection
			&& (target.getStartIncrement().getValue()
				<= source.getStartIncrement().getValue()
				|| target.getStartIncrement().getValue()
					>= source.getEndIncrement().getValue()))
		{
			_y =
				topPosition
					+ incrementHeight
						* (source.getStartIncrement().getValue()
							- minIncrementTime);
		}

		// end nested connections of log records
		switch (bendType)
		{
			// Incoming from the left: a line from the column's left edge to just short of the
			// lifeline, then an open arrowhead whose tip points at it.
			case 0 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					0,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			// Mirror of case 0: an incoming line from the right edge with its arrowhead pointing
			// left.
			case 1 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					1,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			// Outgoing on the left half, with no arrowhead; a routed log-record link draws at the
			// source's start row _y in place of y.
			case 2 :
				if (_y == 0)
				{
					gc.drawLine(
						leftPosition + columnWidth / 2 - arrowWidth / 2,
						y,
						leftPosition,
						y);
				}
				else
				{
					gc.drawLine(
						leftPosition + columnWidth / 2 - arrowWidth / 2,
						_y,
						leftPosition,
						_y);
				}
				break;

			// Outgoing on the right half, with no arrowhead, using the same _y rule as case 2.
			case 3 :
				if (_y == 0)
				{
					gc.drawLine(
						leftPosition + columnWidth / 2 + arrowWidth / 2,
						y,
						leftPosition + columnWidth,
						y);
				}
				else
				{
					gc.drawLine(
						leftPosition + columnWidth / 2 + arrowWidth / 2,
						_y,
						leftPosition + columnWidth,
						_y);
				}
				break;

			// Same as case 0, plus a cross drawn by decoration 0.
			case 4 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					0,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				drawDecoration(
					gc,
					0,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth);
				break;

			// Same as case 1, plus a cross drawn by decoration 1.
			case 5 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					1,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				drawDecoration(
					gc,
					1,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth);
				break;

			// Left incoming line that ends in the small offset arrowhead of type 2, drawn above
			// the line.
			case 6 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					2,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;
			// Right incoming line that ends in the offset arrowhead of type 3.
			case 7 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					3,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			// Same as case 0, plus the circle of decoration 2 above the line.
			case 8 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					0,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				drawDecoration(
					gc,
					2,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth);
				break;
			// Same as case 1, plus the circle of decoration 3.
			case 9 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					1,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				drawDecoration(
					gc,
					3,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth);
				break;
			// Left incoming line with a filled triangular head (arrow type 4).
			case 10 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					4,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;
			// Right incoming line with a filled triangular head (arrow type 5).
			case 11 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					5,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;
			// Left incoming line with only the upper wing of the arrowhead (type 6).
			case 12 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				drawArrow(
					gc,
					6,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;
			// Right incoming line with only the upper wing of the arrowhead (type 7).
			case 13 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				drawArrow(
					gc,
					7,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			case 14 : // dotted
	
				// The dot style is switched back to solid before drawArrow runs, so only the shaft
				// is dotted and the head stays solid.
				gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				gc.setLineStyle(SWT.LINE_SOLID);
				drawArrow(
					gc,
					0,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			case 15 : // dotted
			
				// Same as case 14 but coming in from the right edge.
				gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				gc.setLineStyle(SWT.LINE_SOLID);
				drawArrow(
					gc,
					1,
					columnWidth,
					y,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			case 16 : // dotted
			
				// Dotted outgoing line on the left half, with no arrowhead; the style is set back
				// to solid so later drawing is not dotted.
				gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition,
					y);
				gc.setLineStyle(SWT.LINE_SOLID);
				break;

			case 17 : // dotted

				// Dotted outgoing line on the right half, with no arrowhead.
				gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y,
					leftPosition + columnWidth,
					y);
				gc.setLineStyle(SWT.LINE_SOLID);
				break;

			case 19 : // self call

				// A stub runs out to three quarters of the column. The loop back down to the
				// lifeline is completed here only when start and end increments are equal.
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y,
					leftPosition + 3 * columnWidth / 4,
					y);
				if (getStartIncrementValue() == getEndIncrementValue())
				{
					// A loop half an increment tall: down, back to the lifeline, and an arrowhead
					// at y + incrementHeight / 2.
					gc.drawLine(
						leftPosition + 3 * columnWidth / 4,
						y,
						leftPosition + 3 * columnWidth / 4,
						y + incrementHeight / 2);
					gc.drawLine(
						leftPosition + 3 * columnWidth / 4,
						y + incrementHeight / 2,
						leftPosition + columnWidth / 2 + arrowWidth / 2,
						y + incrementHeight / 2);
					drawArrow(
						gc,
						1,
						columnWidth,
						y + incrementHeight / 2,
						incrementHeight,
						arrowWidth,
						leftPosition);
				}
				break;

			case 20 : // dotted bender
			    // Dotted left loop that starts half an increment above y, runs out to a quarter of
			    // the column, drops to y, and returns to the lifeline with a solid open arrowhead.
			    gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(leftPosition + columnWidth / 2
											- arrowWidth / 2,
											y - incrementHeight / 2,
							leftPosition + columnWidth / 4,
							y - incrementHeight / 2);
				gc.drawLine(leftPosition + columnWidth / 4,
								  y - incrementHeight / 2 ,
					            leftPosition + columnWidth / 4,
					            y);
				gc.drawLine(leftPosition + columnWidth / 4, 
								  y,
								  leftPosition + columnWidth / 2
								  - arrowWidth / 2,
								  y);
				gc.setLineStyle(SWT.LINE_SOLID);
				drawArrow(
							gc,
							0,
							columnWidth,
							y,
							incrementHeight,
							arrowWidth,
							leftPosition);
				break;			
			case 21 :
			
			    // Mirror of case 20 on the right half, turning at three quarters of the column.
			    gc.setLineStyle(SWT.LINE_DOT);
				gc.drawLine(leftPosition + columnWidth  / 2 + arrowWidth / 2,
											y - incrementHeight / 2, 
							leftPosition + 3 * columnWidth / 4,
							y - incrementHeight / 2);
				gc.drawLine(leftPosition + 3 * columnWidth / 4,
								  y - incrementHeight / 2,
								  leftPosition + 3 * columnWidth / 4,
								  y);
				gc.drawLine(leftPosition + 3 * columnWidth / 4,
								  y,
								  leftPosition + columnWidth / 2 + arrowWidth / 2,
								  y);
				gc.setLineStyle(SWT.LINE_SOLID);
				drawArrow(
							gc,
							1,
							columnWidth,
							y,
							incrementHeight,
							arrowWidth,
							leftPosition);
				break;
			case 18 : // self call

				// Self call on the left half: out to a quarter of the column, down half an
				// increment, back in with an arrowhead. For example, columnWidth 80 and
				// leftPosition 0 turn at x = 20.
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition + columnWidth / 4,
					y);
				gc.drawLine(
					leftPosition + columnWidth / 4,
					y,
					leftPosition + columnWidth / 4,
					y + incrementHeight / 2);
				gc.drawLine(
					leftPosition + columnWidth / 4,
					y + incrementHeight / 2,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y + incrementHeight / 2);
				drawArrow(
					gc,
					0,
					columnWidth,
					y + incrementHeight / 2,
					incrementHeight,
					arrowWidth,
					leftPosition);
				break;

			case 27 :
				gc.drawLine(
					leftPosition,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y);
				
				// The "?" label sits one and a half arrowWidths left of centre and three quarters
				// of an increment above the line.
				gc.drawString(
					"?",
					leftPosition + columnWidth / 2 - 3 * arrowWidth / 2,
					y - 3 * incrementHeight / 4);
				break;
				
			case 28 :
				gc.drawLine(
					leftPosition + columnWidth,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y);
				// The right-hand "?" is offset by 3 * arrowWidth / 4 rather than the 3 *
				// arrowWidth / 2 of case 27, so the two labels are not exact mirrors.
				gc.drawString(
					"?",
					leftPosition + columnWidth / 2 + 3 * arrowWidth / 4,
					y - 3 * incrementHeight / 4);
				break;
				
			case 22 :
				// draws the broken connection
				if (_y == 0) {
					// Unrouted: a plain left incoming line, as in case 0.
					gc.drawLine(leftPosition,
									  y,
									  leftPosition + columnWidth / 2 - arrowWidth / 2,
						              y);
				}else{
					// Routed: horizontal at the source's start row to one eighth of the column,
					// vertical to y, then horizontal in. For example, columnWidth 80 and
					// leftPosition 0 bend at x = 10. The last segment ends at centre - arrowWidth,
					// not centre - arrowWidth / 2.
					gc.drawLine(leftPosition,
									  _y,
									  leftPosition + columnWidth / 8,
									  _y);
					gc.drawLine(leftPosition + columnWidth / 8,
									  _y,
									  leftPosition + columnWidth / 8,
									  y);
					gc.drawLine(leftPosition + columnWidth / 8,
									  y,
									  leftPosition + columnWidth / 2 - arrowWidth,
									  y);
				}
				drawArrow(gc,
							0,
							columnWidth,
							y,
							incrementHeight,
							arrowWidth,
							leftPosition);
				break;
			case 23 :
				// draws the nested connection
				if (_y == 0) {
					// Unrouted: a plain right incoming line, as in case 1.
					gc.drawLine(leftPosition + columnWidth,
									  y,
									  leftPosition + columnWidth / 2 + arrowWidth / 2,
									  y);
				}else {
					// Routed mirror of case 22, bending at seven eighths of the column (x = 70 for
					// columnWidth 80).
					gc.drawLine(leftPosition + columnWidth,
									  _y,
									  leftPosition + 7 * columnWidth / 8,
									  _y);
					gc.drawLine(leftPosition + 7 * columnWidth / 8,
									  _y,
									  leftPosition + 7 * columnWidth / 8,
									  y);
					gc.drawLine(leftPosition + 7 * columnWidth / 8,
									  y,
									  leftPosition + columnWidth / 2 + arrowWidth / 2,
									  y);
				}
				drawArrow(gc,
							1,
							columnWidth,
							y,
							incrementHeight,
							arrowWidth,
							leftPosition);
				break;

			case 26: // span line
				// only when the invocation spans several increments
				if (getStartIncrementValue() != getEndIncrementValue()) { 
					// Example: top 100, height 6, start 12, end 15 and min 10 give y = 112 and
					// lineFinishY = 130. The vertical runs at three quarters of the column, and
					// the return line sits at lineFinishY.
					int lineFinishY = topPosition
						+ incrementHeight
							* (getEndIncrementValue() - minIncrementTime);
					gc.drawLine(
						leftPosition + 3 * columnWidth / 4,
						y,
						leftPosition + 3 * columnWidth / 4,
						lineFinishY);
					gc.drawLine(
						leftPosition + 3 * columnWidth / 4,
						lineFinishY,
						leftPosition + columnWidth / 2 + arrowWidth / 2,
						lineFinishY);
					// The arrowhead is placed at y + incrementHeight / 2, half an increment below
					// the start, not on the lineFinishY return line.
					drawArrow(
						gc,
						1,
						columnWidth,
						y + incrementHeight / 2,
						incrementHeight,
						arrowWidth,
						leftPosition);
				}
				break;		
				
		default :
			// Codes 24, 25 and any value outside the cases above print this message and draw
			// nothing.
			System.out.println("WRONG INDEX FOR LINK!!!!!");
			break;
		}

		// Restores the foreground that was saved before the switch.
		gc.setForeground(currentForegroundColor);
		currentForegroundColor.dispose();
	}
	/**
	 * Draws the head at the column centre: types 0, 2, 4 and 6 sit left of the lifeline, types 1,
	 * 3, 5 and 7 sit right of it. For example, leftPosition 0, columnWidth 80 and arrowWidth 6 put
	 * the type 0 tip at x = 37, with its wings back at x = 31 and at y minus and plus
	 * incrementHeight / 2.
	 */
	private void drawArrow(
		GC gc,
		int arrowType,
		int columnWidth,
		int y,
		int incrementHeight,
		int arrowWidth,
		int leftPosition)
	{
		switch (arrowType)
		{
			case 0 :
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
					y - incrementHeight / 2);
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
					y + incrementHeight / 2);
				break;
			case 1 :
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
					y - incrementHeight / 2);
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
					y + incrementHeight / 2);
				break;
			case 4 :
				// The outline is drawn first, then the same triangle is filled using the
				// background colour, which SWT uses for fill operations.
				gc.drawPolygon( new int[]{
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
					y + incrementHeight / 2,
					leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
					y - incrementHeight / 2});
				// The fill triangle's tip is one pixel further right than the outline's.
				int[] vector=new int[]{					leftPosition + columnWidth / 2 - arrowWidth / 2 + 1,
									y,
									leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
									y + incrementHeight / 2,
									leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
									y - incrementHeight / 2};
				if (isSelected())
					gc.setBackground(
						SDDrawUtils.getForegroundSelectedColor());
				else
					gc.setBackground(SDDrawUtils.getConnectionColor());
					
				gc.fillPolygon( vector);
				
				// Resets the background to the shared white, not to the colour the GC had before
				// this call.
				gc.setBackground(
					SDDrawUtils.getBackgroundColor());
				break;
			case 5 :
	
				// Right-pointing-in mirror of type 4; here the outline and fill triangles share
				// identical points.
				gc.drawPolygon( new int[]{
							leftPosition + columnWidth / 2 + arrowWidth / 2,
							y,
							leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
							y + incrementHeight / 2,
							leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
							y - incrementHeight / 2});
				int[] vector1=new int[]{leftPosition + columnWidth / 2 + arrowWidth / 2,
									y,
									leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
									y + incrementHeight / 2,
									leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
									y - incrementHeight / 2};
				
				if (isSelected())
						gc.setBackground(
							SDDrawUtils.getForegroundSelectedColor());
					
				else
					gc.setBackground(SDDrawUtils.getConnectionColor());
				 
				 
			 
				gc.fillPolygon(vector1);
			 
				 gc.setBackground(
					 SDDrawUtils.getBackgroundColor());
				 break;
			case 6 :
				// Only the upper wing of the type 0 head is drawn.
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 - arrowWidth / 2 - arrowWidth,
					y - incrementHeight / 2);
				break;
			case 7 :
				// Only the upper wing of the type 1 head is drawn.
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y,
					leftPosition + columnWidth / 2 + arrowWidth / 2 + arrowWidth,
					y - incrementHeight / 2);
				break;
			case 2 :
				// Draws a short shaft a third of an increment above y, from the lifeline gap out
				// to centre - 2 * arrowWidth, then two strokes back toward centre - arrowWidth.
				// This forms a small head pointing away from the lifeline.
				gc.drawLine(
					leftPosition + columnWidth / 2 - arrowWidth / 2,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 - 2 * arrowWidth,
					y - incrementHeight / 3);
				gc.drawLine(
					leftPosition + columnWidth / 2 - 2 * arrowWidth,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 - arrowWidth,
					y - incrementHeight / 2);
				gc.drawLine(
					leftPosition + columnWidth / 2 - 2 * arrowWidth,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 - arrowWidth,
					y - incrementHeight / 6);
				break;
			case 3 :
				// Mirror of type 2 on the right, with the small head pointing right.
				gc.drawLine(
					leftPosition + columnWidth / 2 + arrowWidth / 2,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 + 2 * arrowWidth,
					y - incrementHeight / 3);
				gc.drawLine(
					leftPosition + columnWidth / 2 + 2 * arrowWidth,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 + arrowWidth,
					y - incrementHeight / 2);
				gc.drawLine(
					leftPosition + columnWidth / 2 + 2 * arrowWidth,
					y - incrementHeight / 3,
					leftPosition + columnWidth / 2 + arrowWidth,
					y - incrementHeight / 6);
				break;
			default :
				System.out.println("WRONG INDEX FOR ARROW!!!!!");
		}
	}

	/**
	 * Unlike drawArrow, this takes no leftPosition, so every x here is measured from the GC's
	 * origin rather than from the column's left edge.
	 */
	private void drawDecoration(
		GC gc,
		int decorationType,
		int columnWidth,
		int y,
		int incrementHeight,
		int arrowWidth)
	{
		switch (decorationType)
		{
			case 0 :
				// Type 0 is an X. For example, columnWidth 80 and arrowWidth 8 give x from 40 - 12
				// - 3 = 25 to 40 - 20 - 3 = 17, spanning a full increment height.
				gc.drawLine(
					columnWidth / 2 - 3 * arrowWidth / 2 - 3 * arrowWidth / 8,
					y - incrementHeight / 2,
					columnWidth / 2 - 5 * arrowWidth / 2 - 3 * arrowWidth / 8,
					y + incrementHeight / 2);
				gc.drawLine(
					columnWidth / 2 - 3 * arrowWidth / 2 - 3 * arrowWidth / 8,
					y + incrementHeight / 2,
					columnWidth / 2 - 5 * arrowWidth / 2 - 3 * arrowWidth / 8,
					y - incrementHeight / 2);
				break;
			case 1 :
				// Type 1 is the mirrored X, at x 55 to 63 for the same sizes.
				gc.drawLine(
					columnWidth / 2 + 3 * arrowWidth / 2 + 3 * arrowWidth / 8,
					y - incrementHeight / 2,
					columnWidth / 2 + 5 * arrowWidth / 2 + 3 * arrowWidth / 8,
					y + incrementHeight / 2);
				gc.drawLine(
					columnWidth / 2 + 3 * arrowWidth / 2 + 3 * arrowWidth / 8,
					y + incrementHeight / 2,
					columnWidth / 2 + 5 * arrowWidth / 2 + 3 * arrowWidth / 8,
					y - incrementHeight / 2);
				break;
			case 2 :
				// Circle of diameter 3 * incrementHeight / 4, set above the line. For example,
				// columnWidth 80 and incrementHeight 6 give a left edge at 30 - 4 = 26, a top at y
				// - 7 and a size of 4, after integer division.
				gc.drawOval(
					3 * columnWidth / 8 - 3 * incrementHeight / 4,
					y - incrementHeight - 1,
					3 * incrementHeight / 4,
					3 * incrementHeight / 4);
				break;
			case 3 :
				// Right-side circle, starting at five eighths of the column.
				gc.drawOval(
					5 * columnWidth / 8,
					y - incrementHeight - 1,
					3 * incrementHeight / 4,
					3 * incrementHeight / 4);
				break;
			default :
				System.out.println("WRONG INDEX FOR DECORATION!!!!!");
		}
	}
	/**
	 * Returns the flag set by init that turns on log-record routing in drawSelf.
	 */
	public boolean isLogRecordConection() {
		return logRecordConection;
	}
	// NodeConnection interface implementation
	private String name = null;
	private String shortName = null;
	private String secondaryName = null;
	/**
	 * Stored and returned only; drawSelf draws from the bend codes, not from this value.
	 */
	private int type = 0;
	/**
	 * Its value is what places the link vertically in drawSelf.
	 */
	private Increment startIncrement = null;
	private Increment endIncrement = null;
	private GraphNode source;
	private GraphNode target;

	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getName()
	 */
	public String getName()
	{

		return name;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setName(java.lang.String)
	 */
	public void setName(String name)
	{

		this.name = name;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getShortName()
	 */
	public String getShortName()
	{

		return shortName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setShortName(java.lang.String)
	 */
	public void setShortName(String shortName)
	{

		this.shortName = shortName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getSecondaryName()
	 */
	public String getSecondaryName()
	{

		return secondaryName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setSecondaryName(java.lang.String)
	 */
	public void setSecondaryName(String secondaryName)
	{

		this.secondaryName = secondaryName;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getType()
	 */
	public int getType()
	{

		return type;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setType(int)
	 */
	public void setType(int type)
	{

		this.type = type;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getStartTime()
	 */
	public double getStartTime()
	{

		return 0;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setStartTime(double)
	 */
	public void setStartTime(double startTime)
	{

		// The source node and its graph must already be set, because the time is turned into an
		// Increment by the source's graph.
		this.startIncrement = 
						getSource().getGraph().addIncrementAppendDup(startTime);
	}
	/**
	 * Sets the increment directly, without going through the source node's graph.
	 */
	public void setStartIncrement(Increment startIncrement) {
		this.startIncrement = startIncrement;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getEndTime()
	 */
	public double getEndTime()
	{

		// Returns 0 whatever was passed to setEndTime, because only the derived Increment is
		// stored.
		return 0;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setEndTime(double)
	 */
	public void setEndTime(double endTime)
	{

		// Like setStartTime, this needs the source node to be set first.
		this.endIncrement = 
						getSource().getGraph().addIncrementAppendDup(endTime);
	}
	public void setEndIncrement(Increment endIncrement) {
		 this.endIncrement = endIncrement;
	}
	 

	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getStartIncrement()
	 */
	public Increment getStartIncrement()
	{
		return startIncrement;
	}
	/**
	 * A null increment counts as 0, so drawSelf still computes a row; that row is at or above
	 * topPosition whenever minIncrementTime is positive.
	 */
	public int getStartIncrementValue(){
		if(startIncrement!=null)
			return startIncrement.getValue();
		else {
			return 0;
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getEndIncrement()
	 */
	public Increment getEndIncrement()
	{

		return endIncrement;
	}
	/**
	 * A null end increment gives 0 here, so the span line in case 26 and the loop in case 19
	 * compare against 0.
	 */
	public int getEndIncrementValue(){
		if(endIncrement!=null)
			return endIncrement.getValue();
		else {
			return 0;
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getSource()
	 */
	public GraphNode getSource()
	{

		return source;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setSource(com.ibm.etools.pd.sd.model.GraphNode)
	 */
	public void setSource(GraphNode source)
	{

		this.source = source;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getTarget()
	 */
	public GraphNode getTarget()
	{

		return target;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setTarget(com.ibm.etools.pd.sd.model.GraphNode)
	 */
	public void setTarget(GraphNode target)
	{

		this.target = target;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#getUserArea()
	 */
	public Object getUserArea()
	{

		// Always returns null; setUserArea discards its argument.
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.pd.sd.model.NodeConnection#setUserArea(java.lang.Object)
	 */
	public void setUserArea(Object userArea)
	{

	}

	/**
	 * @param selected
	 *            The selected to set.
	 */
	public void setSelected(boolean selected)
	{
		// Takes effect on the next drawSelf call.
		this.selected = selected;
	}
	/**
	 * @return Returns the selected.
	 */
	public boolean isSelected()
	{
		return selected;
	}

}
