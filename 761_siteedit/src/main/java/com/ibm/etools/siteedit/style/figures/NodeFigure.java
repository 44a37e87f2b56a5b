/*
 * Abstract base for style-tree figures. It holds title, layout and style strings, the selected,
 * shown and show-text flags, and cached geometry. calcChildrenSize and calcDescendantBounds derive
 * geometry from the current bounds of the children. The layouts store the descendant result
 * through setDescendantBounds and later read it, and the children size, back when sizing and
 * placing figures.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.style.editor.StylePreferenceManager;

import java.util.List;

public abstract class NodeFigure extends Figure
{
	/**
	 * Cached union of this figure's bounds and its visible children's bounds; it is stale until a
	 * layout stores a new value.
	 */
	protected Rectangle descendantBounds = new Rectangle();
	/**
	 * Union of all children's bounds, hidden children included; when there are no children it is
	 * reset to an empty rectangle at the origin.
	 */
	protected Rectangle childrenBounds = new Rectangle();
	/**
	 * Width and height of the band this figure and its visible children take up, as computed by
	 * calcChildrenSize.
	 */
	protected Dimension childrenSize = new Dimension(0,0);
	protected Point topLeftPos;
	protected String title;
	protected String layout;
	protected String style;	
	protected boolean bSelected;
	protected boolean bShown;
	protected boolean bShowText;
	protected Dimension textSize = new Dimension(); //textWidth,textHeight
	private StylePreferenceManager prefMgr = StylePreferenceManager.getInstance();

	/**
	 * Width is the sum of the visible children's widths plus 10 each, but at least this figure's
	 * width plus 10. Height is this figure's height, plus 40 if there are any children, plus the
	 * tallest visible child. For example, own size 50x30 with children of 40x20 and 60x25 gives
	 * width 120 and height 95.
	 */
	public void calcChildrenSize()
	{
		childrenSize.width=0;
		childrenSize.height=((Figure)this).getSize().height;
		
		int iMaxHeight=0;
		
		List children = ((Figure)this).getChildren();
		int iNum = children.size();
		
		if (iNum>0)
			childrenSize.height+=40;
		
		childrenBounds.setSize(0,0);
		childrenBounds.setLocation(0,0);
		
	
		for (int i=0 ; i<iNum; i++)
		{
			IFigure childfig = (IFigure)children.get(i);

			Rectangle r = childfig.getBounds();
			// The first child's bounds are copied rather than stored, so the union below never
			// changes that child's own rectangle.
			if (i==0)
				childrenBounds = r.getCopy();
			else
				childrenBounds.union(r.getCopy());
		
			if (childfig.isVisible()){
				childrenSize.width+=(childfig.getSize().width+10);
				iMaxHeight=Math.max(iMaxHeight, childfig.getSize().height);
			}
		}
		// A figure whose children are all hidden or absent still reports its own width plus 10.
		childrenSize.width=Math.max(childrenSize.width, ((Figure)this).getSize().width+10);
		childrenSize.height+=iMaxHeight;

	}

	/**
	 * The result starts from a copy of this figure's bounds, so it is never smaller than the
	 * figure itself.
	 */
	public Rectangle calcDescendantBounds()
	{
		Rectangle rect;
	
		Rectangle temprect = new Rectangle();

		Figure.FigureIterator iter = new Figure.FigureIterator(this);
		Rectangle r;
		rect = ((Figure)this).getBounds().getCopy();
		while(iter.hasNext())
		{
				IFigure figure = iter.nextFigure();
				if (figure.isVisible() )
				{
					Object obj = null;
					// PropFigure children contribute their cached descendant bounds, so nested
					// subtrees are counted only as far as those caches were last refreshed.
					if (figure instanceof PropFigure)
						r = ((PropFigure)figure).getDescendantBounds();
					else
						r = figure.getBounds();
					
					 rect.union(r);
				}
		}
		return rect;
	}

	public void setTitle(String str){title = str ;}

	public String getTitle(){return title;}

	public void setLayout(String s){layout = s ;}

	public String getLayout(){return layout;}

	public void setStyle(String s){style = s ;}

	public String getStyle(){return style;}

	public Rectangle getChildrenBounds() {return childrenBounds; }
	
	public Dimension getChildrenSize(){ return childrenSize; } //w, h

	public Rectangle getDescendantBounds() { return descendantBounds;}
	
	public Point getTopLeftPos(){return topLeftPos;}

	public boolean Selected(){return bSelected;}
	
	public void Selected(boolean b){bSelected = b;}

	/**
	 * Stores the given object itself, so later changes to it by the caller show through here.
	 */
	public void setChildrenSize(Dimension dim){ childrenSize = dim; }

	public void setDescendantBounds(Rectangle rect) { descendantBounds = rect; }
	
	public void setTopLeftPos(Point p){ topLeftPos = p; }

	public boolean Shown(){return bShown;}

	public void Shown(boolean b){bShown = b;}

	public boolean ShowText(){return bShowText;}	
	
	public void ShowText(boolean b){bShowText = b;}	
	
	public Dimension getTextSize(){return this.textSize;}
	
	public void setTextSize(Dimension d){this.textSize = d;}
	
	/**
	 * Changes the existing textSize in place, whereas the Dimension overload replaces the
	 * reference.
	 */
	public void setTextSize(int param1,int param2){
		textSize.width = param1;
		textSize.height = param2;
	}	
}
