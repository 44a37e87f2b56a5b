/*
 * Tree view of domain elements that keeps its tree in step with events from the shared
 * BAElementsModel singleton and sends its own selection changes back to that model.
 * adminModelChanged drops events this view fired itself, then passes each event by its nature to
 * the selection, element or resource handler, or refreshes the whole tree. The selection handler
 * turns off outgoing events while it applies a selection. This stops handleSelectionChanged, which
 * checks that flag, from sending the change back to the model. Content comes from
 * MBDADomainsNavigContentProvider, opening from OpenEditorAction, and the context menu from
 * AdminDomainsNavigatorActionGroup.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.navigators.actions.AdminDomainsNavigatorActionGroup;
import com.ibm.etools.mft.admin.navigators.actions.OpenEditorAction;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * View showing resources contained in the workspace and linked to the domains available.
 */
public class MBDADomainsNavigator extends MBDATreeViewerPart
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)"
      + "Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Software Ltd.";

  public MBDADomainsNavigator()
  {
    super();
    // The model must be set here because handleSelectionChanged fires every outgoing selection
    // event through ivModel.
    ivModel = BAElementsModel.getInstance();
  }

  protected IStructuredContentProvider getContentProvider()
  {
    return new MBDADomainsNavigContentProvider();
  }

  public IAction createOpenAction()
  {
    return new OpenEditorAction();
  }

  public void adminModelChanged(BAEventObject o)
  {
    // handleSelectionChanged sends events with this view as their source, so without this check
    // the view would process its own selection again.
    if (o.getSource() == this)
    {
      return;
    }
    Trace.traceEnterMethod("MBDADomainsNavigator.adminModelChanged(...)");
    Trace.traceInfo("Navig=" + this.getTitle());
    Trace.traceInfo("Event=" + o);

    // Each cast assumes the nature value always arrives with its matching event subclass; a
    // mismatch throws ClassCastException, and an unlisted nature only traces.
    switch (o.getNature())
    {
    case 2:
      processModelSelectionEvent((BASelectionEvent) o);
      break;
    case 1:
      processModelCMPEvent((MBDAElementEvent) o);
      break;
    case 4:
      processModelResourceEvent((MBDANavigResourceEvent) o);
      break;

    case 3:
      this.getTreeViewer().refresh();
      break;
    }
    Trace.traceExitMethod("MBDADomainsNavigator.adminModelChanged(...)");
  }

  private void processModelCMPEvent(MBDAElementEvent e)
  {
    MBDAElement element = e.getMBDAElement();
    // After this guard the domain is non-null, which every later case needs for its refresh
    // targets and labels.
    if ((element == null) || element.getDomain() == null)
    {
      return;
    }
    Domain domain = element.getDomain();

    // Types 12, 13, 15, 17 and 18 act only when this flag is true; types 11, 16, 30, 31 and 40 act
    // whatever model the element belongs to.
    boolean CMPEventWithSelection = (element.getBAModel() instanceof DomainModel); // consider those only ;
    // The status line is only written by types 30 and 31.
    IStatusLineManager slm = this.getViewSite().getActionBars().getStatusLineManager();
    Trace.traceEnterMethod("MBDADomainsNavigator.processModelCMPEvent(...)");
    String message;
    switch (e.getType())
    {
    case 11:
      this.refreshViewerKeepingMonoSelection(domain);
      Trace.traceInfo("refresh from domain (no selection): " + domain);
      break;
    case 12:
      if (CMPEventWithSelection)
      {
        // An element that is its own domain is a root, so the whole tree is refreshed. Otherwise
        // only the parent's subtree is refreshed, and element.getParent() must then be non-null.
        if (element == domain)
        {
          this.getTreeViewer().refresh();
          Trace.traceInfo("refresh all tree");
        }
        else
        {
          this.getTreeViewer().refresh(element.getParent());
          Trace.traceInfo("refresh parent: " + element.getParent().getLabel());
        }
        this.reveal(element);
        Trace.traceInfo("select added child: " + element.getLabel());
      }
      break;
    case 13:
      if (CMPEventWithSelection)
      {
        if (element == domain) // root
        {
          this.getTreeViewer().refresh();
          Trace.traceInfo("refresh all tree (no selection)");
        }
        else
        {
          this.getTreeViewer().refresh(element);
          this.reveal(element);
          Trace.traceInfo("refresh and select removed child parent: " + element.getLabel());
        }
      }
      break;
    case 15:
      // the element is at his new location
      // (given with a delete form the old location)
      if (CMPEventWithSelection)
      {
        Trace.traceInfo("No selection for moved object as this event was sent for signal the remove from parent source");

        // The element is refreshed but, unlike types 12, 13, 17 and 18, it is not revealed.
        this.getTreeViewer().refresh(element);
        Trace.traceInfo("refresh parent: " + element.getLabel());
      }
      break;
    case 16:
      this.refreshViewerKeepingMonoSelection(element);
      Trace.traceInfo("refresh BA element (no selection): " + element);
      break;
    case 17:
    case 18:
      if (CMPEventWithSelection)
      {
        this.getTreeViewer().refresh(element);
        this.reveal(element);
        Trace.traceInfo("refresh and select parent: " + element.getLabel());
      }
      break;

    // the domain changes from disconnected -> connected
    case 30:
      Trace.traceInfo("connection to domain: " + domain.getLabel());

      this.refreshViewerKeepingMonoSelection(null);
      // A domain root expands two levels (its children and their children); any other element
      // expands one.
      this.getTreeViewer().expandToLevel(element, (element == domain) ? 2 : 1);

      // The status line shows the domain's own status string after the tree is updated.
      message = domain.getStatus();
      slm.setMessage(message);
      break;

    case 31:
      Trace.traceInfo("disconnection from domain: " + domain.getLabel());

      this.refreshViewerKeepingMonoSelection(null);
      // A level of -1 (JFace ALL_LEVELS) collapses every level below the element.
      this.getTreeViewer().collapseToLevel(element, -1);

      message = domain.getStatus();
      slm.setMessage(message);
      break;

    case 40:
      this.refreshViewerKeepingMonoSelection(null);
      Trace.traceInfo("refresh entire view (no selection)");
      break;
    default:
      Trace.traceInfo("Do nothing!");
      break;
    } // switch
    Trace.traceExitMethod("MBDADomainsNavigator.processModelCMPEvent(...)");
  }

  /**
   * Change the selection in the tree when a BASelection event is received.<BR>
   * (May be inhibited to avoid loops).
   */
  private void processModelSelectionEvent(BASelectionEvent e)
  {
    // Only type 20 changes the tree; every other selection type is ignored.
    switch (e.getType())
    {
    case 20: {
      IStructuredSelection selection;
      TreeViewer tv;

      // Firing stays off until the line that turns it back on. The setSelection call below then
      // reaches handleSelectionChanged without being sent to the model again.
      setFiringBAEvents(false);
      selection = e.getStructuredSelection();
      tv = getTreeViewer();

      // When the incoming selection holds an MBDAElement, it is revealed in this tree before the
      // equivalent element is looked up.
      MBDAElement element = MbdaModelUtil.getSelectedMBDAElement(selection);
      if (element != null)
      {
        tv.reveal(element);
      }

      // The selection is changed only when an equivalent element exists in this viewer and differs
      // from the current selection, so no selection change is made that would leave the selection
      // the same.
      MBDAElement newSelElement = MbdaModelUtil.getEquivalentMBDAElement(selection, tv);
      if (newSelElement != null)
      {
        MBDAElement selElement = MbdaModelUtil.getSelectedMBDAElement((IStructuredSelection) tv.getSelection());
        if (newSelElement != null && !newSelElement.equals(selElement))
        {
          tv.setSelection(new StructuredSelection(newSelElement), true);
          Trace.traceMethodInfo("MBDADomainsNavigator.processModelSelectionEvent(...)", "set selection on " + selElement);
        }
      }

      setFiringBAEvents(true);
      break;
    }
    default:
      break;
    }
  }

  /**
   * Refreshes the whole view when the connection of a domain changes.
   */
  private void processModelResourceEvent(MBDANavigResourceEvent e)
  {
    // Only navigator resources of type 23 are handled; any other type returns at once.
    if (e.getNavigResource().getType() != 23)
    {
      return;
    }
    switch (e.getType())
    {
    case 12:
    case 13:
    case 16:
      // Types 12, 13 and 16 refresh the entire view, passing null instead of a specific element.
      refreshViewerKeepingMonoSelection(null);
      Trace.traceMethodInfo("MBDADomainsNavigator.processModelResourceEvent(...)",
          "refresh entire view due to domain connection change...");
      break;

    default:
      break;
    }
  }

  protected void handleSelectionChanged(SelectionChangedEvent e)
  {
    // The superclass handler runs first. The selection is then sent to model listeners with this
    // view as source, unless processModelSelectionEvent has turned firing off.
    super.handleSelectionChanged(e);
    if (isFiringBAEvents())
    {
      ivModel.fireAdminModelChanged(new BASelectionEvent(this, e.getSelection()));
    }
  }

  /*
   * @see MBDATreeViewerPart#getContextID()
   */
  public String getContextID()
  {
    // This id is the view's context id, returned in place of the MBDATreeViewerPart one.
    return IContextIDs.BA_DOMAINS_NAVIGATOR;
  }

  /**
   * Create the contextual menu actions.
   * 
   * @see com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart
   */
  protected void createActionGroup()
  {
    // The action group is given this view so its actions can work on the view.
    setActionGroup(new AdminDomainsNavigatorActionGroup(this));
  }
}
