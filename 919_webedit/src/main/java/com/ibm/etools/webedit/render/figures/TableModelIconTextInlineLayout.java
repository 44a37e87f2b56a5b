/*
 * Lays out a table-model icon as a padded box holding the style's first image and, when the style
 * supplies text, a text box to its right. calculateIcon adopts the target figure if none is set,
 * then createIconBox rebuilds the icon box at its previous origin and records that origin.
 * preLayout shifts the children by however far the box has moved since then. flush appends the
 * box's fragments to the figure's optional fragments when the icon is shown.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

class TableModelIconTextInlineLayout extends AbstractTableModelIconLayout {
 private int org_x,org_y;

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.AbstractTableModelIconLayout#flush()
	 */
	protected final void flush() {
		super.flush();
		if( !isShowIcon() ) return;
		ICssFigure fig = null;
		try{
			fig = (ICssFigure)flowFigure;
		}
		catch(ClassCastException e){
		}
		if( fig==null ) return;
		// Nothing is added when the figure has no optional-fragment list or the icon box has no
		// fragments, and entries that are not BlockInfo are skipped.
		List list = fig.getOptionalFragments();
		if( list==null ) return;
		List l = ((CompositeBox)iconOffsetBox).getFragments();
		if( l==null ) return;
		for(int i=0,s=l.size(); i<s; i++){
			BlockInfo f = null;
			try{
				f = (BlockInfo)l.get(i);
			}
			catch(ClassCastException e){
			}
			if( f!=null ) list.add(f);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.AbstractTableModelIconLayout#createIconBox()
	 */
	protected final void createIconBox() {
		ICssFigure fig = null;
		try{
			fig = (ICssFigure)flowFigure;
		}
		catch(ClassCastException e){
		}
		if( fig==null ) return;
		Style style = null;
		try{
			style = fig.getStyle();
		}
		catch(NullPointerException e){
		}
		if( style==null ) return;
		Image icon = style.getImage(0);
		if( icon==null ) return;
		// A fixed 2-pixel margin on each side surrounds the image and text. The box's current
		// position is saved before clearing so the rebuilt box can be moved back to it.
		int t=2,b=2,l=2,r=2;
		int ox=0,oy=0;
		OffsetBox box = iconOffsetBox;
		ox = box.x;oy=box.y;
		box.clear();
		box.x=0;box.y=0;
		box.setOwner(fig);
		OffsetBox ibox = new OffsetBox();
		ibox.setOwner(fig);
		box.add(ibox);

		org.eclipse.swt.graphics.Rectangle bounds = icon.getBounds();
		if( bounds==null ){
			ibox.width = ibox.height = 0;
		}
		else{
			ibox.width = bounds.width;
			ibox.height = bounds.height;
		}
		String alt = style.getText(0);
		TextBox altBox = null;
		if( alt!=null ) {
			Font f = null;
			try{
				f = FlowUtilities.hasNonLatin1(alt) ?
						style.getDefaultCSSFont().getLocaleFont() :
						style.getDefaultCSSFont().getLatin1Font();
			}
			catch(ClassCastException e){
			}
			if( f!=null ){
               Dimension size = FlowUtilities.getStringExtents(alt, f);
               if( size!=null ){
					altBox = new TextBox();
					altBox.setOwner(fig);

					altBox.width = size.width;
					altBox.height = size.height;
					box.add(altBox);
					// Example: a 16x16 image and 40x12 text give a 60x20 box (16+40+2+2 wide,
					// max(16,12)+2+2 high).
					box.width = ibox.width + altBox.width + l + r;
					box.height = Math.max(ibox.height, altBox.height) + t + b;

               }
			}
		}
		if( altBox==null ){
			box.width = ibox.width + l + r;
			box.height = ibox.height + t + b;
		}

		ibox.x = box.x + l;
		// Centres the image vertically inside the inner area; with the example the image y is
		// 0+2+(20-4-16)/2 = 2, and the text y is 2+(16-12)/2 = 4.
		ibox.y = box.y + t + (box.height - t - b - ibox.height) /2;
		if( altBox!=null ){
			altBox.x = ibox.right();
			altBox.y = box.y + t + (box.height - t - b - altBox.height) /2;
		}
		// The box is built at origin (0,0) and then shifted as a whole back to the saved position,
		// which is kept in org_x/org_y for preLayout.
		box.translateRecursive(ox - box.x,oy - box.y);
		org_x = ox;org_y = oy;

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.AbstractTableModelIconLayout#calculateIcon(com.ibm.etools.webedit.render.figures.ICssFigure)
	 */
	protected void calculateIcon(ICssFigure target) {
		if( flowFigure==null ) flowFigure = target;
		createIconBox();
		iconPosition = 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.AbstractTableModelIconLayout#preLayout()
	 */
	protected void preLayout() {
		if( iconOffsetBox!=null ){
			// Offset between the box's current position and the one recorded in createIconBox;
			// BlockInfo children are translated by it so they follow the box when it has moved.
			int x = iconOffsetBox.x - org_x;
			int y = iconOffsetBox.y - org_y;
			if( x!=0 || y!=0){
				List list = ((CompositeBox)iconOffsetBox).children;
				if( list!=null ){
					for(int i=0,s=list.size(); i<s; i++){
						Object o= list.get(i);
						if( o instanceof BlockInfo )
							((BlockInfo)o).translateRecursive(x,y);
					}
				}
			}
		}
		super.preLayout();
	}
}
