/*
 * Lays out an icon-text object as a float: it sizes the object, builds three nested boxes (margin,
 * border and content), places them in the float context according to the style's position type,
 * and then adds the icon boxes. The marginBox, borderBox and contentBox fields are reused across
 * calls, and their children are cleared each time. borderBox goes into the fragments list and the
 * other two go into the optional fragments list, where insertIcon later puts the icon boxes ahead
 * of them.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

class IconTextObjectFloatLayout extends IconTextObjectLayout {

	protected void layout() {
		// This placeholder matches neither 5 nor 6, so an object with no style gets no float
		// placement below.
		int POSITION_TYPE = 12345678;
		Style style = flowFigure.getStyle();
		if (style != null)
			POSITION_TYPE = style.getPositionType();
		// calculateSize must run first, because getObjectWidth and getObjectHeight below return
		// the sizes it computes.
		calculateSize();
		setupSpacing();
		setupClearMode();

		ICssFigure f;	
		try {
			f = (ICssFigure)flowFigure;
		}
		catch (ClassCastException e) {
			f = null;
		}
		if (f != null) {
			List l = ((IFlowFigure)f).getFragments();
			// Both lists are emptied so that repeated layouts do not pile up boxes; if context is
			// null they stay empty, and insertIcon then returns early.
			l.clear();
			List ll = f.getOptionalFragments();
			ll.clear();
			if (context != null) {
				int iWidth = getObjectWidth();
				int iHeight = getObjectHeight();
				int topMargin = f.getTopMargin();
				int bottomMargin = f.getBottomMargin();
				int leftMargin = f.getLeftMargin();
				int rightMargin = f.getRightMargin();
				// Each side's value is its spacing minus its padding; for example, left spacing 5
				// and left padding 2 give 3.
				int topPadding = f.getTopSpacing() - f.getTopPadding();
				int bottomPadding = f.getBottomSpacing() - f.getBottomPadding();
				int leftPadding = f.getLeftSpacing() - f.getLeftPadding();
				int rightPadding = f.getRightSpacing()- f.getRightPadding();
	
				if (marginBox == null) {
					marginBox = new OffsetBox();
					((BlockInfo)marginBox).setOwner(flowFigure);
				}
				else {
					if (((CompositeBox)marginBox).children != null)
						((CompositeBox)marginBox).children.clear();
				}
			
				if (borderBox == null) {
					borderBox = new OffsetBox();
					((BlockInfo)borderBox).setOwner(flowFigure);
					((BlockInfo)borderBox).setBorder(15, true);
				}
				else {
					if (((CompositeBox)borderBox).children != null)
						((CompositeBox)borderBox).children.clear();
					((BlockInfo)borderBox).setBorder(15, true);
				}
				
				if (contentBox == null) {
					contentBox = new BlockInfo();
					contentBox.setOwner(flowFigure);
				}
					
				// For example, a width of 60 with 3 on each side gives a margin box 66 wide;
				// margins of 4 and 4 leave a border box 58 wide.
				marginBox.width = iWidth + leftPadding + rightPadding;
				marginBox.height = iHeight + topPadding + bottomPadding;
			
				borderBox.width = marginBox.width - (leftMargin+rightMargin);
				borderBox.height = marginBox.height - (topMargin+bottomMargin);
	
				contentBox.width = iWidth;
				contentBox.height = iHeight;
					
				ICssFloatContext floatContext = context.getFloatContext();
				if (floatContext != null) {
					// Under any other position type, marginBox keeps its previous x and is not
					// registered as a float.
					marginBox.y = context.getNextY(true);
					if (POSITION_TYPE==5) {
						marginBox.x = floatContext.getLeft(marginBox.y);
						floatContext.addFloat(marginBox, 1);
						context.checkAttachFloat(floatContext);
					}
					else if (POSITION_TYPE==6) {
						// Right-aligned and clamped at 0: with getRight 300 and width 66, x is
						// 234; with width 400, x would be -100, which is clamped to 0.
						if (context.expandWidth())
							marginBox.x = Math.max(0, floatContext.getRight(marginBox.y) - marginBox.width);
						else
							marginBox.x = Math.max(0, floatContext.getLeft(marginBox.y));							
						floatContext.addFloat(marginBox, 2);
						context.checkAttachFloat(floatContext);
					}
					borderBox.x = marginBox.x + leftMargin;
					borderBox.y = marginBox.y + topMargin;
	
					contentBox.x = marginBox.x + leftPadding;
					contentBox.y = marginBox.y + topPadding;
								
					((CompositeBox)borderBox).add(contentBox);
					((CompositeBox)marginBox).add(borderBox);
	
					ll.add(contentBox);
					// borderBox is the first fragment, so insertIcon moves the icon to its origin.
					l.add(borderBox);
					ll.add(marginBox);
				}
			}
		}

		insertIcon();
	}
}
