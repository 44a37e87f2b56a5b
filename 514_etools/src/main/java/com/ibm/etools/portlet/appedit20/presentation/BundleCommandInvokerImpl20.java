/*
 * Connects bundle commands to one EMF editing domain. createCommand builds SetPortletInfoCommand20
 * instances, which read the domain back through getCommandTarget. execute runs a command on the
 * domain's command stack, which makes it undoable.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.commands.BundleCommandProvider;
import com.ibm.etools.portlet.appedit20.commands.SetPortletInfoCommand20;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.EditingDomain;

public class BundleCommandInvokerImpl20 implements BundleCommandInvoker, BundleCommandProvider
{
  private EditingDomain domain;

  public BundleCommandInvokerImpl20(EditingDomain domain)
  {
    super();
    this.domain = domain;
  }


	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker#execute(java.lang.String, org.eclipse.emf.common.command.Command)
	 */
	public void execute(String label, Command command) {
      // The label argument is not used. A command that cannot execute is dropped silently; for
      // SetPortletInfoCommand20, canExecute runs prepare, which captures the undo value.
      if (command.canExecute())
        domain.getCommandStack().execute(command);
	}
	
  public Command createCommand(Class commandClass, String locale, int targetType, String newValue, Object resourceBundleTypeProvider, boolean override)
  {
    // Any other command class yields null.
    if (commandClass == SetPortletInfoCommand20.class)
      return new SetPortletInfoCommand20(this,
        locale, targetType, newValue, (PortletInfoManager20) resourceBundleTypeProvider, override);
    
    return null;
  }
  

  public EditingDomain getCommandTarget()
  {
    return domain;
  }
}
