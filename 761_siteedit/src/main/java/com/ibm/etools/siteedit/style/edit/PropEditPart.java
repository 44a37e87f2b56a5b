package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Label;
import com.ibm.etools.draw2d.MouseEvent;
import com.ibm.etools.gef.AccessibleEditPart;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.DragTracker;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.NodeEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.gef.tools.DragEditPartsTracker;
import com.ibm.etools.siteedit.style.commands.AddChildCommand;
import com.ibm.etools.siteedit.style.figures.PropFigure;
import com.ibm.etools.siteedit.style.figures.PropLayout;
import com.ibm.etools.siteedit.style.figures.RootFigure;
import com.ibm.etools.siteedit.style.model.PropModel;
import com.ibm.etools.siteedit.style.model.RootModel;
import com.ibm.etools.siteedit.style.model.StyleComponent;
import com.ibm.etools.siteedit.style.model.StyleModel;
import com.ibm.etools.siteedit.style.model.ThemeModel;
import com.ibm.etools.siteedit.style.util.StylePlatformUtility;
import com.ibm.etools.siteedit.style.util.StyleUtility;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Prop Edit Part.
 */
public class PropEditPart extends StyleDesignerEditPart implements NodeEditPart, Observer {

  private XMLModel xmlModel;
  private PropLayoutEditPolicy layoutPolicy;
  private IFile file;
  private EditPartViewer viewer;
  private StyleResourcePropertySource propSrc = null;

  /**
   * This method creates and returns the appropriate edit part for the given model attached to the
   * resource
   * 
   * @return EditPart holding model
   * @param Object
   *            model
   */
  protected EditPart createChild(Object model) {
    EditPart result = null;
    /* If Resource */
    if (model instanceof StyleModel) {
      // Every branch builds a PropEditPart that shares this part's project and model path; only
      // the model set below differs.
      result = new PropEditPart();
      ((PropEditPart) result).setProject(((StyleDesignerEditPart) this).getProject());
      ((PropEditPart) result).setModelPath(((StyleDesignerEditPart) this).getModelPath());
    } else if (model instanceof ThemeModel) {
      result = new PropEditPart();
      ((PropEditPart) result).setProject(((StyleDesignerEditPart) this).getProject());
      ((PropEditPart) result).setModelPath(((StyleDesignerEditPart) this).getModelPath());
    } else if (model instanceof PropModel) {
      result = new PropEditPart();
      // This setModel is replaced by setModel(model) below, so a child's model is always the
      // object passed in.
      result.setModel(((StyleDesignerEditPart) this).getModelPath());
      ((PropEditPart) result).setProject(((StyleDesignerEditPart) this).getProject());
      ((PropEditPart) result).setModelPath(((StyleDesignerEditPart) this).getModelPath());
    } else {
      result = new PropEditPart();
      result.setModel(((StyleDesignerEditPart) this).getModelPath());
      ((PropEditPart) result).setProject(((StyleDesignerEditPart) this).getProject());
      ((PropEditPart) result).setModelPath(((StyleDesignerEditPart) this).getModelPath());
    }
    // Always true, since every branch assigns result.
    if (result != null) {
      result.setModel(model);
    }
    return result;
  }

  /**
   * Creates and installs standard edit policies.
   * 
   * @see com.ibm.etools.gef.EditPart#createEditPolicies()
   */
  protected void createEditPolicies() {
    super.createEditPolicies();
    this
        .installEditPolicy("ComponentEditPolicy", new PropEditPolicy());
  }

  /**
   * Creates a new Figure to represent this EditPart, chosen by the kind of model.
   * 
   * @return the figure, or null if the model is not a style component or has no path.
   * @see com.ibm.etools.gef.EditPart#createFigure()
   */
  protected IFigure createFigure() {
    IFigure fig = null;

    /**
     * Model element associated with the Site EditPart
     */
    Object modelElement = this.getModel();
    if (modelElement instanceof StyleComponent) {

      StyleComponent textset = (StyleComponent) this.getModel();

      // With no model path no figure is built and null is returned, so this part then has no
      // visible figure.
      IResource inputpath = ((StyleDesignerEditPart) this).getModelPath();
      IPath inputRelativePath = null;
      IProject prj;
      if (inputpath != null) {
        // project + relative path
        inputRelativePath = inputpath.getProjectRelativePath();
        prj = ((StyleDesignerEditPart) this).getProject();
        // get CSS Path
        String cssFilename = inputRelativePath.lastSegment();
        // Assumes the input file name ends in ".style"; a shorter name makes substring throw. For
        // "main.style" this yields "main", and the CSS path becomes folder/main/main.css.
        cssFilename = cssFilename.substring(0, cssFilename.length() - ".style".length());
        IPath cssRelativePath = inputRelativePath.removeLastSegments(1).append(cssFilename)
            .append(new StringBuffer().append(cssFilename).append(".css").toString());
        // get CSS Path/Name
        IPath cssParam = prj.getLocation();
        // Project + Relative
        cssParam.append(cssRelativePath);
        // Get filename.Style
        cssParam = cssParam.append(inputRelativePath);
        // Filename ONLY css filename
        String cssFilenamePath = StylePlatformUtility
            .getCSSFilename(new StringBuffer().append(cssFilename).append(".css").toString())
            .toString();

        if (textset instanceof RootModel) {
          fig = new RootFigure();
          // Opaque is set and then cleared, so the white background is not painted by this figure.
          fig.setOpaque(true);
          fig.setBackgroundColor(ColorConstants.white);
          fig.setOpaque(false);
        }
        else if (textset instanceof ThemeModel) {
          fig = FigureFactory.createNewSite();
          fig.setOpaque(false);
        }
        else {
          // Get the tag name of the model
          String textLabel = StyleUtility.getTagname(textset);
          fig = FigureFactory.createNewProp();
          ((PropFigure) fig).setProject(prj);
          ((PropFigure) fig).setTagLabel(textLabel);
          //set Prop Information to properties           
          String displayname;
          displayname = StyleUtility.getDisplayname(modelElement);
          ((PropFigure) fig).setDisplayname(displayname);
          String source;
          source = StylePlatformUtility.getHtmlFilename(modelElement);
          ((PropFigure) fig).setHtmlFilename(source, false);
          // The tooltip shows the same display name that the figure shows.
          setTooltip(fig, displayname);
          ((PropFigure) fig).setCssFilename(cssFilenamePath, false);
          ((PropFigure) fig).setStyleFilename(cssParam, false);
          ((PropFigure) fig).setModel(textset);
          ((PropFigure) fig).setInitThumbnail();
          ((PropFigure) fig).setSetting(StylePlatformUtility.getParent());
          ((PropFigure) fig).Shown(true);
          fig.setOpaque(false);
        }
        if (fig != null) {
          // Assigns the inherited layoutManager field as well as the figure's layout, so both
          // refer to the same PropLayout.
          layoutManager = new PropLayout();
          fig.setLayoutManager(layoutManager);
        }
      }
    }
    return fig;
  }

  // handlers
  public void handleMouseReleased(MouseEvent me) {
  }

  public void handleMouseEntered(MouseEvent me) {
  }

  public void handleMouseExited(MouseEvent me) {
  }

  /**
   * @see com.ibm.etools.gef.EditPart#activate()
   */
  public void activate() {
    super.activate();
    //register to listen model changing.

    Object modelElement = this.getModel();
    if (modelElement instanceof StyleComponent) {
        StyleComponent component = (StyleComponent) modelElement;
        // Always true once the instanceof check has passed; registration makes update() refresh
        // this part on model changes.
        if (component != null) {
        	component.addObserver(this);
        }
    }
  }
  
  /**
   * @see com.ibm.etools.gef.EditPart#deactivate()
   */
  public void deactivate() {
    // The XML model is released for read and cleared, so a later deactivate does not release it
    // twice.
    super.deactivate();
    // Release the XML model
    if (xmlModel != null) {
      ((StructuredModel) xmlModel).releaseFromRead();
      xmlModel = null;
    }

    Object modelElement = this.getModel();
    if (modelElement instanceof StyleComponent) {
        StyleComponent component = (StyleComponent) modelElement;
        if (component != null) {
        	// Pairs with addObserver in activate so a deactivated part no longer refreshes on
        	// model notifications.
        	component.deleteObserver(this);
        }
    }
}

  /**
   * Returns the model children of this style
   * 
   * @return List containing all model children in the file
   */
  private List getAllModelChildren() {

    // Throws ClassCastException if the model is not a StyleComponent.
    StyleComponent styleModel = (StyleComponent) getModel();
    int nchildren = styleModel.numberOfChildren();
    // A part that is not opened reports no children, whatever the model holds.
    if (!((StyleDesignerEditPart) this).getOpened()) // Children are only listed once opened
    {
      nchildren = 0;
    }
    // For a StyleModel with no listed children, the AddChildCommand fills the model before the
    // count is read again. A model that is not opened is therefore filled on every call.
    if (styleModel instanceof StyleModel && nchildren == 0) {
      List allUrls = ((StyleDesignerEditPart) this).getAllUrls();
      AddChildCommand cmd = new AddChildCommand();
      cmd.setSiteUrl(((StyleDesignerEditPart) this).getModelPath());
      cmd.setProject(((StyleDesignerEditPart) this).getProject());
      cmd.setAllUrls(allUrls);
      cmd.addChild(styleModel);

      // Now get new number
      nchildren = styleModel.numberOfChildren();
    }

    List children = new ArrayList(nchildren);

    for (int i = 0; i < nchildren; i++) {

      children.add(styleModel.getChildAt(i));
    }

    return children;
  }

  /**
   * @see com.ibm.etools.gef.NodeEditPart#getDragTracker(Request)
   */
  public DragTracker getDragTracker(Request request) {
    return new DragEditPartsTracker(this);
  }

  /**
   * Returns the model children of this edit part.
   */
  protected List getModelChildren() {
    return getAllModelChildren();
  }

  /**
   * Accessor for the PropFigure instance
   * 
   * @return PropFigure - figure of this edit part
   */
  public PropFigure getPageFigure() {
    return (PropFigure) getFigure();
  }

  /**
   * Connection from EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getSourceConnectionAnchor(int, int)
   */
  public ConnectionAnchor getSourceConnectionAnchor(int x, int y) {
    return null;
  }

  /**
   * Connection from EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getSourceConnectionAnchor(com.ibm.etools.gef.ConnectionEditPart)
   */
  public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
    return null;
  }

  /**
   * Connection from EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getSourceConnectionAnchor(Request)
   */
  public ConnectionAnchor getSourceConnectionAnchor(Request request) {
    return null;
  }

  /**
   * Connection from EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getSourceConnections()
   */
  public List getSourceConnections() {
    return Collections.EMPTY_LIST;
  }

  /**
   * Connection to EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getTargetConnectionAnchor(int, int)
   */
  public ConnectionAnchor getTargetConnectionAnchor(int x, int y) {
    return null;
  }

  /**
   * Connection to EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getTargetConnectionAnchor(ConnectionEditPart)
   */
  public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
    return null;
  }

  /**
   * Connection to EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getTargetConnectionAnchor(Request)
   */
  public ConnectionAnchor getTargetConnectionAnchor(Request request) {
    return null;
  }

  /**
   * Connection to EditPart is not presently handled
   * 
   * @see com.ibm.etools.gef.NodeEditPart#getTargetConnections()
   */
  public List getTargetConnections() {
    return Collections.EMPTY_LIST;
  }

  protected void initialize() {
    super.initialize();
  }

  /**
   * Refreshes the children first, then this part's own visuals.
   */
  public void update(Observable o, Object arg) {
        super.refresh();
        refreshVisuals();
  }

  /**
   * Synchronizes the view with the model.
   */
  public void updateVisuals() {
    // Children are updated before this part, depth first, so nested props are redrawn before their
    // parent.
    List list = getChildren();
    for (int i = 0; i < list.size(); i++) {
      Object childobj = list.get(i);
      if (childobj instanceof PropEditPart) {
          PropEditPart child = (PropEditPart) childobj;
          child.updateVisuals();
      }
    }
    refreshVisuals();
  }

  /**
   *   Set the selection state of the receiver. Pass the selection state on to
   *   the receiver's Figure.
   *
   *   @param newState int '0' for not selected
   */
  public void setSelected(int newState) {
    super.setSelected(newState);

    IFigure figure = getFigure();
    if (figure instanceof PropFigure) {
      PropFigure c = (PropFigure) figure;
      // Any nonzero state, primary or secondary selection, marks the figure as selected.
      if (newState != 0) // Can be EditPart.SELECTED_PRIMARY, EditPart.SELECTED
        c.setSelected(true);
      else
        c.setSelected(false);
    }
  }

  protected void refreshVisuals() {
    super.refreshVisuals();
  }

  static Class iPropertySourceClass;

  public Object getAdapter(Class key) {
    // The IPropertySource class is looked up by name once and kept in the static field; if it is
    // absent, NoClassDefFoundError is thrown.
    Class iPropertySourceClass = PropEditPart.iPropertySourceClass == null ? (PropEditPart.iPropertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource"))
        : PropEditPart.iPropertySourceClass;
    if (key.equals(iPropertySourceClass)) {
      // The property source is created lazily and cached, so every later request returns the same
      // instance. With a null model it stays null and null is returned.
      if (propSrc == null) {
        StyleComponent c = (StyleComponent) getModel();
        if (c != null) {
          propSrc = new StyleResourcePropertySource(c);
        }
      }
      return propSrc;
    }
    return super.getAdapter(key);
  }

  /*
   *  Return the property source.
   */
  public StyleResourcePropertySource getPropSrc() {
    return propSrc;
  }

  /**
   *  For accessibility
   */
  private void setTooltip(IFigure fig, String tooltip) {
    IFigure f = fig.getToolTip();

    // An existing Label tooltip is reused and only its text changes. A null text removes any
    // tooltip.
    if (tooltip != null) {
      if (f != null && f instanceof Label)
        ((Label) f).setText(tooltip);
      else {
        Label l = new Label();
        if (l != null && tooltip != null) {
          l.setText(tooltip);
          fig.setToolTip(l);
        }
      }
    } else {
      if (f != null) {
        fig.setToolTip(null);
      }
    }
  }

  /**
   *  For accessibility.
   */
  protected AccessibleEditPart createAccessible() {
    return new AbstractGraphicalEditPart.AccessibleGraphicalEditPart(this) {
      public void getName(AccessibleEvent e) {
        Object modelObj = getModel();
        if (modelObj instanceof StyleComponent) {
          // Non-StyleComponent models leave e.result untouched.
          e.result = StyleUtility.getDisplayname(modelObj);
        }
      }

      public void getValue(AccessibleControlEvent e) {
        e.result = ""; //$NON-NLS-1$
      }
    };
  }

  /*
   * Dispose of any resources used by this editpart.
   */
  public void dispose() {
    super.dispose();

    // Dispose of the figure
    IFigure fig = getFigure();
    // Only PropFigure holds resources to release here; other figures are left as they are.
    if (fig instanceof PropFigure)
      ((PropFigure) fig).dispose();
  }

  /**
   * A missing class is turned into an Error, so callers do not need to handle a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
