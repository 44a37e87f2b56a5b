/*
 * Base figure for a node in the site diagram, holding the layout measurements that tree layout
 * code reads and writes: the area its child figures span, the space the node plus its children
 * need, and its subtree bounds. calcChildrenSize and calcChildrenSize4Vert fill childrenBounds and
 * childrenSize for horizontal and vertical layouts. The connectLine pair draws the elbow connector
 * from this node to one child in the matching orientation, adding an arrowhead when the child is a
 * PageFigure. descendantBounds and topLeftPos are only stored here, and their values arrive
 * through the setters.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.PointList;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;

import java.util.List;

import org.eclipse.swt.graphics.Color;


/**
 *  A NodeFigure represents a XML Element in Site Designer.
 */

  public abstract class NodeFigure extends Figure {
  
    /**
     * Subtree area, which PageFigure uses for hit testing and repainting.
     */
    protected Rectangle descendantBounds = new Rectangle();
    protected Rectangle childrenBounds = new Rectangle(); // children only
    /**
     * Extent of the node plus its children, rewritten in place by the calc methods.
     */
    protected Dimension childrenSize = new Dimension(0, 0);

    protected Point topLeftPos;

    protected java.lang.String title;
    protected String layout;
    protected String style;

    protected boolean bSelected;
    protected boolean bShown; // for aggregation

    protected boolean bShowText; 
    protected Dimension textSize = new Dimension(); 

    private SitePreferenceManager prefMgr = null;

  public NodeFigure() {
    prefMgr = SitePreferenceManager.getInstance();
  }
/**
 *
 */
  public void calcChildrenSize() {
    // In the horizontal layout, the widths of visible children add up with a 5 pixel gap each,
    // only the tallest child adds height, and having any children adds a 24 pixel band.
    childrenSize.width = 0;
    childrenSize.height = getSize().height;

    int maxHeight = 0;

    List myList = getChildren();
    int sz = myList.size();
    if (sz > 0) {
      childrenSize.height += 24;
    }
    childrenBounds.setSize(0, 0);
    childrenBounds.setLocation(0, 0);

    for (int i = 0; i < sz; i++) {
    	
      IFigure fig = (IFigure) myList.get(i);

      Rectangle bd = fig.getBounds();
      // The first child's copied bounds seed the union, so the zeroed origin rectangle is not
      // included; invisible children still widen these bounds, though not the size.
      if ( i == 0 ) {
        childrenBounds = bd.getCopy();
      } else {
        childrenBounds.union(bd.getCopy());
      }
      if (fig.isVisible()) {
        childrenSize.width += fig.getSize().width + 5;
        maxHeight =
          Math.max(maxHeight, fig.getSize().height);
      }
    }
    // For example, own size 80x40 with visible children 60x50 and 70x30 gives width 65+75=140
    // (more than 85) and height 40+24+50=114.
    childrenSize.width =
      Math.max(
        childrenSize.width,
        getSize().width + 5);

    childrenSize.height += maxHeight;
  }
/**
 *
 */
  public void calcChildrenSize4Vert() {
    // In the vertical layout, children stack, each visible one adding its height plus 24, and only
    // the widest adds width, after a 5 pixel gap.
    childrenSize.width = getSize().width;
    childrenSize.height = 0;

    int maxWidth = 0;

    List myList = getChildren();
    int sz = myList.size();
    if (sz > 0) {
      childrenSize.width += 5;
    }
    childrenBounds.setSize(0, 0);
    childrenBounds.setLocation(0, 0);

    for (int i = 0; i < sz; i++) {
      IFigure fig = (IFigure) myList.get(i);

      Rectangle bd = fig.getBounds();
      if ( i == 0 ) {
        childrenBounds = bd.getCopy();
      } else {
        childrenBounds.union(bd.getCopy());
      }
      if (fig.isVisible()) {
        childrenSize.height += fig.getSize().height + 24;
        maxWidth = Math.max(maxWidth, fig.getSize().width);
      }
    }
    // For example, own size 80x40 with children 60x50 and 70x30 gives height 74+54=128 (more than
    // 52) and width 80+5+70=155.
    childrenSize.height =
      Math.max(
        childrenSize.height,
        getSize().height + 12);

    childrenSize.width += maxWidth ;
  }
  
/**
 *
 */
  public Rectangle calcDescendantBounds() {
    Rectangle rect = new Rectangle();
    Figure.FigureIterator iter = new Figure.FigureIterator((IFigure) this);
    // Starting from a copy keeps the result at least as large as this node without altering its
    // own bounds.
    Rectangle minBounds = getBounds().getCopy();
    while (iter.hasNext()) {
      IFigure fig = iter.nextFigure();
      if (fig.isVisible()) {
        Rectangle myBounds = null;
        // Page children contribute their stored subtree bounds, so those must be set before the
        // parent calls this.
        if (fig instanceof PageFigure) {
          myBounds = ((PageFigure) fig).getDescendantBounds();
        } else {
          myBounds = fig.getBounds();
        }
        minBounds.union(myBounds);
      }
    }
    return minBounds;
  
  }
  // draw line 
  public void connectLine(NodeFigure end, Graphics g) // 1 -> 2
  {

    com.ibm.etools.draw2d.geometry.Point p1, p2, p3, p4;

    p1 = this.getLocation();
    p2 = end.getLocation();

    com.ibm.etools.draw2d.geometry.Dimension dim1 = this.getSize();
    com.ibm.etools.draw2d.geometry.Dimension dim2 = end.getSize();
    int w1 = dim1.width / 2;
    PageFigure pf = (PageFigure) this;
    if (pf != null)
        w1 =  pf.getBounds().width/ 2;
    int w2 = dim2.width / 2;
    if ( end instanceof PageFigure) w2 = dim2.width/ 2;

    // The line runs from this node's bottom centre to the child's top centre, with the elbow at
    // half the gap; for example, this node at (100,0) with size 80x40 and a child at (20,100) with
    // width 60 give p1 (140,40), p2 (50,100) and elbow y 70.
    p1 = new Point(p1.x + w1, p1.y + dim1.height);
    p2 = new Point(p2.x + w2, p2.y);
    p3 = new Point(p1.x, (p1.y + p2.y) / 2);
    p4 = new Point(p2.x, (p1.y + p2.y) / 2);

    int offsetXTimes = 4;
    // start x == end x
    int absDistX = Math.abs(p4.x - p3.x);
    int px = p1.x;
    // Offsets under a quarter of this node's width get one vertical line; the example's offset of
    // 90 is not under 20, so three segments are drawn.
    if (absDistX < dim1.width / offsetXTimes) // draw vertical line only
      {
      if ( end instanceof GroupFigure )
          px = p2.x;
    g.drawLine(px, p1.y, px, p2.y);
     }
    else {
     g.drawLine(p1.x, p1.y, p3.x, p3.y);
      g.drawLine(p3.x, p3.y, p4.x, p4.y);
      g.drawLine(p4.x, p4.y, p2.x, p2.y);
    }

    if( end instanceof PageFigure){
        int offse =3;
        PointList poly = new PointList(0);
        int ppx = p2.x;
        if (absDistX < dim1.width / offsetXTimes)
             ppx = p1.x;
        // The triangle's tip sits on the child's top edge, with a 6 pixel base 6 pixels above it.
        poly.addPoint(ppx, p2.y) ;
        poly.addPoint(ppx + offse, p2.y - offse * 2) ;
        poly.addPoint(ppx - offse, p2.y - offse * 2) ;
    
        // The fill uses the background colour, so the foreground colour is borrowed and the old
        // background restored.
        Color oldBg = g.getBackgroundColor();
        g.setBackgroundColor( g.getForegroundColor() );
        g.fillPolygon(poly);
        g.setBackgroundColor( oldBg);
    }
  }

  // draw line 
  public void connectLine4Vert(NodeFigure end, Graphics g) // 1 -> 2
  {

    com.ibm.etools.draw2d.geometry.Point p1, p2, p3, p4;

    p1 = this.getLocation();
    p2 = end.getLocation();
    int startX = p1.x;

    com.ibm.etools.draw2d.geometry.Dimension dim1 = this.getSize();
    com.ibm.etools.draw2d.geometry.Dimension dim2 = end.getSize();
    // Pages start the line just right of the icon rather than at the full figure width.
    int w1 = dim1.width ;
    if( this instanceof PageFigure){
        com.ibm.etools.draw2d.geometry.Dimension dim =
            ( (PageFigure)this).getImgSize();
            w1 = dim.width + 2;
    }

    // Both ends sit 10 pixels above their figure's vertical centre, and the end stops 2 pixels
    // short of the child.
    p1 = new Point(p1.x + w1, p1.y + dim1.height/2 - 10);
    p2 = new Point(p2.x-2 , p2.y +dim2.height /2 - 10);
    int midX = (startX + this.getBounds().width + p2.x) / 2;
    p3 = new Point( midX, p1.y);
    p4 = new Point( midX, p2.y);

    // start y == end y
    int absDistY = Math.abs(p4.y - p3.y);
    int py = p1.y;
    // Rows less than 5 pixels apart get one horizontal line, drawn at the child's y for a
    // GroupFigure.
    if (absDistY < 5)
    {
        if( end instanceof GroupFigure)
            py = p2.y;
        g.drawLine(p1.x , py,  p2.x, py);
    }
    else {
     g.drawLine(p1.x, p1.y, p3.x, p3.y);
      g.drawLine(p3.x, p3.y, p4.x, p4.y);
      g.drawLine(p4.x, p4.y, p2.x, p2.y);
    }
    if( end instanceof PageFigure){
        int offse =3;
        PointList poly = new PointList(0);
        py = p2.y;
        if (absDistY < 5)
              py = p2.y;
        poly.addPoint(p2.x,  py);
        poly.addPoint(p2.x- offse * 2,   py-offse);
        poly.addPoint( p2.x- offse * 2,  py+ offse );
    
        Color oldBg = g.getBackgroundColor();
        g.setBackgroundColor(g.getForegroundColor());
        g.fillPolygon(poly);
        g.setBackgroundColor( oldBg);
    }
  }

  public void setTitle(String title){
    this.title = title;
  }

  public String getTitle(){
    return title;
  }

  public void setLayout(String layout){
    this.layout = layout;
  }

  public String getLayout(){
    return layout;
  }

  public void setStyle(String style){
    this.style = style;
  }

  public String getStyle(){
    return style;
  }

  public Rectangle getChildrenBounds() {
    return childrenBounds;
  }

  public Dimension getChildrenSize() {
    return childrenSize;
  }

  public Rectangle getDescendantBounds() 
  { 
    return descendantBounds;
  }

  public Point getTopLeftPos()
  { 
    return topLeftPos; 
  }

  public boolean Selected()
  {
    return bSelected;
  }

  public void Selected(boolean b)
  {
    bSelected = b;
  }

  public void setChildrenSize(Dimension dim) 
  { 
    // The Dimension is kept by reference, so later calc calls write into the caller's object.
    childrenSize = dim;
  }

  public void setDescendantBounds(Rectangle bd) 
  { 
    descendantBounds = bd;
  }

  public void setTopLeftPos(Point p) 
  { 
    topLeftPos = p; 
  }

  public boolean Shown()
  {
    return bShown;
  }

  public void Shown(boolean b)
  {
    bShown = b;
  }

  public boolean ShowText()
  {
    return bShowText;
  }

  public void ShowText(boolean b)
  {
    bShowText = b;
  }

  public Dimension getTextSize() 
  { 
    return textSize; 
  }

  public void setTextSize(Dimension dim) 
  { 
    textSize = dim; 
  }

  public void setTextSize(int w, int h) 
  {
    textSize.width  = w;
    textSize.height = h;
  }
}
