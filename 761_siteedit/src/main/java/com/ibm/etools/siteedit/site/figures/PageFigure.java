/*
 * Concrete node figure for one page in the site diagram. Painting draws connectors to each child
 * node in the orientation the preference manager selects, then either a thumbnail frame or a page
 * icon with optional sitemap and navigation overlays, then a caption, and finally refreshes the
 * tooltip. Hit testing and repainting use the stored descendant bounds, so the figure answers for
 * its whole subtree area and then hands the point on to a child. The four icons are loaded once in
 * a static block and shared by all instances, and imgSize is enlarged from them on demand.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.site.editor.ISiteDesignerConstants;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.Collection;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * This class represents an XML element (page).
 */

  public class PageFigure extends NodeFigure {

  private Label backgoundFig;

  /**
   * Thumbnail x offset; the icon branch of paintFigure uses its own local dx instead.
   */
  private int dx;
  private int dx4text;

  private String src;
  /**
   * When non-empty, this is shown as the caption instead of the title or file name.
   */
  private String compactStr;

  private boolean bThumb;

  private XMLModel xmlModel;

  private Image thumbImg;

  private SitePreferenceManager prefMgr = null;
  protected Dimension titleSize = new Dimension(); //currently unused
  protected Dimension fnameSize = new Dimension(); //currently unused
  protected Dimension imgSize ;
  protected boolean navigation ;
  protected boolean sitemap ;

  private Label tooltipLabel ;

  private static Image sitemapIcon = null;
  private static Image naviIcon = null;

  private static Image pageIconOpened =  null;
  private static Image pageIconClosed =  null;

    static {
        String placeHolderFullPath = "icons/full";
        sitemapIcon = ImageDescriptorUtil.createImageFromPath(placeHolderFullPath+"/ovr16/sitemap_ovr.gif");
        naviIcon = ImageDescriptorUtil.createImageFromPath(placeHolderFullPath+"/ovr16/navigate_ovr.gif");
        pageIconOpened = ImageDescriptorUtil.createImageFromPath(placeHolderFullPath+"/obj16/single_page.gif");
        pageIconClosed = ImageDescriptorUtil.createImageFromPath(placeHolderFullPath+"/obj16/aggregate_page.gif");
    }

/**
 *
 */
  public PageFigure() {
    prefMgr = SitePreferenceManager.getInstance();
    // Defaults are caption shown, icon mode rather than thumbnail, and both overlay icons on.
    bShowText = true;
    bThumb = false;
    bSelected = false;
    imgSize = new Dimension(10,10); // minimum size, enlarged to the icon size in getImgSize()
    navigation = true ;
    sitemap = true ;
    tooltipLabel = new Label();
  }

  public Image getIcon(){
    return pageIconOpened;
  }

  public Dimension getImgSize(){
    int w = Math.max( pageIconOpened.getBounds().width,
                         pageIconClosed.getBounds().width);
    int h = Math.max( pageIconOpened.getBounds().height,
                         pageIconClosed.getBounds().height);
    // The size only grows, taking the larger of the current size and the widest and tallest of the
    // two page icons; for example, 10x10 becomes 16x16 for 16 pixel icons.
    imgSize.width = Math.max(imgSize.width, w);
    imgSize.height = Math.max( imgSize.height, h);
    return imgSize;
  }

  public void calcChildrenSize() {
    childrenSize.width = 0;
    childrenSize.height = getSize().height;

    List myList = getChildren();
    int sz = myList.size();
    if (sz > 0) {
      childrenSize.height += 24;
    }
    int maxHeight = 0;
    childrenBounds.setSize(0, 0);
    childrenBounds.setLocation(0, 0);

    for (int i = 0; i < sz; i++) {
      IFigure fig = (IFigure) myList.get(i);

      // Grips and hidden children affect neither the size nor the bounds.
      if (fig instanceof GripFigure)
        continue;
      if (!fig.isVisible()) {
        continue; 
      }
      Rectangle bd = fig.getBounds();
      if ( i == 0 ) {
         childrenBounds = bd.getCopy();
      } else {
         childrenBounds.union(bd.getCopy());
      }

      // Page children add their whole subtree extent, so children must be measured before their
      // parent; group children add their box plus a 5 pixel gap, and other types add nothing.
      if (fig instanceof PageFigure) {
        PageFigure pfig = (PageFigure) fig; 
        childrenSize.width += pfig.getChildrenSize().width;
        maxHeight = Math.max(maxHeight, pfig.getChildrenSize().height);
      } else if (fig instanceof GroupFigure){
        childrenSize.width += fig.getSize().width + 5;
        maxHeight =
          Math.max(maxHeight, fig.getSize().height);
      }
    }
    childrenSize.width =
      Math.max(
        childrenSize.width,
        getSize().width + 5);

    childrenSize.height += maxHeight;
  }
/**
 *
 */
  public boolean containsPoint(int x, int y) 
  {
    // Answers for the whole subtree area, not only this figure's box.
    return getDescendantBounds().contains(x, y);
  }

  public IFigure findFigureAtExcluding(int x, int y, Collection exclude) {
    if (!containsPoint(x, y))
      return null;
    if (exclude.contains(this))
      return null;
    if (!getDescendantBounds().contains(x, y))
    {
      return this;
    }
    // A child hit counts only if the point also lies within that child's own box.
    IFigure temp = myFindDescendantAtExcluding(x, y, exclude);
    // if the point is in no descendant, this figure is returned
    if (temp != null && temp.getBounds().contains(x, y))
      return temp;
    return this;
  }

  protected IFigure myFindDescendantAtExcluding(
    int x,
    int y,
    Collection exclude) {

    // Child bounds are relative when local coordinates are used, so the point is shifted first.
    if (useLocalCoordinates()) {
      x -= getBounds().x;
      y -= getBounds().y;
    }

    // Children are tried in list order, and the first visible one reporting a hit wins.
    FigureIterator itr = new FigureIterator(this);
    while (itr.hasNext()) {
      IFigure figure = itr.nextFigure();
      if ( figure.isVisible()) {
          IFigure child =
            figure.findFigureAtExcluding(x, y, exclude);
          if (child != null) {
            return child;
          }
      }
    }
    return null;
  }

/**
 *
 */
  public void paint(Graphics g) {
    super.paint(g);
  }
/**
 *
 */
  protected void paintChildren(Graphics g) {
     // State is saved and restored so that settings changed by children do not leak into later
     // painting.
     g.pushState();
    List children = getChildren();
    for (int i = 0; i < children.size(); i++) {
      ((IFigure) children.get(i)).paint(g);
    }
     g.popState();
  }

/**
 *
 */
  protected void paintFigure(Graphics graphics) {

    if (this instanceof PageFigure) {

      // if this is the inside of aggregated figure , do not show
      revalidate();
      // Hidden (aggregated) pages draw nothing.
      if ( !((PageFigure)this).bShown )   return ;
      Rectangle r = getBounds().getCopy();
      //draw line connecting each node

      List myList = getChildren();
      int sz = myList.size();

      boolean bOpened = false;
      // Connectors are drawn before the icon, so the icon paints over their ends.
      for (int i = 0; i < sz; i++) {
        IFigure fig = (IFigure) myList.get(i);
        if ( fig instanceof GripFigure ) {
          // bOpened becomes true when a GripFigure child reports getOpened() false; the aggregate
          // icon is then drawn and the overlays shift by 2 pixels.
          bOpened = !((GripFigure)fig).getOpened();
        }
        if (fig instanceof NodeFigure) {
          // switch h or v
          if( prefMgr.vertLayout() ) 
            connectLine4Vert((NodeFigure) fig, graphics);
          else
            connectLine((NodeFigure) fig, graphics);
        }
      }

      if (bThumb) {
        // Selected thumbnails get a 4 pixel red frame drawn 15 pixels below the top.
        if (bSelected) {
          graphics.setLineWidth(4);
          graphics.setForegroundColor(ColorConstants.red);
        } else {
          graphics.setLineWidth(1);
        }
        if (thumbImg != null) {
          graphics.drawImage(thumbImg, getBounds().x + dx, getBounds().y + 15);
        }
        graphics.drawRectangle(
          getBounds().x + dx,
          getBounds().y + 15,
          imgSize.width,
          imgSize.height);
      } else // draw page icon
        {
        int dx = 0;
        // The horizontal layout centres the icon, so a width of 80 with a 16 pixel icon gives dx
        // 32; the vertical layout keeps it at the left edge.
        if( ! prefMgr.vertLayout() ) {
            dx = (r.width - imgSize.width)/2;
        } 
        if( bOpened ) 
            graphics.drawImage(pageIconClosed, r.getTopLeft().x + dx, r.getTopLeft().y);
        else
            graphics.drawImage(pageIconOpened, r.getTopLeft().x + dx, r.getTopLeft().y);
        int iof = 0;
        if (bOpened)
            iof = 2;
        // Overlays are placed in the lower part of the icon area, relative to imgSize, and are
        // skipped when their image is null or their flag is off.
        if( sitemapIcon != null && sitemap) {
            graphics.drawImage(sitemapIcon, r.getTopLeft().x +12 + iof+ dx , 
           r.getTopLeft().y + imgSize.height - (sitemapIcon.getImageData().height + 5- iof));
        }
        if( naviIcon != null && navigation) {
            graphics.drawImage(naviIcon, r.getTopLeft().x + imgSize.width - (sitemapIcon.getImageData().width + 8) + iof + dx , 
           r.getTopLeft().y + imgSize.height - (sitemapIcon.getImageData().height + 5 - iof));
        }

      }

      String str4text = getTitle() ;
        // A non-empty compact string wins; otherwise the preference picks the title or the file
        // name.
        if( compactStr != null && compactStr.length() > 0 )
            str4text = compactStr ;
        else
            str4text = prefMgr.showTitle()? getTitle(): getSrc();
        // The caption is centred using the getTextSize width minus 3 and drawn just below the
        // icon; textSize changes only through its setters.
        int dx = ( r.width - (getTextSize().width -3 ))/2;
        graphics.drawText( str4text, new Point(r.x + dx , r.y + imgSize.height ));
        setToolTip( tooltipLabel);
        prepareTooltip();
    } else {
      graphics.fillRectangle(getBounds());
    }

  }
  protected void prepareTooltip() {
    String title = MessageUtil.getString("tooltip.title.text") ;
    String fnm = MessageUtil.getString("tooltip.filename.text") ;
    String layout = MessageUtil.getString("tooltip.layout.text") ;
    String style = MessageUtil.getString("tooltip.style.text") ;
    String lineSep = ISiteDesignerConstants.LINESEPARATOR;
    // Each line is a localized label, a space and the value, and a null value appears as the text
    // null.
    String tip1 = title + " "+ getTitle();
    fnm += " "+getSrc();
    layout += " " + getLayout();
    style += " " + getStyle();
    String tooltipStr = tip1+lineSep+fnm +lineSep+layout+lineSep+style;
    tooltipLabel.setText(tooltipStr);
  }
/**
 *
 */
  public void repaint() {
    // Repaints the subtree area so that connectors and child figures refresh too.
    repaint( getDescendantBounds() );
  }

  //bounds = not descendantbounds 
  public void setBounds(Rectangle rect) {
     super.setBounds(rect);
  }

  public void setModel(XMLModel xmlModel) {
      this.xmlModel = xmlModel;
      if (bThumb && this.xmlModel != null) {
      }
  }

  public void setSelected(boolean b) {
    bSelected = b;
    // Repaint and then revalidate, so the new selection state is drawn and the layout refreshed.
    repaint();
    revalidate();
  }

  public boolean showText() {
    return bShowText;
  }

  public boolean showThumb() {
    return bThumb;
  }

  public String toString() {
    return "PageFigure";
  }
  public void setSrc(String src) {
    // Keeps only the part after the last slash, so a/b/index.html becomes index.html; src must not
    // be null.
    int idx = src.lastIndexOf("/");
    if (idx >= 0 ) {
        src = src.substring(idx+1);
    } 
    this.src = src ;
  }
  public String getSrc() {
    return src;
  }
    public void setTitleSize( Dimension dim ) { 
        titleSize = dim; 
    }

    public void setTitleSize( int w, int h ) {
        titleSize.width = w; 
        titleSize.height = h; 
    }
    
    public void setFnameSize( Dimension dim ) { 
        fnameSize = dim;
    }

    public void setFnameSize( int w, int h ) {
        fnameSize.width = w; 
        fnameSize.height = h; 
    }
    public void setNavigation( boolean b) {
        navigation = b;
    }
    public boolean getNavigation( ) {
        return navigation;
    }
    public void setSitemap( boolean b) {
        sitemap = b;
    }
    public boolean getSitemap( ) {
        return sitemap ;
    }

    public void setCompactStr( String str) {
        compactStr = str;
    }
}
