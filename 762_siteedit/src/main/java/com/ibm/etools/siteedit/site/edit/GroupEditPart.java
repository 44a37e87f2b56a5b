/*
 * Shows a site group as a collapsible tree branch whose header carries an editable title, and
 * keeps that figure in step with the group model. createFigure builds the branch and wires the
 * header grip to toggle expansion. refreshVisuals runs on each model update and pushes the title,
 * depth, color and site-map/navigation flags into the figures; for a new, visible group it also
 * starts a delayed title edit. Direct editing goes to a delegate, and the drag, drop-target and
 * accessibility behavior are worked out from the group's client and border bounds. The part owns
 * its SWT color and disposes it when the color changes and on deactivate.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.edit.dnd.SiteDragEditPartsTracker;
import com.ibm.etools.siteedit.site.edit.dnd.SiteMarqueeDragTracker;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.site.figures.GroupHeaderFigure;
import com.ibm.etools.siteedit.site.figures.GroupTreeBranch;
import com.ibm.etools.siteedit.site.figures.SelectableFigure;
import com.ibm.etools.siteedit.site.figures.SiteLabel;
import com.ibm.etools.siteedit.site.figures.TreeBranch;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.util.ColorUtil;

import java.util.Observable;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IEditorPart;

/**
 * Edit part for a "Group" node.
 * 
 */
public class GroupEditPart extends AbstractSiteNodeEditPart implements
    SiteDirectEditableEditPart, DoubleClickableEditPart,
    VisualStateModifiableEditPart {
  /**
   * Delegate impl for direct edit
   */
  private SiteDirectEditableEditPartImpl directEditImpl =
    new SiteDirectEditableEditPartImpl(this);

  /**
   * Created in createFigure and registered with the direct-edit delegate; refreshVisuals writes
   * the model title into it, so the figure must exist before any refresh.
   */
  private SiteLabel groupTitleLabel;
  
  /**
   * Built from the model's color string and owned by this part. updateGroupColor replaces it and
   * deactivate disposes it. It is null while the model color does not convert to an RGB.
   */
  private Color groupColor;

  /**
   * Creates the figure used to represent this part.
   * 
   * @return The figure used to represent this part.
   */
  public IFigure createFigure() {
    groupTitleLabel = new SiteLabel(PositionConstants.LEFT);
    directEditImpl.addSiteLabel(groupTitleLabel);
  
    GroupHeaderFigure my = new GroupHeaderFigure(groupTitleLabel);
    // A press on the grip flips expansion and consumes the event, so other listeners do not act on
    // the same press.
    my.addMouseListenerToGripFigure(new MouseListener.Stub() {
      public void mousePressed(MouseEvent e) {
        setOpenedLocally(!getOpened());
        e.consume();
        refreshVisuals();
      }
    });
    TreeBranch result = new GroupTreeBranch(my, PositionConstants.CENTER);
    my.setOpaque(false);
    final boolean isHorizontal;
    // The layout preference is read once here: horizontal layout centers the branch, vertical
    // layout aligns it left.
    isHorizontal = SiteDesignerPreference.isHorizontalLayout();
    
    result.setAlignment(isHorizontal
                        ? PositionConstants.CENTER
                        : PositionConstants.LEFT);
    
    // New groups start expanded; getOpened reads this figure state back.
    result.setExpanded(true);
    result.setVisible(true);
    return result;
  }

  /**
   * Does nothing when the figure is already in the requested state, so the setting manager is
   * written only on a real change. Otherwise it expands or collapses the figure and stores the new
   * state for this component.
   */
  private void setOpenedLocally(boolean open) {
    GroupTreeBranch fig = (GroupTreeBranch) getFigure();
    if (open == fig.isExpanded()) {
      return;
    }
    if (open)
      fig.expand();
    else
      fig.collapse();

    getSettingManager().setOpened(getSiteComponent(),open);

    if (!open) {
      // Collapsing hides the children, so they are deselected and no hidden part stays in the
      // selection.
      PageEditPart.deselectDescendant(getViewer(), this);
    }
  }

  /**
   * The open state lives in the figure, not in the model.
   */
  public boolean getOpened() {
    return ((TreeBranch)getFigure()).isExpanded();
  }

  /**
   * @see com.ibm.etools.siteedit.site.edit.AbstractSiteNodeEditPart#createEditPolicies()
   */
  protected void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("ComponentEditPolicy", new GroupEditPolicy());
    installEditPolicy("DirectEditPolicy", new SiteDirectEditableEditPolicy());
  }
  
  /**
   * @see com.ibm.etools.siteedit.site.edit.SiteNodeEditPart#update(java.util.Observable, java.lang.Object)
   */
  public void update(Observable observable, Object data) {
    // Children are refreshed first, so the figure tree matches the model before the visuals are
    // redrawn and the superclass handles the notification.
    super.refresh();
    refreshVisuals();
    super.update(observable, data);
  }
  
  
  protected void refreshVisuals() {
    super.refreshVisuals();
    GroupModel model = (GroupModel) getModel();
    GroupHeaderFigure f = (GroupHeaderFigure) getContentFigure();
    groupTitleLabel.setText(model.getTitle());
    ((GroupTreeBranch) getFigure()).setDepth(model.getDepth());
    ((GroupTreeBranch) getFigure()).setGroupColor(updateGroupColor());
    
    f.setSitemapState(model.getSiteMap());
    f.setNaviState(model.getNavigation());
	((GroupTreeBranch) getFigure()).getBorderFigure().repaint();
	
    // A new group that is on screen gets a delayed title edit. Otherwise the new flag is cleared,
    // so later refreshes do not start one.
    if(((GroupModel)getModel()).getIsNew() && getFigure().isShowing()) {
      DelayedDirectEditTitleHelper.getInstance().startDelayedDirectEditTitle(this);
    } else {
        ((GroupModel)getModel()).setIsNew(false);
    }
  }

  /**
   * Keeps one Color per RGB value and disposes the old one before replacing it. Example: the model
   * gives (255,0,0) while groupColor is blue, so blue is disposed and a red Color is made. The
   * next refresh with the same red returns the same instance. A null RGB disposes the color and
   * returns null.
   */
  private Color updateGroupColor()
  {
  	GroupModel model = (GroupModel) getModel();
  	RGB rgb = ColorUtil.toRGB(model.getColor(),null);
  	if (rgb == null) {
  		if (groupColor != null) {
  			groupColor.dispose();
  		}
  		groupColor = null;
  	}
  	else if (groupColor == null) {
  		groupColor = new Color(null,rgb);
  	}
  	else if (rgb.red != groupColor.getRed() ||
  			  rgb.green != groupColor.getGreen() || rgb.blue != groupColor.getBlue()) {
  		groupColor.dispose();
  		groupColor = new Color(null,rgb);
  	}
  	return groupColor;
  }
  
  /** 
   * @see SiteNodeEditPart#setSelected(int)
   */
  public void setSelected(int value) {
    super.setSelected(value);
    if (getFigure().isVisible()) {
      // The figure's highlight only changes while it is visible. Any selection state other than
      // SELECTED_NONE shows as selected.
      boolean b = value != EditPart.SELECTED_NONE;
      ((SelectableFigure) getFigure()).setSelected(b);
    }
  }
  
  
  /** 
   * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createAccessible()
   */
  protected AccessibleEditPart createAccessible() {
    return new AccessibleGraphicalEditPart() {
    
      private GroupModel obj;
      
      {
        // The model is captured once, when the accessible object is created.
        obj = (GroupModel) getModel();
      }
      
      public void getName(AccessibleEvent e) {
        e.result = ResourceHandler._UI_SITE_EDIT_GroupEditPart_0+obj.getTitle();
      }
      
      public void getRole(AccessibleControlEvent e) {
        e.detail = ACC.ROLE_TREEITEM;
      }
      
      public void getLocation(AccessibleControlEvent e) {
        getNodeLocationForAcc(e);
      }
      
      public void getValue(AccessibleControlEvent e) {
        // The accessible value is the depth of the parent node as a decimal string.
        e.result = Integer.toString(RootModel.getNodeDepth(obj.getParent()));
      }
      
      public void getDescription(AccessibleEvent e) {
        String sGroupId = ResourceHandler._UI_SITE_EDIT_2_GroupEditPart_0;
        String sGroupType = ResourceHandler._UI_SITE_EDIT_2_GroupEditPart_1;
        String sNavigation = ResourceHandler._UI_SITE_EDIT___navigation_bar_candidate_12;
        String sNoNavigation = ResourceHandler._UI_SITE_EDIT___not_navigation_bar_candidate_13;
        String sMap = ResourceHandler._UI_SITE_EDIT___site_map_candidate_14;
        String sNoMap = ResourceHandler._UI_SITE_EDIT___not_site_map_candidate_15;
        // The text is built in a fixed order: group id text with the id bound in, the group-type
        // text only at depth 1, then the navigation text, then the site-map candidate text.
        StringBuffer result = new StringBuffer();
        result.append(NLS.bind(sGroupId, obj.getGourpId()));
        if (obj.getDepth() == 1) {
          result.append(sGroupType);
        }
        result.append(obj.getNavigation() ? sNavigation : sNoNavigation);
        result.append(obj.getSiteMap() ? sMap : sNoMap);
        e.result = result.toString();
      }
      
      /** 
       * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart.AccessibleGraphicalEditPart#getState(org.eclipse.swt.accessibility.AccessibleControlEvent)
       */
      public void getState(AccessibleControlEvent e) {
        // When the part is selected, detail is set to STATE_SELECTED, replacing the incoming
        // value. The focused, selectable and focusable flags are then added on top.
        if (getSelected() != EditPart.SELECTED_NONE)
          e.detail = ACC.STATE_SELECTED;
        if (hasFocus())
          e.detail += ACC.STATE_FOCUSED;
        e.detail += ACC.STATE_SELECTABLE;
        e.detail += ACC.STATE_FOCUSABLE;
      }
      
    };
  }
  
  /**
   * @see SiteDirectEditableEditPart#performRequest(Request)
   */
  public void performRequest(Request request) {
    // Every request is passed to the delegate, which decides what to do with direct-edit requests.
    directEditImpl.performRequest(request);
  }

  /**
   * @see SiteDirectEditableEditPart#cancelDirectEditing()
   */
  public void cancelDirectEditing() {
    directEditImpl.cancelDirectEditing();
  }
  
  /**
   * @see SiteDirectEditableEditPart#finishDirectEditing()
   */
  public void finishDirectEditing() {
    directEditImpl.finishDirectEditing();
  }
  
  public void setDirectEditingTextToLabel(String currentEditText) {
    directEditImpl.setDirectEditingTextToLabel(currentEditText);
  }
  
  public int getDirectEditTargetId() {
    return directEditImpl.getDirectEditTargetId();
  }
  
  /**
   * @see SiteDirectEditableEditPart#getDirectEditTargetText()
   */
  public String getDirectEditTargetText() {
    // The edit text comes from the model title, not from the label, so it starts from the stored
    // value.
    return ((GroupModel) getSiteComponent()).getTitle();
  }

  /**
   * @see SiteDirectEditableEditPart#setDirectTargetId(int)
   */
  public void setDirectTargetId(int targetId) {
    directEditImpl.setDirectTargetId(targetId);
  }

  /**
   * @see SiteDirectEditableEditPart#performDirectEdit(int)
   */
  public boolean performDirectEdit(int targetId) {
    return directEditImpl.performDirectEdit(targetId);
  }

  /**
   * Starts direct editing of the group title label.
   */
  public boolean performDirectEditGroupLabel() {
    return directEditImpl.performDirectEdit(1);
  }
  
  /**
   * @see DoubleClickableEditPart#handleMouseDoubleClicked(IEditorPart)
   */
  public void handleMouseDoubleClicked(IEditorPart editor) {
    // Double-click toggles depth between 0 and 1. Any depth other than 1 becomes 1, so 0 and 2
    // both give 1. Depth 1 also adds the group-type text to the accessible description.
    GroupModel model = (GroupModel) getSiteComponent();
    if (model.getDepth() == 1) {
      model.setDepth(0);
    } else {
      model.setDepth(1);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.siteedit.site.edit.VisualStateModifiableEditPart#isOpenStateSupported()
   */
  public boolean isOpenStateSupported() {
    // Returns false whatever the figure's current state is.
    return false;
  }

  
  /* (non-Javadoc)
   * @see com.ibm.etools.siteedit.site.edit.VisualStateModifiableEditPart#isOpenedState()
   */
  public boolean isOpenedState() {
    return getOpened();
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.siteedit.site.edit.VisualStateModifiableEditPart#setOpenedState(boolean)
   */
  public void setOpenedState(boolean open) {
    // Updates the figure and the stored setting first, then the opened state kept by the
    // superclass.
    setOpenedLocally(open);
    setOpened(open);
  }

  /** 
   * @see VisualStateModifiableEditPart#setParent(EditPart)
   */
  public void setParent(EditPart parent) {
    // Takes over the hanging state from a parent that tracks visual state, before the part is
    // attached to it. Other parents leave the state unchanged.
    if (parent instanceof VisualStateModifiableEditPart) {
      setHangingState(((VisualStateModifiableEditPart) parent).isHangingState());
    }
    super.setParent(parent);
  }
  
  /**
   * @see org.eclipse.gef.editparts.AbstractEditPart#getDragTracker(org.eclipse.gef.Request)
   */
  public DragTracker getDragTracker(Request request) {
    if(request instanceof SelectionRequest) {
      SelectionRequest selReq = (SelectionRequest)request;

      // A press inside the group's client area starts a marquee selection; a press anywhere else
      // drags the group. The shared Point.SINGLETON is turned into figure-relative coordinates so
      // it matches the client bounds.
      Rectangle r = ((GroupTreeBranch) getFigure()).getBorderFigure().getGroupClientBounds();
      Point.SINGLETON.setLocation(selReq.getLocation());
      getFigure().translateToRelative(Point.SINGLETON);
      if(r.contains(Point.SINGLETON)) {
        return new SiteMarqueeDragTracker(this);
      }
    }
    return new SiteDragEditPartsTracker(this);
  }
  
  /**
   * Direction 0 (inside) gives the client area and -1 gives the whole group. Other directions are
   * mapped to a physical direction: 0 or 1 widens the client by 100 on each side, any other value
   * makes it taller. The result is intersected with the border figure's rectangle for that
   * direction. Example: client (10,10,200,150) with physical direction 2 becomes (10,-90,200,350)
   * before the intersection. An unmapped direction (-1) falls back to the cell bounds.
   */
  protected Rectangle getDropTargetRect(int direction) {
  	
  	Rectangle client = ((GroupTreeBranch) getFigure()).getBorderFigure().getGroupClientBounds();
  	
  	// if the drop is 'inside', return the client area of the
  	// group
    if(direction == 0) {
  	  return client;
    }
    
    // if the drop is 'move to the top of the group' then
    // indicate the complete groups bounds
	if(direction == -1) {
	  return ((GroupTreeBranch) getFigure()).getGroupBounds();
	}
    
    // ... assume that it is before and after (usually done by horizontal or vertical
    // mode) ...
    int physicalDir = getPhysicalDirectionFormCommandDirection(direction);

	if(physicalDir != -1) {
	  // easy calculation -- just expand in the opposite direction
	  if(physicalDir != 0 &&
	     physicalDir != 1) {
	  	// vertical
	  	client.expand(0, 100);
	  } else {
	  	// horizontal
	  	client.expand(100, 0);
	  }
	  return client.intersect(getDropTargetRect(((GroupTreeBranch) getFigure()).getBorderFigure(), physicalDir));
  	} else {   
  	  // impossible calculation -- its the cell bounding-box
  	  return super.getDropTargetRect(direction);
  	}
  }

  /**
   * The point is tested against the border figure's bounds, which are larger than the client area.
   */
  protected boolean isDropTargetWithinRect(Point point) {
  	// the drom target cell bounds are where the user would
  	// be able to 'miss' the mode drop targets and put the cursor over
  	// the cell -- resulting in  a 'sibling drop' behavior, for
  	// the group, this 'safe zone' is the group's border figures
  	// bounds [and is somewhat larger than the actual client area of the group]
  	return ((GroupTreeBranch) getFigure()).getBorderFigure().getBounds().contains(point);
  }
  
  /*
   *  -- adjusts the drop directions allowed on a group
   */
  protected CommandDirections getDropTargetDirections(String actionId) {
    // For adding an unmapped page, directions 2 and 1 are added only for groups directly under the
    // site; other groups keep the inherited set. For any other action, direction 0 is removed once
    // the group has children.
    CommandDirections r = super.getDropTargetDirections(actionId);
    
    if ("add.unmappedpage.child".equals(actionId)) {
      // adding an unmapped page is only extended for groups directly under the site
      if (!(getSiteComponent().getParent() instanceof SiteModel))
        return r;
      r.put(2);
      r.put(1);
    } else {
      if(getSiteComponent().numberOfChildren() > 0) {
    	r.remove(0);
      }
    }
    return r;
  }
  
  
  
  /**
   * @see org.eclipse.gef.EditPart#deactivate()
   */
  public void deactivate() {
    // The color is disposed after superclass deactivation. The field keeps its reference.
    super.deactivate();
    if (groupColor != null) {
    	groupColor.dispose();
    }
  }
  
}
