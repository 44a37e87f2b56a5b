/*
 * Opens one of three log views, chosen by a role string read from the extension configuration, and
 * adds a page for the action's current model object to it. setInitializationData must run first,
 * since openView and isVisibleForType both compare _role against "default", "message" and "was".
 * isVisibleForType decides whether the role's view applies, from the kinds of records held by a
 * process's agents or by a single agent. selectionChanged uses that answer to enable the action,
 * and handleDoubleClick uses it to open the view.
 */
package com.ibm.etools.pd.ras.actions;

import com.ibm.etools.pd.core.OpenPDViewAction;
import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.views.DefaultLogViewer;
import com.ibm.etools.pd.ras.views.MessageLogViewer;
import com.ibm.etools.pd.ras.views.PDLogViewer;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * to demostrate the generic viewAction implementation
 *
 */
public class OpenGenericViewAction extends OpenPDViewAction 
  implements IExecutableExtension, IWorkbenchWindowActionDelegate {
  
  /**
   * Role from the "role" attribute; it stays null until setInitializationData sets it, and any
   * value other than the three known roles leaves openView with no view to show.
   */
  private String _role = null;

  /** 
   *  No-arg constructor required since this class is instantiated
   *  via reflection when performing actions delegated to it
   */
  public OpenGenericViewAction() {
  	super(""); //$NON-NLS-1$
  }

  /**
   * Any exception here, such as from a null _role or a view that is not of the cast type, is
   * caught, printed and logged, so exceptions do not reach the caller.
   */
  private void openView() {
    try {
      RASPlugin.getDefault().getMsgLogger().write(5,"OpenGenericViewAction: openView " + _role); //$NON-NLS-1$
      IWorkbenchWindow window = ((AbstractUIPlugin)RASPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
            
      IWorkbenchPage p = PDPlugin.getActivePage();
      TraceViewer viewer = null;
      if (_role.equals("default")) //$NON-NLS-1$
        viewer = (DefaultLogViewer)p.showView("com.ibm.etools.pd.ras.views.DefaultLogViewer"); //$NON-NLS-1$
      else if (_role.equals("message")) //$NON-NLS-1$
        viewer = (MessageLogViewer)p.showView("com.ibm.etools.pd.ras.views.MessageLogViewer"); //$NON-NLS-1$
      else if (_role.equals("was")) //$NON-NLS-1$
        viewer=(PDLogViewer)p.showView("com.ibm.etools.pd.ras.views.PDLogViewer"); //$NON-NLS-1$
      // viewer stays null for an unknown role, so no page is added.
      if(viewer != null)
      	viewer.addViewPage(getMofObject());
    } catch (Exception e) {
      e.printStackTrace();
      RASPlugin.getDefault().getMsgLogger().write(4,"OpenGenericViewAction: openView:"+e.getMessage()); //$NON-NLS-1$
    }
  }
  
  /**
   * as IWorkbenchWindowActionDelegate
   */
  public void run(IAction action) {
    // Both entry points end in openView.
    run();
  }
  
  /**
   * as IAction
   */
  public void run() {
    openView();
  }
  
  /**
   * as IExecutableExtension
   */
  public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
    try {
      RASPlugin.getDefault().getMsgLogger().write(5,"OpenGenericViewAction: setInitializationData"); //$NON-NLS-1$
      // Only "default", "message" and "was" are recognized elsewhere; a missing attribute leaves
      // _role null.
      _role = config.getAttribute("role"); //$NON-NLS-1$
    } catch (Exception e) {
      RASPlugin.getDefault().getMsgLogger().write(4,"OpenGenericViewAction: setInitializationData:"+e.getMessage()); //$NON-NLS-1$
    }
  }

  /**
   * to decide if the view associated to this action should show
   */
  public boolean isVisibleForType(Object type) {
    if (type == null) return false;
    // A process proxy is visible when any of its agents holds data for the role; for example, with
    // role "was", an agent with no WAS log entries but two new problem artifacts makes it visible.
    // Objects of any type other than a process proxy or an agent count as visible.
    if (type instanceof TRCProcessProxy) {
      TRCProcessProxy p = (TRCProcessProxy)type;
      List agents = p.getAgents();
      for (int x=0;x<agents.size();x++) {
        TRCAgent a = (TRCAgent)agents.get(x);
        if ((((List)a.getWasLogEntries()).size()>0 && _role.equals("was")) || //$NON-NLS-1$
        (((List)a.getProblemArtifactsNew()).size()>0 && _role.equals("was")) || //$NON-NLS-1$
        (((List)a.getDefaultEvents()).size()>0 && _role.equals("default")) || //$NON-NLS-1$
        (((List)a.getLogRecords()).size()>0 && _role.equals("message"))   || //$NON-NLS-1$
        (((List)a.getDefaultRecords()).size() > 0 && _role.equals("message"))) return true; // received messages //$NON-NLS-1$
      } //end for
      // No agent matched, which includes a process with no agents.
      return false;
    } else if (type instanceof TRCAgent) {
      TRCAgent a = (TRCAgent)type;
      if ((((List)a.getWasLogEntries()).size()>0 && _role.equals("was")) || //$NON-NLS-1$
      (((List)a.getProblemArtifactsNew()).size()>0 && _role.equals("was")) || //$NON-NLS-1$
      (((List)a.getDefaultEvents()).size()>0 && _role.equals("default")) || //$NON-NLS-1$
      (((List)a.getLogRecords()).size()>0 && _role.equals("message"))   || //$NON-NLS-1$
      (((List)a.getDefaultRecords()).size() > 0 && _role.equals("message"))) return true; // received messages //$NON-NLS-1$
      else return false;
    } else return true;
  }

  /** 
   * Opens the view when the double-clicked object is visible for this role.
   */
  public void handleDoubleClick(Object type) {
    if (isVisibleForType(type))
      openView(); //open view
  }

  // Methods to satisfy IWorkbenchWindowActionDelegate
  public void dispose() {};
  public void init(IWorkbenchWindow w) {};
  public void selectionChanged(IAction a, ISelection s) {
    // Enablement tracks whether the current model object from getMofObject has data for this role.
    a.setEnabled(isVisibleForType(getMofObject()));
  }
}
