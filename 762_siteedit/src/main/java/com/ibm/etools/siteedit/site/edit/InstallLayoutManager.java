package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.figures.TreeRoot;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureConfiguration;
import com.ibm.etools.siteedit.site.pageicon.IPageIconFigureOwner;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Utility class to update the layout manager for the container.
 */

public class InstallLayoutManager {
  private IPageIconFigureConfiguration config;
  /**
   * Construct an <code>InstallLayoutManager</code> with the required information.
   * 
   */
  public InstallLayoutManager(IPageIconFigureConfiguration config) {
    this.config = config;
  }

  /**
   * Recusively update the layout manager with the EditPart hierarchy.
   * 
   * @param ed The container
   */
  public void updateLayoutManager(GraphicalEditPart ed) {
    // Children are updated depth first, bottom up, and the container itself is updated last, so
    // each refresh sees already-updated descendants.
    updateChildren(ed);
    setLayoutManager(ed);
  }
  
  /**
   * update the layout manager for the children 
   * @param ed
   */
  private void updateChildren(GraphicalEditPart ed) {
    Iterator it = ed.getChildren().iterator();
    while (it.hasNext()) {
      // Every child must be a SiteDesignerEditPart; any other type throws ClassCastException.
      SiteDesignerEditPart child = (SiteDesignerEditPart)it.next();
      if (child.getChildren().size() > 0) {
        updateChildren(child);
      }
      setLayoutManager(child);
    }
  }
  
  /**
   * set the layout manafger
   * @param ed
   */
  private void  setLayoutManager(GraphicalEditPart ed) {
    if (ed == null) return;
    IFigure f = ed.getFigure();
    if ( f instanceof TreeRoot) {
		// Root tree.
		TreeRoot tr = (TreeRoot)f; 
		tr.setHorizontal(SiteDesignerPreference.isHorizontalLayout());		
	} else if (f instanceof TreeBranch) {
	    // Site tree.
		TreeBranch tb = (TreeBranch)f;
		boolean isHanging = false;
		if (ed instanceof AbstractSiteNodeEditPart) {
			isHanging = ((AbstractSiteNodeEditPart)ed).isHangingState();
		}
		// Style 1 is the hanging layout and style 2 is the normal layout; parts that are not site
		// nodes always get 2.
		tb.setStyle( isHanging ? 1 : 2);
		tb.setAlignment(SiteDesignerPreference.isVerticalLayout() ? PositionConstants.LEFT : PositionConstants.CENTER);
		IFigure content = tb.getContent();
		if(content instanceof IPageIconFigureOwner) {
			updatePageIconFigure((IPageIconFigureOwner)content);
		}
    }

    // Refresh runs for every part, including figures that are neither roots nor branches.
    ed.refresh();		
  }

  public void updatePageIconFigure(IPageIconFigureOwner owner) {
  	// Only indices below the configuration's content size are visited; owners that return null for
  	// a slot are skipped.
  	for (int i = 0; i < config.getContentSize(); i++) {
  	  IFigure fig = owner.getPageIconContentFigure(i);
  	  if(fig != null) {
  	    fig.setVisible(config.isVisible(i));
  	  }
	}
  }
}
