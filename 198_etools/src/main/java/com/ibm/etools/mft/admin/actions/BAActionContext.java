package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.eventlog.model.EventLogModel;
import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Alert;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.subscriptions.model.SubscriptionsModel;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.ui.TopicsMultiPageEditor;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDAViewPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.actions.ActionContext;

/**
 *         This class specifies the context within which an MBDA action can be
 *         applied. It is just an extension of the Eclipse ActionContext class
 *         with methods that can help the action writer avoid getting the
 *         needed information from the selection/source editor.
 */
public class BAActionContext extends ActionContext implements
    IMBDANavigObjectConstants
{

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The default constructor. Simply constructs a <code>BAActionContext</code>
   * for the given selection.
   * 
   * @param selection The selection.
   */
  public BAActionContext(ISelection selection)
  {
    super(selection);
  }

  /**
   * Returns the structured selection for this context. This can be
   * <code>null</code> if there is no selection or if the selection is not a
   * structured selection.
   * 
   * @return the structured selection or <code>null</code>
   */
  public IStructuredSelection getStructuredSelection()
  {
    if (getSelection() instanceof IStructuredSelection)
    {
      return (IStructuredSelection) getSelection();
    }

    return null;
  }

  /**
   * Returns the editor contained in this context. This can be
   * <code>null</code> if there is no editor in this context but quite everytime
   * the the parts will be editors.
   * 
   * @return the editor or <code>null</code>
   */
  public IAdminEditor getAdminEditor()
  {
    if (getInput() instanceof IAdminEditor)
    {
      return (IAdminEditor) getInput();
    }
    return null;
  }
  
  /**
   * Returns the topics editor if it is the context.
   * 
   * @return the editor or <code>null</code>
   */
  public TopicsMultiPageEditor getTopicsEditor()
  {
    if (getInput() instanceof TopicsMultiPageEditor)
    {
      return (TopicsMultiPageEditor) getInput();
    }
    return null;
  }
  
  /**
   * Returns the topology editor of it is the context.
   * 
   * @return the editor or <code>null</code>
   */
  public TopologyEditor getTopologyEditor()
  {
    if (getInput() instanceof TopologyEditor)
    {
      return (TopologyEditor) getInput();
    }
    return null;
  }

  /**
   * Returns the view part contained in this context. This can be
   * <code>null</code> if there is no view part in this context.
   * 
   * @return the view part or <code>null</code>
   */
  public MBDAViewPart getMBDAViewPart()
  {
    if (getInput() instanceof MBDAViewPart)
    {
      return (MBDAViewPart) getInput();
    }
    return null;
  }

  /**
   * Returns the shell within this context occurs.
   * 
   * @return the shell or <code>null</code>.
   */
  public Shell getShell()
  {
    // The admin editor is checked before the view part; with neither present the method returns
    // null.
    if (getAdminEditor() != null)
    {
      return getAdminEditor().getSite().getShell();
    }
    if (getMBDAViewPart() != null)
    {
      return getMBDAViewPart().getSite().getShell();
    }
    return null;
  }

  /**
   * Returns the selection provider within this context occurs. Typically, this
   * will be a structured selection but nut necessarily.
   * 
   * @return the selection provider or <code>null</code>.
   */
  public ISelectionProvider getSelectionProvider()
  {
    if (getAdminEditor() != null)
    {
      // Same lookup order as getShell: editor first, then view part.
      return getAdminEditor().getSite().getSelectionProvider();
    }
    if (getMBDAViewPart() != null)
    {
      return getMBDAViewPart().getSite().getSelectionProvider();
    }
    return null;
  }

  /**
   * Returns the BA Abstract Model. This will be return null if neither the part
   * nor the editor are set. Typically, this will be a BA Model or sub Model.
   * 
   * @return the BA Abstract Model.
   */
  public BAAbstractModel getModel()
  {
    BAAbstractModel model = null;
    MBDAViewPart itsMBDAViewPart = getMBDAViewPart();
    // Unlike getShell, this checks the view part first, so when the input is both kinds the view
    // part's model wins.
    if (itsMBDAViewPart != null)
    {
      model = itsMBDAViewPart.getModel();
    }
    else
    {
      IAdminEditor itsAdminEditor = getAdminEditor();
      if (itsAdminEditor != null)
      {
        model = itsAdminEditor.getModel();
      }
    }
    return model;
  }

  /**
   * Returns the navigation object of the selection if there is any.
   * 
   * @return the MBDA navigation object.
   */
  public IMBDANavigObject getMBDANavigObject()
  {
    return MbdaModelUtil.getSelectedMBDAObject(getStructuredSelection());
  }

  /**
   * Returns the MBDA Element if it is selected from the selection in workbench part.
   * 
   * @return the MBDA element.
   */
  public MBDAElement getMBDAElement()
  {
    return MbdaModelUtil.getSelectedMBDAElement(getStructuredSelection());
  }

  /**
   * Returns the Domain if it is selected from the selection in workbench part.
   * 
   * @return the Domain element.
   */
  public Domain getDomain()
  {
    return MbdaModelUtil.getSelectedDomain(getStructuredSelection());
  }
  
  /**
   * Returns the Broker if it is selected from the selection in workbench part.
   * 
   * @return the Broker element.
   */
  public Broker getBroker()
  {
    return MbdaModelUtil.getSelectedBroker(getStructuredSelection());
  }
  
  /**
   * Returns the BrokerTopology if it is selected from the selection in workbench part.
   * 
   * @return the BrokerTopology element.
   */
  public BrokerTopology getBrokerTopology()
  {
    return MbdaModelUtil.getSelectedBrokerTopology(getStructuredSelection());
  }
  
  /**
   * Returns the Topic if it is selected from the selection in workbench part.
   * 
   * @return the Topic element.
   */
  public Topic getTopic()
  {
    return MbdaModelUtil.getSelectedTopic(getStructuredSelection());
  }
  
  /**
   * Returns the Alert if it is selected from the selection in workbench part.
   * 
   * @return the Alert element.
   */
  public Alert getAlert()
  {
    return MbdaModelUtil.getSelectedAlert(getStructuredSelection());
  }

  /**
   * Returns the ITopology Edit part.
   * 
   * @return the topology edit part or <code>null</code>.
   */
  public ITopologyEditPart getTopologyEditPart()
  {
    if (getStructuredSelection() != null)
    {
      Object obj = getStructuredSelection().getFirstElement();
      if (obj instanceof ITopologyEditPart)
        return (ITopologyEditPart) obj;
    }
    return null;
  }
  
  /**
   * Returns the BrokerTopology Edit part.
   * 
   * @return the broker topology edit part or <code>null</code>.
   */
  public BrokerTopologyEditPart getBrokerTopologyEditPart()
  {
    ITopologyEditPart editPart = getTopologyEditPart();
    if (editPart != null && editPart instanceof BrokerTopologyEditPart)
        return (BrokerTopologyEditPart) editPart;
    return null;
  }
  
  /**
   * Returns the Broker Edit part.
   * 
   * @return the broker edit part or <code>null</code>.
   */
  public BrokerEditPart getBrokerEditPart()
  {
    ITopologyEditPart editPart = getTopologyEditPart();
    if (editPart != null && editPart instanceof BrokerEditPart)
        return (BrokerEditPart) editPart;
    return null;
  }
  
  /**
   * Returns the model of this context if it is a BAWorkbenchModel.
   * 
   * @return the BAWorkbenchModel or <code>null</code>.
   */
  public BAWorkbenchModel getBAWorkbenchModel()
  {
    BAAbstractModel model = getModel();
    if (model instanceof BAWorkbenchModel)
    {
      return (BAWorkbenchModel)model;
    }
    return null;
  }

  /**
   * Returns the model of this context if it is a BAElementsModel.
   * 
   * @return the BAElementsModel or <code>null</code>.
   */
  public BAElementsModel getBAElementsModel()
  {
    BAAbstractModel model = getModel();
    if (model instanceof BAElementsModel)
    {
      return (BAElementsModel)model;
    }
    return null;
  }
  
  /**
   * Returns the model of this context if it is an EventLogModel.
   * 
   * @return the EventLogModel or <code>null</code>.
   */
  public EventLogModel getEventModel()
  {
	BAWorkbenchModel model = getBAWorkbenchModel();
    // Only a BAWorkbenchModel can qualify, since the model is narrowed through getBAWorkbenchModel
    // first.
    if (model instanceof EventLogModel)
    {
      return (EventLogModel) model;
    }
    return null;
  }

  /**
   * Returns the model of this context if it is a SubscriptionsModel.
   * 
   * @return the SubscriptionsModel or <code>null</code>.
   */
  public SubscriptionsModel getSubscriptionsModel()
  {
	BAWorkbenchModel model = getBAWorkbenchModel();
    if (model instanceof SubscriptionsModel)
    {
      return (SubscriptionsModel) model;
    }
    return null;
  }
  
  /**
   * Returns the model of this context if it is a TopicsModel.
   * 
   * @return the TopicsModel or <code>null</code>.
   */
  public TopicsModel getTopicsModel()
  {
	BAWorkbenchModel model = getBAWorkbenchModel();
    if (model instanceof TopicsModel)
    {
      return (TopicsModel) model;
    }
    return null;
  }

  /**
   * Returns the IWorkbenchPartSite if available.
   * 
   * @return the IWorkbenchPartSite.
   */
  public IWorkbenchPartSite getWorkbenchPartSite()
  {
    // View part is preferred over the editor, matching getModel.
    MBDAViewPart itsMBDAViewPart = getMBDAViewPart();
    if (itsMBDAViewPart != null)
    {
      return itsMBDAViewPart.getSite();
    }
    IAdminEditor itsAdminEditor = getAdminEditor();
    if (itsAdminEditor != null)
    {
      return itsAdminEditor.getSite();
    }
    return null;
  }

  /**
   * A utility method to run the runnable in a progress monitor, forked
   * and/or cancelable as requested.
   * 
   * @param fork
   * @param cancelable
   * @param runnable
   */
  public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
  {
    // getShell may be null when the input is neither an editor nor a view part.
    AdminConsolePluginUtil.performInMonitor(getShell(), fork, cancelable, runnable);
  }

  /**
   * A utility method to run the runnable in a progress monitor.
   * 
   * @param runnable
   */
  public void run(IRunnableWithProgress runnable)
  {
    AdminConsolePluginUtil.performInMonitor(getShell(), runnable);
  }
  
  /**
   * A utility method to know if all the selected containers have children of the given type.
   * @return boolean
   */
  public boolean allSelectionHasChildren(int type)
  {
    boolean b = true;
    // The loop stops at the first container lacking children; items that do not adapt to a
    // container are ignored, and an empty selection gives true.
    for (Iterator iter = getStructuredSelection().iterator(); iter.hasNext()
        && b;)
    {
      IAdaptable element = (IAdaptable) iter.next();
      // Every selected item must be IAdaptable, or the cast throws ClassCastException.
      MBDAElementContainer container = (MBDAElementContainer) element
          .getAdapter(MBDAElementContainer.class);
      if (container != null)
      {
        b = container.hasChildren(type);
      }
    }
    return b;
  }

  /**
   * A utility method to know if all the selected containers have message flows.
   * @return boolean
   */
  public boolean allSelectionHasMessageFlows()
  {
    // Type 8 is passed as the child type tested by allSelectionHasChildren(int).
    return allSelectionHasChildren(8);
  }

  /**
   * A utility method to know if all the selected containers have children.
   * @return boolean
   */
  public boolean allSelectionHasChildren()
  {
    // Same rule as the typed variant: short-circuits on the first childless container, ignores
    // non-containers, true for an empty selection.
    boolean b = true;
    for (Iterator iter = getStructuredSelection().iterator(); iter.hasNext()
        && b;)
    {
      IAdaptable navigObj = (IAdaptable) iter.next();
      MBDAElementContainer container = (MBDAElementContainer) navigObj
          .getAdapter(MBDAElementContainer.class);
      if (container != null)
      {
        b = container.hasChildren();
      }
    }
    return b;
  }

  /**
   * A utility method to know if all the selected elements are deployed.
   * @return boolean
   */
  public boolean allSelectionIsDeployed()
  {
    // Items that do not adapt to IMBDAElement are skipped, so a selection of only such items
    // counts as deployed.
    boolean b = true;
    for (Iterator iter = getStructuredSelection().iterator(); iter.hasNext()
        && b;)
    {
      IAdaptable navigObj = (IAdaptable) iter.next();
      IMBDAElement element = (IMBDAElement) navigObj
          .getAdapter(IMBDAElement.class);
      if (element != null)
      {
        b = element.isDeployed();
      }
    }
    return b;
  }
  
  /**
   * Returns the BAModel of the selection.
   * 
   * @return the Model of the selection.
   */
  public BAWorkbenchModel getSelectionModel()
  {
    BAWorkbenchModel model = null;
    MBDAElement element = getMBDAElement();
    if (element != null)
    {
      // The model comes from the selected element, not from the part holding the context, so it
      // may differ from getModel().
      model = element.getBAModel();
    }    
    return model;
  }
  
  /**
   * Returns the DomainModel of the selection.
   * 
   * @return the DomainModel of the selection or <code>null</code>.
   */
  public DomainModel getDomainModel()
  {
    BAWorkbenchModel model = getSelectionModel();    
    if (model instanceof DomainModel)
    {
      return (DomainModel) model;
    }    
    return null;
  }
  
  /**
   * Verifies if all selected items have the same parent. This can also be used
   * to verify if all navigable objects in the selection have navigable parents.
   * 
   * @return true if all items in the selection have a common parent or all items are navigable objects
   */
  public boolean hasSameParent() {
    boolean result = true;
    IMBDANavigContainer parent = null;
    // Getting the iterator fails with NullPointerException when the selection is not structured.
    Iterator it = getStructuredSelection().iterator();
    while(it.hasNext()) {
      Object nextObject = it.next();
      if (!(nextObject instanceof IMBDANavigObject)) {
        result = false;
        break;
      }
      IMBDANavigObject navigObj = (IMBDANavigObject) nextObject;
      if (parent == null) {
        // Parents are compared by identity; an item whose parent is null resets the reference, so
        // the next item's parent becomes the new reference.
        parent = navigObj.getParent();
      }
      else {
        if (parent!= navigObj.getParent()) {
          result = false;
          break;
        }
      }
    }
    return result;    
  }
  
  /**
   * Checks if all the items in the selection are the same type.  
   * 
   * @return true if all selected items are the same type
   */
  public boolean hasSameType() {
    boolean result = true;
    Class currentClass = null;
    // Classes are compared exactly, so a subclass and its superclass count as different types; an
    // empty selection returns true.
    Iterator it = getStructuredSelection().iterator();
    while(it.hasNext()) {
      Object nextObject = it.next();
      if (currentClass == null)
        currentClass = nextObject.getClass();
      else {
        if (currentClass != nextObject.getClass()) {
          result = false;
          break;
        }
      }
    }
    return result;
  }
}
