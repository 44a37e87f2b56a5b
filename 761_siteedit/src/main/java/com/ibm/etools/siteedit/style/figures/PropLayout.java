/*
 * Layout used by the style editor. calculatePreferredSize sizes a nested PropFigure from its
 * image, label and fit sizes, with minimums. It sizes a StyleFigure from its descendant bounds,
 * widened to the root width when that is set. It sizes any other container from its StyleFigure
 * child's content or from its last child. For a PropFigure it also records text and title sizes
 * and refreshes the children size and descendant bounds. layout puts a StyleFigure at the
 * client-area origin. It gives other PropFigures fixed locations and sizes from CommonConstants,
 * chosen by tag name and display name.
 */
package com.ibm.etools.siteedit.style.figures;

import com.ibm.etools.draw2d.AbstractLayout;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.FigureUtilities;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.siteedit.style.editor.StylePreferenceManager;
import com.ibm.etools.siteedit.style.util.CommonConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Font;

public class PropLayout extends AbstractLayout {

	private static int offsetX = 10, offsetY = 10, offsetX2 = 5;
	
	/**
	 * Fetched again at the start of each calculatePreferredSize call, so it is null before the
	 * first call.
	 */
	private StylePreferenceManager prefMgr ; 
	private boolean  buttonWritten = false;
	

protected Dimension calculatePreferredSize(IFigure fig) 
{
	
	int iTextW=0;
	int iTextH=0;

	prefMgr = StylePreferenceManager.getInstance() ;
	
	PropFigureUtilities utilities = new PropFigureUtilities();
	
	PropFigure propfig=null;
	IFigure parent= null;

	if (fig instanceof PropFigure)	{
		propfig = (PropFigure)fig;
		parent = ((Figure)propfig).getParent();

		if (utilities != null) {
			 String title = ((NodeFigure)propfig).getTitle();
			 String filename = propfig.getSrc();
			 
			 if(title == null) title = "" ;
			 if(filename == null) filename = "" ;
					
			 Font f = null ;
			 // A failure in the font lookup is swallowed and f stays null, so the text
			 // measurements that follow remain 0.
			 try {
			 	f =  ((IFigure)propfig).getFont();    // its throwing NPE so cannot calc.
			 } catch(Exception e) {
		
			 }
			 
			 int titleWidth = 0 ;
			 int fileNameWidth = 0 ;
			 int titleHeight = 0 ;
			 
			  if(f != null){
			  	titleWidth = FigureUtilities.getTextWidth(title,f);
			  	fileNameWidth = FigureUtilities.getTextWidth(filename, f);
			  	Dimension titleExtents = FigureUtilities.getTextExtents(title, f );
			  	titleHeight = titleExtents.height;
			  	titleWidth += 7 ;
			  	fileNameWidth += 7 ;	
			  }
			  
			  int minShowWidth = titleWidth ;
			  int minShowHeight = titleHeight ;
			  

			  if(prefMgr.showTitle() && prefMgr.showFilename()) {
			  	     /* Assumption : if filename and title is shown then the height of label is same as always */
			  	     minShowWidth = Math.max(titleWidth, fileNameWidth) ;
			  } else if(prefMgr.showTitle()) {
			  	     minShowWidth =  titleWidth ;
			  } else if(prefMgr.showFilename()) {
			  	     minShowWidth = fileNameWidth ;
			  }		  
			 			  
			  // Text size comes from the image and label alone: a 48x48 image with a 16-pixel
			  // label gives 58 x 74.
			  iTextW = propfig.getImageWidth() + 2 + 8 ;
			  iTextH = propfig.getImageHeight() + propfig.getLabelHeight() + 2 + 8  ;
			  
			  ((NodeFigure)propfig).setTextSize(iTextW, iTextH);


			  propfig.setTitleSize(iTextW, iTextH) ; 

		}
	}
	Dimension pref = new Dimension(0,0);
	Dimension childPref=null ;
	
	pref.width=0; 	// default to 0 because this will be changed for StyleFigures only
	pref.height=0;

	// get the size of the children of the container
	List children = fig.getChildren();
	// Only the last child's preferred size is kept; the other branches below rely on it.
	for (int i = 0; i < children.size(); i++) {
		childPref = ((IFigure)children.get(i)).getPreferredSize();
	}

	if (propfig != null)
	{
		// A nested figure is at least 60 wide and 30 tall, and at least its label width plus 2;
		// for iTextW 58 and label width 70, the width is 72.
		if (parent != null && parent instanceof PropFigure) // i.e. not the RootFigure
		{
			pref.width= Math.max(iTextW, propfig.getLabelWidth() + 2 ); // ok
			pref.width = Math.max(pref.width, 60) ;
			pref.height=Math.max(iTextH, 30) ; // ok
			
			// A fit dimension of -1 means no fit. Any other value replaces the computed size and
			// ignores the minimums; for example, a fit height of 100 with a 16-pixel label gives
			// 126.
			if(propfig.getFit().height != -1 )
				pref.height = propfig.getFit().height+ propfig.getLabelHeight() + 2 + 8;
			
			// The fit width also adds the label width, so a fit width of 100 with a label 70 wide
			// gives 180.
			if(propfig.getFit().width != -1 )
				pref.width = propfig.getFit().width + propfig.getLabelWidth() + 2 + 8;

			
		} else if (propfig instanceof StyleFigure) {
			 ((NodeFigure)propfig).setDescendantBounds(((NodeFigure)propfig).calcDescendantBounds());
			 
			 // The bounds were just recomputed, so they reflect the current children; they are
			 // clamped to at least 1x1.
			 Rectangle rect = ((NodeFigure)propfig).getDescendantBounds() ; 
			 int rw = Math.max(rect.width, 1) ;
			 int rh = Math.max(rect.height, 1) ;

			 pref.width = rw ; 
			 pref.height = rh ;
			

			 IFigure parent__ = ((Figure)propfig).getParent() ;

			 // A nonzero width held by the root replaces the content width; the height stays the
			 // content height.
			 if (parent__ instanceof RootFigure) { 
			 	int sw = ((RootFigure)parent__).getWidth();			 	
				 if (sw != 0) 
				 	pref.width = sw ;							 	
			 }
		 }
	} else 	{
		List list = fig.getChildren();
		if (list.size() > 0)	{
			IFigure child = (IFigure) list.get(0);
			if (child instanceof StyleFigure)	{
				List importchildren = ((StyleFigure)child).getChildren() ;
				// The union starts from (0,0,1,1), so it always includes the origin; a child at
				// (10,10) of size 50x50 gives a size of 60x60.
				Rectangle rect = new Rectangle(0,0,1,1) ;

				for(int i = 0; i < importchildren.size() ; i++) {
					IFigure importchild = (IFigure) importchildren.get(i);
					// NodeFigure children count through their cached descendant bounds, so nested
					// content is included only as far as those caches are current.
					if(importchild instanceof NodeFigure) {
						Rectangle tmp = ((NodeFigure)importchild).getDescendantBounds() ;
						rect.union(tmp) ;	
					} else 					
						rect.union(importchild.getBounds()) ;
				}
				pref.width = rect.width ;
				pref.height = rect.height ;
				
			}
			else {	// it is probably PC
				// The list is not empty here, so childPref is set from the last child.
				pref.width = childPref.width;
				pref.height = childPref.height;
			}
		}
		else if (childPref != null)	{
			pref.width = childPref.width;
			pref.height = childPref.height;
		}
		else	{
			// A container with no children gets a size of 0x0.
			pref.width = 0 ;		
			pref.height = 0 ;				
		}
	}
	
	if (propfig != null)
	{
		// These run after sizing so that layout and parent figures read the current children size
		// and descendant bounds.
		propfig.calcChildrenSize();
		((NodeFigure)propfig).setDescendantBounds(((NodeFigure)propfig).calcDescendantBounds());
	}

	
	return pref;
}

public void layout(IFigure fig) {
	// The client-area origin is used only to place a StyleFigure; the other figures use absolute
	// positions from CommonConstants.
	Point p = fig.getClientArea().getLocation();

	Iterator iter = fig.getChildren().iterator();
	
	PropFigure pfig ;
	while(iter.hasNext())
	{
		IFigure figure = (IFigure)iter.next();
		if (figure instanceof StyleFigure)
		{
			// The StyleFigure's descendant bounds are refreshed before its preferred size is read,
			// and it is then moved to the client-area origin.
			pfig = (PropFigure)figure;
			((NodeFigure)pfig).setDescendantBounds(((NodeFigure)pfig).calcDescendantBounds());
			((Figure)pfig).setSize(((Figure)pfig).getPreferredSize());
			Point point = new Point();
			point.x = p.x;
			point.y = p.y;
			((Figure)pfig).setLocation(point);
		}
		else if (figure instanceof PropFigure  && !(figure instanceof StyleFigure))
		{
			pfig = (PropFigure)figure;
			// Tag and display names are matched exactly and case-sensitively; a tag or display
			// name that matches nothing leaves the figure where it is.
			String tn = pfig.getTagname();
			// A PropFigure with a null or empty tag name ends the loop, so no later children are
			// positioned.
			if (tn != null && tn.length() != 0)
			{
				if (tn.equals("filler"))
				{
					// For filler, navigation and button tags, equals is called on
					// getDisplayname(), so the display name must not be null.
					if (pfig.getDisplayname().equals("Top Bar")){
						figure.setLocation(CommonConstants.pFiller);
						figure.setSize(CommonConstants.dFiller);
					}
					else if (pfig.getDisplayname().equals("Side Bar")){
						figure.setLocation(CommonConstants.pLFiller);
						figure.setSize(CommonConstants.dLFiller);
					}
					else if (pfig.getDisplayname().equals("Bottom Bar")){
						figure.setLocation(CommonConstants.pBFiller);
						figure.setSize(CommonConstants.dBFiller);
					}
				}
				else if (tn.equals("logo"))
				{
					figure.setLocation(CommonConstants.pLogo);
					figure.setSize(CommonConstants.dLogo);
				}
				else if (tn.equals("navigation"))
				{
					if (pfig.getDisplayname().equals("Navigation")){
						figure.setLocation(CommonConstants.pNavigation);
						figure.setSize(CommonConstants.dNavigation);
					}
					else if (pfig.getDisplayname().equals("Navigation (left)")){
						figure.setLocation(CommonConstants.pLNavigation);
						figure.setSize(CommonConstants.dLNavigation);
					}
					else if (pfig.getDisplayname().equals("Navigation (bottom)")){
						figure.setLocation(CommonConstants.pBNavigation);
						figure.setSize(CommonConstants.dBNavigation);
					}
				}
				else if (tn.equals("button"))
				{
					if (pfig.getDisplayname().equals("Button (normal)"))
					{
						figure.setSize(CommonConstants.dNButton);						
						figure.setLocation(CommonConstants.pNButton);
					}
					else if (pfig.getDisplayname().equals("Button (highlighted)"))
					{
						figure.setSize(CommonConstants.dHButton);						
						figure.setLocation(CommonConstants.pHButton);
					}
					else if (pfig.getDisplayname().equals("Button (normal left)"))
					{
						figure.setSize(CommonConstants.dLNButton);						
						figure.setLocation(CommonConstants.pLNButton);
					}					
					else if (pfig.getDisplayname().equals("Button (highlighted left)"))
					{
						figure.setSize(CommonConstants.dLHButton);						
						figure.setLocation(CommonConstants.pLHButton);						
					}
					else if (pfig.getDisplayname().equals("Button (normal bottom)"))
					{
						// The bottom buttons reuse the normal and highlighted sizes, but each has
						// its own location.
						figure.setSize(CommonConstants.dNButton);						
						figure.setLocation(CommonConstants.pBNButton);	
					}
					else if (pfig.getDisplayname().equals("Button (highlighted bottom)"))
					{
						figure.setSize(CommonConstants.dHButton);						
						figure.setLocation(CommonConstants.pBHButton);
					}
				}
				else if (tn.equals("text"))
				{
					figure.setLocation(CommonConstants.pText);
					figure.setSize(CommonConstants.dText);
				}
				else if (tn.equals("table"))
				{
					figure.setLocation(CommonConstants.pTable);
					figure.setSize(CommonConstants.dTable);
				}
				else if (tn.equals("sitemap"))
				{
					figure.setLocation(CommonConstants.pSitemap);
					figure.setSize(CommonConstants.dSitemap);
				}
				else if (tn.equals("h1"))
				{
					figure.setLocation(CommonConstants.pH1);
					figure.setSize(CommonConstants.dH1);
				}
				else if (tn.equals("h2"))
				{
					figure.setLocation(CommonConstants.pH2);
					figure.setSize(CommonConstants.dH2);
				}
				else if (tn.equals("h3"))
				{
					figure.setLocation(CommonConstants.pH3);
					figure.setSize(CommonConstants.dH3);
				}
				else if (tn.equals("h4"))
				{
					figure.setLocation(CommonConstants.pH4);
					figure.setSize(CommonConstants.dH4);
				}
				else if (tn.equals("h5"))
				{
					figure.setLocation(CommonConstants.pH5);
					figure.setSize(CommonConstants.dH5);
				}
				else if (tn.equals("h6"))
				{
					figure.setLocation(CommonConstants.pH6);
					figure.setSize(CommonConstants.dH6);
				}
				else if (tn.equals("hr"))
				{
					figure.setLocation(CommonConstants.pHR);
					figure.setSize(CommonConstants.dHR);
				}
				else if (tn.equals("link"))
				{
					figure.setLocation(CommonConstants.pLink);
					figure.setSize(CommonConstants.dLink);
				}
				else if (tn.equals("visited"))
				{
					// Visited and hover use the link size dLink, each at its own location.
					figure.setLocation(CommonConstants.pVisited);
					figure.setSize(CommonConstants.dLink);
				}
				else if (tn.equals("hover"))
				{
					figure.setLocation(CommonConstants.pHover);
					figure.setSize(CommonConstants.dLink);
				}
				else if (tn.equals("list"))
				{
					figure.setLocation(CommonConstants.pList);
					figure.setSize(CommonConstants.dList);
				}
				else if (tn.equals("background"))
				{
					figure.setLocation(CommonConstants.pBg);
					figure.setSize(CommonConstants.dBg);
				}
			}
			else
				break;	// break if there are no more tags
		}
	}
}

}
