package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.siteedit.style.figures.PropLayout;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.StyleModel;
import com.ibm.etools.siteedit.style.model.ThemeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Style Designer EditPart, which shows the top-level input resource.
 */
public class StyleDesignerContainerEditPart extends StyleDesignerEditPart implements Observer {

  /**
   * @see com.ibm.etools.gef.EditPart#activate()
   */
  public void activate() {
    super.activate();

    // Start listening for model changes
    Object modelObject = this.getModel();

    if (modelObject instanceof StyleComponent) {
    	StyleComponent styleComponent = (StyleComponent) modelObject;
        if (styleComponent != null) {
        	styleComponent.addObserver(this);
        }
    }
  }
  
  /**
   * @see com.ibm.etools.gef.EditPart#deactivate()
   */
  public void deactivate() {
    // Pairs with addObserver in activate to stop refreshes after deactivation.
    super.deactivate();

    Object modelObject = this.getModel();
    if (modelObject instanceof StyleComponent) {
        StyleComponent styleComponent = (StyleComponent) modelObject;
        if (styleComponent != null) {
        	styleComponent.deleteObserver(this);
        }
    }
}

  /**
   * This method creates and returns the appropriate edit part for the given model attached to the
   * resource
   * 
   * @return EditPart holding model
   * @param Object
   *            model
   */
  protected EditPart createChild(Object model) {

    // Models other than StyleModel and ThemeModel produce a null child part.
    EditPart child = null;
    /* If Resource */
    if (model instanceof StyleModel) {
    	
      StyleModel sm = (StyleModel) model;
      // Unlike PropEditPart.createChild, no model path is given to the child.
      child = new PropEditPart();
      ((PropEditPart) child).setProject(((StyleDesignerEditPart) this).getProject());
      child.setModel(sm);

    } else if (model instanceof ThemeModel) {
      ThemeModel sm = (ThemeModel) model;
      child = new PropEditPart();
      ((PropEditPart) child).setProject(((StyleDesignerEditPart) this).getProject());
      child.setModel(sm);
    }

    return child;
  }

  /**
   * Creates and installs standard edit policies.
   * 
   * @see com.ibm.etools.gef.EditPart#createEditPolicies()
   */
  protected void createEditPolicies() {
    super.createEditPolicies();
    this
        .installEditPolicy("ComponentEditPolicy", new StyleDesignerContainerEditPolicy());
    // Null removes any policy that a superclass installed under these roles, turning off node
    // connections and selection feedback on the container.
    this.installEditPolicy("NodeEditPolicy", null);
    this.installEditPolicy("GraphicalNodeEditPolciy", null);
    this.installEditPolicy("Selection Feedback", null);
  }

  /**
   * Returns the model children of this style
   * 
   * @return List containing all model children in the file
   */
  private List getAllModelChildren() {
    StyleComponent comp = (StyleComponent) this.getModel();
    // The container's only child is its own model, so the viewer shows one PropEditPart for the
    // top StyleModel or ThemeModel, and none for other models.
    List children = new ArrayList(1);

    if (comp instanceof StyleModel) {
      children.add(comp);
    }
    else if (comp instanceof ThemeModel) {
      children.add(comp);
    }

    return children;
  }

  /**
   * Returns the model children of this edit part.
   */
  protected List getModelChildren() {

    return getAllModelChildren();
  }

  public void update(Observable o, Object arg) {

    // Only children are refreshed; the panel's own visuals do not depend on the model.
    super.refresh();
    
  }

  protected IFigure createFigure() {
    Figure panel = new Figure();
    panel.setLayoutManager(new PropLayout());
    // Unlike the root figure, this panel stays opaque, so the white background is painted.
    panel.setOpaque(true);
    panel.setBackgroundColor(ColorConstants.white);
    return panel;
  }

  protected void doInitialize() {
    super.doInitialize();
  }

  /*
   * (non-Javadoc) for accessibility
   * 
   * @see com.ibm.etools.gef.editparts.AbstractGraphicalEditPart#createAccessible()
   */
  protected AccessibleEditPart createAccessible() {
    return new AbstractGraphicalEditPart.AccessibleGraphicalEditPart(this) {
      public void getName(AccessibleEvent e) {
        // Empty name and value are reported to accessibility clients for the container.
        e.result = "";
      }

      public void getValue(AccessibleControlEvent e) {
        e.result = ""; //$NON-NLS-1$
      }
    };
  }

}
