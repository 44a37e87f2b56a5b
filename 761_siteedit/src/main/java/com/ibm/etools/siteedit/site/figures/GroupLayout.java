package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.FigureUtilities;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.XYLayout;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.Iterator;
import java.util.List;

/**
 * A layout for group figures
 */
public class GroupLayout extends XYLayout {

	private static int offsetX = 10;
	private static int offsetY = 10;
	private static int offsetX2 = 5;

	/**
	 * Calculate the preferred size of the figure.
	 */
	protected Dimension calculatePreferredSize(IFigure f) {

		Dimension size = new Dimension();
		// The 50x40 base is kept even with no children, and child widths are added on top of the
		// 50.
		size.width = 50;
		size.height = 40;
		
		int LAYOUT_HEIGHT = 40;							// layout height
		
		if ( f instanceof GroupFigure){		

			GroupFigure gf = (GroupFigure)f;
			
			PageFigureUtilities pageUtil = new PageFigureUtilities();
			int nameWidth = 0;					// Width of the name strings for this figure
			int nameHeight = 0;					// Height of the name strings for this figure;
	
			int height = 0;

			String txt = gf.getTitle();
				
			nameWidth = FigureUtilities.getTextWidth( txt, gf.getFont());		// get the width of the name
			// The measured title size is stored on the figure so paintFigure can place the text
			// box.
			nameHeight = FigureUtilities.getTextExtents( txt, gf.getFont()).height;		// get the height of the name
			((NodeFigure)gf).setTextSize(nameWidth,nameHeight);

			List l2 = gf.getChildren();
			int childCount = l2.size();
			// let the children compute their sizes first
			for ( int j=0 ; j<childCount; j++){
				IFigure cFig = (IFigure)l2.get(j);
				// Called only for its side effect, so each child has computed its size before
				// bounds are read below.
				cFig.getPreferredSize();
			}
			
			// deal with the children - need bounds info
			if ( childCount > 0 ){
					
				Rectangle r = null;
				IFigure cFig = null;

				// need to count up the whole length of the children
				for ( int i=0; i<childCount; i++ ){
						
					cFig = (IFigure)l2.get(i);		
		
					boolean add = true;
					// Grippers take no space in the group's size.
					if ( cFig instanceof GripFigure ){
						add = false;
					}
						
					if ( add == true ){

						int childWidth = 0;
						int childHeight = 0;
												
						if ( cFig instanceof PageFigure ){
					
							NodeFigure nf = (PageFigure)cFig;
							nf.setDescendantBounds(nf.calcDescendantBounds());
							r = nf.getDescendantBounds();
						} else if ( cFig instanceof GroupFigure ){
							GroupFigure tf = (GroupFigure)cFig;	
							r = tf.getBounds();							
						}

						// If a child is neither a PageFigure nor a GroupFigure, r still holds the
						// previous child's bounds, or is null for the first.
						childWidth = r.width;
						size.width = size.width + childWidth;
							
						// Each child adds 40 below it. The tallest child plus 40 sets the height,
						// which is never less than 40.
						childHeight = r.height + LAYOUT_HEIGHT;
						height = Math.max ( height, childHeight );	
						
					} // dont add
				} // next
				height = Math.max(height, LAYOUT_HEIGHT);

				size.height = height;

			}
				
			if ( nameWidth > size.width ){		// if the name is wider than the children
				// Widened only when the title is wider than the base plus the children; adds 3
				// pixels of slack.
				size.width = nameWidth + 3;
			}
						
		}

		return size;
	}


	public void layout(IFigure parent){

		Point offset = parent.getClientArea().getLocation();

		int offset2 = 0;
	
		offset.x = offset.x - offset2;
		int nodeX = offset.x;
		int tmpOffset = offset2;
		
		// Children start 20 below the client area's top.
		int nodeY = offset.y + 20;
				
		for (Iterator it = parent.getChildren().iterator(); it.hasNext();) {
			IFigure child = (IFigure)it.next();
			
			if ( child instanceof GroupFigure ){
				
				GroupFigure pf = (GroupFigure)child;

				// don't force the group figure - leave it in charge
				pf.setSize(((NodeFigure)pf).getDescendantBounds().getSize());
			} else if ( child instanceof PageFigure ){
				
				PageFigure pf = (PageFigure)child;
				Dimension dim = pf.getChildrenSize();
				Dimension pfPfferred = pf.getPreferredSize();

				// calc the particular x offset for this child
				int diff = 0;
				int pfirstX = 0;

				// centre the child over the width of its subtree
				diff = dim.width - pfPfferred.width;
				
				int ahala = diff/2;
				// The child is centred over its subtree with an extra 25 indent. For example, a
				// subtree 200 wide and a child 60 wide give diff 140 and ahala 70, so x = offset +
				// previous widths + 95.
				pfirstX = offset.x + tmpOffset + 25 + ahala;
					
				int sxa = pfirstX;		// x of the child
				Point sloc = new Point();
				sloc.x = sxa;
				sloc.y = nodeY;
				
				pf.setSize(pfPfferred);
				pf.setLocation(sloc);
								
				// Advances by the whole subtree width so the next sibling starts after it.
				tmpOffset = tmpOffset + dim.width;
			}
		}
	}
}
