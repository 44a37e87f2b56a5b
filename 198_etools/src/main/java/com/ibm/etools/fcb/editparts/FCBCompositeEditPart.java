/*
 * Edit part for a Composition model that shows it as an FCBCompositionFigure and makes one
 * FCBNodeEditPart child for each Node in the composition's node list. An adapter is added to the
 * model in activate and removed in deactivate, and it refreshes the children whenever that node
 * list changes. The class also switches the connection layer between a Manhattan router and an
 * FCBAutobendRouter, telling registered listeners of the change. It also turns the grid on and off
 * and updates the grid actions, and keeps a distribute helper that is created on the handle layer
 * the first time a selection is given to it.
 */
package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.actions.FCBDistributeActionHelper;
import com.ibm.etools.fcb.editpolicies.FCBCompositionEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBXYLayoutEditPolicy;
import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.fcb.plugin.FCBExtraModelData;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.tools.FCBMarqueeDragTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * FCB EditPart.
 */
public class FCBCompositeEditPart extends AbstractGraphicalEditPart
{
  public static final String copyright = 
    "Licensed Material - Property of Example Works 5724-E11, 5724-E26 " +
    "(c)Copyright Example Works 2002, 2007 " +
    "- All Rights Reserved. US Government Users Restricted Rights " +
    "- Use,duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Works";

  /**
   * Property name fired by setUseManhattan; its old and new values are Boolean objects.
   */
  public static final String USE_MANHATTAN = "Use Manhattan"; //$NON-NLS-1$

  protected FCBGraphicalEditorPart editorPart;
  protected ModelAdapter modelAdapter;
  protected FCBExtraModelData fExtraModelData;
  protected FCBRootAccessibleEditPart fAccessibleRoot;

  protected FCBDistributeActionHelper fDistributeActionHelper;

  /**
   * False until setUseManhattan is called, which also replaces the connection layer's router.
   */
  protected boolean useManhattan = false;

  private ListenerList propertyListeners = new ListenerList();
  
  /**
   * The model is set last, after the editor and extra model data it will need are stored.
   */
  public FCBCompositeEditPart(Object modelObject, FCBExtraModelData fcbExtraModelData, FCBGraphicalEditorPart inEditorPart)
  {
    super();
    editorPart = inEditorPart;
    fExtraModelData = fcbExtraModelData;
    setModel(modelObject);
  }

  /*
   * Override activate so the adapter is added to the model
   * @see org.eclipse.gef.EditPart#activate()
   */
  public void activate()
  {
    // The adapter is added after the superclass activation; from then on, changes to the
    // composition's nodes call refreshChildren.
    super.activate();
    ((Composition)getModel()).eAdapters().add(getModelAdapter());
  }

  /*
   * Override deactivate so the adapter can be removed from the model
   * @see org.eclipse.gef.EditPart#deactivate()
   */
  public void deactivate()
  {
    ((Composition)getModel()).eAdapters().remove(getModelAdapter());
    // getModelAdapter returns the cached instance, so the adapter removed here is the same object
    // that activate added.
    super.deactivate();
  }

  public void addPropertyChangeListener(IPropertyChangeListener listener) 
  {
    propertyListeners.add(listener);
  }

  public void removePropertyChangeListener(IPropertyChangeListener listener) 
  {
    propertyListeners.remove(listener);
  }

  /**
   * Any model other than a Node is logged with its toString text and gets a null child edit part.
   */
  protected EditPart createChild(Object model)
  {
    if (model instanceof Node)
    {
      // Each node edit part shares the composition's debug helper and the same editor part.
      return new FCBNodeEditPart(model,fExtraModelData.getDebugHelper(),editorPart);
    }
    else
    {
      FCBUtils.writeToLog(4,0,this.getClass().getName() + FCBPlugin.getString("dbug0004") + "\n" + FCBPlugin.getString("dbug0020") + model.toString(), null); //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-3$
    }
    return null;
  }

  protected void createEditPolicies()
  {
    installEditPolicy(EditPolicy.CONTAINER_ROLE, new FCBCompositionEditPolicy());
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new FCBXYLayoutEditPolicy());  // Decides how to construct selection feedback
  }

  protected IFigure createFigure() 
  {
    return new FCBCompositionFigure();
  }

  /**
   * getListeners returns an array snapshot, so a listener that is added or removed while the event
   * is delivered does not change this loop.
   */
  protected void firePropertyChange(String property, Object oldValue, Object newValue) 
  {
    PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
    Object[] listeners = propertyListeners.getListeners();
    for (int i = 0; i < listeners.length; i++) {
      ((IPropertyChangeListener)listeners[i]).propertyChange(event);
    }
  }
  
  /**
   * Class objects loaded by name on first use and cached in these static fields for later calls.
   */
  static Class propertySourceClass;
  static Class actionRegistryClass;

  /**
   * The property-source class is loaded by name and cached. For that key, the result is the
   * adapter of that type already attached to the model, which can be null. Any other key goes to
   * the superclass.
   */
  public Object getAdapter(Class key) 
  {
    Class cached_propertySourceClass = propertySourceClass;
    if (cached_propertySourceClass == null)
    	try 
    	{
			cached_propertySourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
		} 
    	catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
    propertySourceClass = cached_propertySourceClass;
    if (key.equals(cached_propertySourceClass))
  {
    	// The field was set just above, so this second lookup finds it non-null and does not load
    	// the class again.
    	Class cached_propertySourceClass2 = propertySourceClass;
    	if (cached_propertySourceClass2 == null) {
    		try {
    			cached_propertySourceClass2 = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
    		}catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());
    		}
    	}
    	propertySourceClass = cached_propertySourceClass2;
    	return EcoreUtil.getExistingAdapter((Notifier) getModel(), cached_propertySourceClass2);
    }
    return super.getAdapter(key);
  }
  
  protected AccessibleEditPart getAccessibleEditPart() 
  {
    // Created lazily, with one instance per edit part.
    if (fAccessibleRoot == null)
      fAccessibleRoot = new FCBRootAccessibleEditPart(this);
    return fAccessibleRoot;
  }

  /**
   * Returns a list of all node edit parts together with
   * their source and target connections
   */
  public List getAllEditParts()
  {
    // A connection between two child nodes is both a source connection of one and a target
    // connection of the other. The set keeps it only once, so the order of the returned list is
    // not defined.
    Set all = new HashSet();

    List nodeEPs = getNodeEditParts();
    for (Iterator i = nodeEPs.iterator(); i.hasNext();)
    {
      FCBNodeEditPart nodeEP = (FCBNodeEditPart)i.next();
      all.add(nodeEP);
      all.addAll(nodeEP.getSourceConnections());
      all.addAll(nodeEP.getTargetConnections());
    }

    return new ArrayList(all);
  }
  
  /**
   * Returns the edit parts that are directly parented 
   * to this composite edit part
   */
  public List getNodeEditParts()
  {
    return getChildren();
  }
    

  /*
   * Returns the figure of the distribute support, or null
   * if no distribute helper exists yet
   */
  public IFigure getBoundingBox()
  {
    if (fDistributeActionHelper != null)
    {
      return fDistributeActionHelper.getDistributeFigure();
    }
    return null;
  }

  public DragTracker getDragTracker(Request request)
  {
    // A new marquee tracker is made for every request; its default cursor is cleared to null.
    FCBMarqueeDragTracker tracker = new FCBMarqueeDragTracker();
    tracker.setDefaultCursor(null);
    return tracker;
  }

  public FCBExtraModelData getExtraModelData()
  {
    return fExtraModelData;
  }

  protected Adapter getModelAdapter()
  {
    // Cached so that activate and deactivate work on the same adapter object.
    if (modelAdapter == null)
      modelAdapter = new ModelAdapter(this);
    return modelAdapter;
  }

  protected List getModelChildren() 
  {
    // refreshChildren compares this node list with the current children to add or remove
    // FCBNodeEditParts.
    return ((Composition)getModel()).getNodes();
  }
  
  /**
   * Shows or hides the grid and updates the grid actions.
   */
  public void setShowGrid(boolean newState)
  {
    ((FCBCompositionFigure)getFigure()).setShowGrid(newState);
    // The ActionRegistry is obtained from the editor part as an adapter. The snap-to-grid and
    // grid-properties actions are updated after the figure change so that their state reflects the
    // new grid setting.
    ActionRegistry registry = null;
    Class actionRegistryClass = FCBCompositeEditPart.actionRegistryClass;
    if (actionRegistryClass == null)
    	try
		{
			actionRegistryClass = Class.forName("org.eclipse.gef.ui.actions.ActionRegistry");
		}
    	catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
    FCBCompositeEditPart.actionRegistryClass = actionRegistryClass;
    registry = (ActionRegistry) editorPart.getAdapter(actionRegistryClass);
    ((UpdateAction)registry.getAction("com.ibm.etools.mft.fcb.action.SnapToGrid")).update();
  	((UpdateAction)registry.getAction("com.ibm.etools.mft.fcb.action.GridProperties")).update();
  }

  /**
   * Returns whether the grid is showing.
   */
  public boolean isShowingGrid()
  {
    return ((FCBCompositionFigure)getFigure()).isGridShowing();
  }

  /**
   * Sets the selected objects in the distribute helper object,
   * creating the helper on the handle layer if needed.
   */
  public void setSelectedDistributableObjects(List inObjects)
  {
    // The helper is created on the first call and then reused, so getBoundingBox returns null
    // until this method has run once.
    if (fDistributeActionHelper == null)
    {
      IFigure distributeLayer = getLayer(LayerConstants.HANDLE_LAYER);
      fDistributeActionHelper = new FCBDistributeActionHelper(distributeLayer);
    }

    fDistributeActionHelper.setSelectedObjects(inObjects);
  }

  /**
   * Set whether the connection lines should use manhattan style routing or
   * bendpoint routing.
   * @param isManhattan 
   */
  public void setUseManhattan(boolean isManhattan)
  {
    useManhattan = isManhattan;

    ConnectionLayer connectionLayer = 
      (ConnectionLayer)getLayer(LayerConstants.CONNECTION_LAYER);

    // A new router is installed on every call, so a fresh FCBAutobendRouter starts with empty
    // connection maps.
    if (useManhattan)
      connectionLayer.setConnectionRouter(new ManhattanConnectionRouter());
    else
      connectionLayer.setConnectionRouter(new FCBAutobendRouter());

    // The old value is taken as the opposite of the new one, and the event is fired even when the
    // setting did not change; for example, setUseManhattan(true) fires false to true.
    firePropertyChange(USE_MANHATTAN, new Boolean(!isManhattan), new Boolean(isManhattan));
  }

  /**
   * Get the current line connection style.
   */
  public boolean isUsingManhattan()
  {
    return useManhattan;
  }

  /*
   * Refreshes the children when the nodes of the composition change
   */
  protected static class ModelAdapter extends AdapterImpl
  {
    final FCBCompositeEditPart compositeEditPart;

    protected ModelAdapter(FCBCompositeEditPart editPart)
    {
      super();
      compositeEditPart = editPart;
    }
    
    public void notifyChanged(Notification notification)
    {
      // Only changes to the composition's node list refresh the children; notifications for all
      // other features are ignored.
      if(notification.getFeature() == MOF.eflowPackage.getComposition_Nodes())
      {
        compositeEditPart.refreshChildren();
      }
    }
  }

  protected static class FCBRootAccessibleEditPart extends AbstractGraphicalEditPart.AccessibleGraphicalEditPart 
  {
    final FCBCompositeEditPart compositeEditPart;

    protected FCBRootAccessibleEditPart(FCBCompositeEditPart editPart)
    {
      // The qualified super call creates the inner accessible part bound to this edit part as its
      // enclosing instance.
      editPart.super();
      compositeEditPart = editPart;
    }

    public void getName(AccessibleEvent e) 
    {
      try 
      {
        // The canvas name is looked up as a localized string; if the lookup throws, e.result keeps
        // its previous value.
        e.result = FCBPlugin.getString("accessibility.canvasName"); //$NON-NLS-1$
      } 
      catch (Exception ex) {} // leave the name unset
     }
  }
}
