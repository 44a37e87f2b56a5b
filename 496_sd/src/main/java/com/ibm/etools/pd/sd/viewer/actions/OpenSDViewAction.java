/*
 * Decides for which trace-model selections (monitor, node, process or agent) a menu action is
 * shown, and opens the SD viewer with a page type chosen from the action's text. Both
 * isVisibleForType and run compare getText() against localized strings from SDPlugin.getString, so
 * the action's text is the only thing that selects behaviour. isVisibleForType dispatches on the
 * selection's class to small private testers, and verifyIfJ2EEAgent scans the related agents for
 * one named "J2EE Request Profiler". run maps the text to a table number from 0 to 21 and hands
 * it, with getMofObject(), to the viewer, showing a warning dialog if anything throws.
 * run(IAction) lets the same class act as a workbench-window action delegate.
 */
package com.ibm.etools.pd.sd.viewer.actions;

import com.ibm.etools.pd.core.OpenPDViewAction;
import com.ibm.etools.pd.core.PDPlugin;
import com.ibm.etools.pd.core.util.PDCoreUtil;
import com.ibm.etools.pd.sd.viewer.SDPlugin;
import com.ibm.etools.pd.sd.viewer.views.SDViewer;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcessProxy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class OpenSDViewAction extends OpenPDViewAction implements IWorkbenchWindowActionDelegate
{
 private static final String kCBIBMCopyright = "Sample Software Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Software Ltd. 2002";
 



  public OpenSDViewAction()
  {
    // The text given here is what the menu testers and run's text-to-table mapping compare
    // against.
    super("");
  }

  /**
   * OpenSDViewAction constructor.
   * @param text java.lang.String
   */
  public OpenSDViewAction(String text)
  {
    super(text);
  }

  /**
   * OpenSDViewAction constructor.
   * @param text java.lang.String
   * @param image org.eclipse.jface.resource.ImageDescriptor
   */
  public OpenSDViewAction(String text, ImageDescriptor image)
  {
    super(text, image);
  }

  /**
   * isVisibleForType
   */
  public boolean isVisibleForType(Object type)
  {
    // A missing selection hides the action.
    if (type == null)
    {
      return false;
    }

    String text = getText();

    // Order matters: the agent-menu and log-menu items are accepted before the J2EE check, so they
    // appear even without a J2EE Request Profiler agent, while the process, node and monitor items
    // need one.
    if (type instanceof TRCMonitor)
    {
      // This overload passes menuValue true, so the COM and OOM items are always shown here, and
      // the TOM item depends only on verifyIfJ2EEAgent.
      if (testAgentMenu(text, type)) return true;
      if (testNodeMenuForLogs(text)) return true;
      // Example: a monitor with no "J2EE Request Profiler" agent and text equal to STR_MENU_NOM
      // returns false here, before testMonitorMenu is reached.
      if (!verifyIfJ2EEAgent(type)) return false;
      // testProcessMenu returns false for every text, so this line never decides the result.
      if (testProcessMenu(text)) return true;
      if (testNodeMenu(text)) return true;
      if (testMonitorMenu(text)) return true;
    }
    // Nodes follow the same sequence as monitors except that the monitor-only item is not tested;
    // an unmatched node falls through to the final false.
    if (type instanceof TRCNode)
    {
      if (testAgentMenu(text, type)) return true;
      if (testNodeMenuForLogs(text)) return true;
      if (!verifyIfJ2EEAgent(type)) return false;
      if (testProcessMenu(text)) return true;
      if (testNodeMenu(text)) return true;
    }
    // For a process, only resolved agents whose type is "Profiler" are considered, and the first
    // one that passes testAgentMenu shows the item.
    if (type instanceof TRCProcessProxy)
    {
    	// cycle through agents and see if one is a profiler
    	List agents = ((TRCProcessProxy)type).getAgents();
    	for(int i = 0; i < agents.size(); i ++)
    	{
    		TRCAgent agnt = (TRCAgent)agents.get(i);
    		
    		// only valid for a profiler
    		if(!((EObject)agnt).eIsProxy())
    		{
	    		if(!agnt.getType().equals("Profiler"))
	    		{
	    			continue;
	    		}
	    	
	    		// Test that the proper menu items are viewable
				if (testAgentMenu(text, PDCoreUtil.collectExectutionInformation(agnt), type))
				{
					return true;
				}
    		}
    	}
    	    	
    	// no profiler agent enables the menu
    	return false;
    }
    // A single agent must be a "Profiler"; for the TOM item, verifyIfJ2EEAgent then also requires
    // the agent's own name to be "J2EE Request Profiler".
    if(type instanceof TRCAgent)
    {
    	TRCAgent agnt = (TRCAgent)type;
    	// only valid for a profiler
		if(!agnt.getType().equals("Profiler"))
		{
			return false;
		}

		// Test that the proper menu items are viewable
		if (testAgentMenu(text, PDCoreUtil.collectExectutionInformation(agnt), type))
		{
			return true;
		}
    }
    // Reached when no branch accepted the text, or for any other selection class.
    return false;
  } // End isVisibleForType
  
 /**
   * helper to verify if J2EE Agent exists
   * @param type java.lang.Object
   */
  private boolean verifyIfJ2EEAgent(Object type)
  {
	boolean J2ESupport = false;
	TRCAgent agnt = null;
    List agents = null;
	
	// An agent is judged by its own name only, with no proxy check.
	if(type instanceof TRCAgent)
	{
		agnt = (TRCAgent)type;
		if(((TRCAgent)type).getName().equals("J2EE Request Profiler")){
			J2ESupport = true;
		}
		return J2ESupport;
	}
    // Process, node and monitor gather an agent list to scan; any other class returns false.
    if(type instanceof TRCProcessProxy || type instanceof TRCNode || type instanceof TRCMonitor){	
		if(type instanceof TRCProcessProxy){
	        agents = ((TRCProcessProxy)type).getAgents();
		}
		if(type instanceof TRCNode){
            agents = ((TRCNode)type).getAgents();
		}
		if(type instanceof TRCMonitor){
			List nodes = null;
			nodes = ((TRCMonitor)type).getNodes();
			TRCNode n = null;
			// Only the first node is checked for being a proxy: an empty node list, or an
			// unresolved first node, returns false without looking at later nodes.
			if(nodes.size() < 1 || ((EObject) ((TRCNode)nodes.get(0))).eIsProxy()){
				return J2ESupport;
			}
            // collect the agents of all nodes into a separate list
            agents = new ArrayList(((TRCNode)nodes.get(0)).getAgents());
            for (int i=1;i<nodes.size(); i++){
            	n = (TRCNode)nodes.get(i);
               	for(int j=0;j<((List) n.getAgents()).size(); j++){
               	    agents.add(((List)n.getAgents()).get(j));
                }
            }
		}
		// Returns true if any non-null, resolved agent has the J2EE profiler name; the loop keeps
		// going after a match but the result cannot change back.
		for (int i=0; i<agents.size(); i++)
        {
        	agnt = (TRCAgent)agents.get(i);
        	if(agnt == null || ((EObject) agnt).eIsProxy())
        	  continue;
        	if(agnt.getName().equals("J2EE Request Profiler"))
        	  J2ESupport = true;
        }		
    }
    return J2ESupport;		
  }
 
  /**
   * testAgentMenu
   * @param menuItem java.lang.String
   * @param menuValue boolean
   */
  private boolean testAgentMenu(String menuItem, boolean menuValue, Object type)
  {
    // COM and OOM return the caller's menuValue, TOM ignores it and needs a J2EE agent, and any
    // other text gives false.
    if (menuItem.equals(SDPlugin.getString("STR_MENU_COM")))
    {
      return menuValue;
    }

    if (menuItem.equals(SDPlugin.getString("STR_MENU_OOM")))
    {
      return menuValue;
    }

    if (menuItem.equals(SDPlugin.getString("STR_MENU_TOM")))
    {
      if(verifyIfJ2EEAgent(type))
        return true;
      else
        return false;
    }

    return false;
  }
  
  /**
   * testAgentMenu
   * @param menuItem java.lang.String
   */
  private boolean testAgentMenu(String menuItem, Object type)
  {
    // Convenience form used for monitors and nodes, where the COM and OOM items are always
    // allowed.
    return testAgentMenu(menuItem, true, type);
  }

  /**
   * testProcessMenu
   * @param menuItem java.lang.String
   */
  private boolean testProcessMenu(String menuItem)
  {
    // Always false whatever the text.
    return false;
  }

  /**
   * testNodeMenu
   * @param menuItem java.lang.String
   */
  private boolean testNodeMenu(String menuItem)
  {
    // Node-level item STR_MENU_POM; monitors also reach this test.
    if (menuItem.equals(SDPlugin.getString("STR_MENU_POM")))
    {
    return true;
    }

    return false;
  }
/**
   * testMonitorMenu
   * @param menuItem java.lang.String
   */
  private boolean testMonitorMenu(String menuItem)
  {
    // Monitor-only item STR_MENU_NOM.
    if (menuItem.equals(SDPlugin.getString("STR_MENU_NOM")))
    {
    return true;
    }

    return false;
  }	

 	/**
   * testNodeMenuForLogs
   * @param menuItem java.lang.String
   */
  private boolean testNodeMenuForLogs(String menuItem)
  {
    // Log item, accepted for monitors and nodes before any J2EE check.
    if (menuItem.equals(SDPlugin.getString("STR_MENU_LOR")))
    {
    return true;
    }

    return false;
  }	

 
  /**
   * Opens the SD viewer and loads the page type matching the action text.
   */
  public void run()
  {
    // Fetched before the try so that the catch block has a shell for the error dialog.
    IWorkbenchWindow window = SDPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow();

    try
    {
      // Open the SD viewer
      SDViewer sdp = (SDViewer)PDPlugin.getActivePage().showView("com.ibm.etools.pd.sd.viewer.views.SDViewer");

      // Stays 0 when the text matches none of the keys, and 0 is still passed to
      // addViewPageAndLoad.
      int tableType = 0;

      if (sdp != null)
      {
        String text = getText();

        // The first matching key wins; for example, text equal to STR_MENU_COM gives table type
        // 17.
        if (text.equals(SDPlugin.getString("STR_MENU_NOA")))
        {
          tableType = 1;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_NOP")))
        {
          tableType = 2;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_AOP")))
        {
          tableType = 3;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_NOT")))
        {
          tableType = 4;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_AOT")))
        {
          tableType = 5;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_POT")))
        {
          tableType = 6;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_NOO")))
        {
          tableType = 7;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_AOO")))
        {
          tableType = 8;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_POO")))
        {
          tableType = 9;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_TOO")))
        {
          tableType = 10;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_NOC")))
        {
          tableType = 11;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_AOC")))
        {
          tableType = 12;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_POC")))
        {
          tableType = 13;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_TOC")))
        {
          tableType = 14;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_NOM")))
        {
          tableType = 15;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_OOM")))
        {
          tableType = 16;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_COM")))
        {
          tableType = 17;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_TOM")))
        {
          tableType = 18;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_POM")))
        {
          tableType = 19;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_AOM")))
        {
          tableType = 20;
        }
        else if (text.equals(SDPlugin.getString("STR_MENU_LOR")))
        {
          tableType = 21;
        }
        // Adds and loads a viewer page for the current model object, using the table type chosen
        // above.
        sdp.addViewPageAndLoad(this.getMofObject(), tableType);
      }
    }
    catch (Exception e)
    {
      // Any exception here, including a failed cast of the shown view, is reported as a warning
      // whose message is the exception's toString.
      String title = SDPlugin.getString("STR_LOAD_SD_ERROR_");
      Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", 566, e.toString(), null);
      ErrorDialog.openError(window.getShell(), title, "", status);
      e.printStackTrace();
    }
  }

  /**
   * @see IWorkbenchWindowActionDelegate#dispose()
   */
  public void dispose()
  {
  }

  /** 
   * init - initializes the workbench window action delegate
   * @param window
   */
  public void init(IWorkbenchWindow window)
  {
  }

  /** 
   * run - specified by IActionDelegate
   * @param action
   */
  public void run(IAction action)
  {
    // The delegate's action argument is ignored; behaviour still comes from this object's own
    // text.
    run();
  }

  /** 
   * selectionChanged - interface method must be specified
   * @param action
   * @param selection
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
  }
}
