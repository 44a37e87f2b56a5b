package com.ibm.etools.systems.model.impl;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.core.ui.actions.SystemNewConnectionAction;
import com.ibm.etools.systems.model.ISystemMessageObject;
import com.ibm.etools.systems.model.ISystemPromptableObject;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.view.ISystemViewRunnableObject;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Pseudo object that, when run, shows the new connection wizard, optionally restricted to
 *  a set of system types, and reports the outcome as a message object.
 */
public class SystemNewConnectionPromptObject implements ISystemConstants, ISystemPromptableObject, ISystemViewRunnableObject, IAdaptable
{
  private Object parent;
  private String[] systemTypes;	
  private SystemNewConnectionAction action = null;
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

  /**
   * Parent and system types start unset and are set through the setters before run.
   */
  public SystemNewConnectionPromptObject()
  {
  }
  public void setSystemTypes(String[] types)
  {
  	systemTypes = types;
  }
  public void setParent(Object parent)
  {
    this.parent = parent;	
  }
  public Object getParent()
  {
    return parent;	
  }
  public ImageDescriptor getImageDescriptor()
  {
    return ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.newconnection_wizIcon"); // new connection icon //$NON-NLS-1$ 
  }
  public String getText()
  {
    return SystemPlugin.getString("com.ibm.etools.systems.ui.NewConn.prompt.label"); //$NON-NLS-1$
  }
  /**
   * Get the unique Type string for this object type. This is a way of better
   * categorizing remote objects that have the same return from getClass() in Java.
   */
  public String getType() {
  	return SystemPlugin.getString("com.ibm.etools.systems.ui.NewConn.prompt.value"); //$NON-NLS-1$
  }
  /**
   * Run the new connection action, which shows the new connection wizard.
   * @return a single message object telling whether the connection was created, the action failed,
   * or nothing was created.
   */
  public Object[] run(Shell shell)
  {
    // create the new connection action once and reuse it
  	if (action == null)
  	  action = new SystemNewConnectionAction(shell, false, false, null);
  	// Types are reapplied on every run. When they are null, the reused action keeps whatever
  	// restriction it already had. The shell passed on the first run also stays with the action.
  	if (systemTypes != null)
  	  action.restrictSystemTypes(systemTypes);
  	try {
  	  ((SystemBaseDialogAction)action).run();
  	}
  	catch (Exception exc)
  	{
  	  // Any exception from the wizard becomes a single type 0 message with no parent instead of
  	  // propagating to the caller.
  	  return new Object[]{new SystemMessageObject(SystemPlugin.getPluginMessage("RSEG1098"), 0, null)}; //$NON-NLS-1$
  	}
  	// The value is null when the wizard was cancelled or created nothing.
  	SystemConnection newConnection = (SystemConnection)action.getValue(); // null if cancelled
    ISystemMessageObject retObj = null;
    if (newConnection != null)
    {
      // Types 4 and 1 tell success apart from nothing created; their meaning is defined in
      // ISystemMessageObject.
      retObj = new SystemMessageObject(SystemPlugin.getPluginMessage("RSEG1108"), 4, null); //$NON-NLS-1$
    }
    else
      retObj = new SystemMessageObject(SystemPlugin.getPluginMessage("RSEG1067"), 1, null); //$NON-NLS-1$
    // The result always holds exactly one message object, whatever the outcome.
    return new Object[]{retObj};
  }
  /**
   * Return an adapter interface for This object.
   */
  public Object getAdapter(Class adapterType) {
  	return Platform.getAdapterManager().getAdapter(this, adapterType);
  }  
}
