/*
 * Menu action that opens the wizard for creating a new user-defined action. The constructor only
 * stores the action tree view, subsystem and domain. createWizard passes them unchanged to a
 * SystemNewUDAsWizard, whose page adds the action to that subsystem and refreshes that tree.
 */
package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ui.actions.SystemBaseWizardAction;
import com.ibm.etools.systems.subsystems.SubSystem;

import java.util.ResourceBundle;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

/**
 * This class defines a wizard to launch for an action
 */
public class SystemNewUDAsAction extends SystemBaseWizardAction implements ISystemConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private ISelectionProvider sp = null;
	
	private SystemUDActionTreeView parenttv;
	private SubSystem subsystem;
	/**
	 * Domain the new action belongs to; the wizard page treats -1 as no domain.
	 */
	int domain;

	/**
	 * Constructor with wizard
	 */
	public SystemNewUDAsAction(Shell shell, ResourceBundle rb, String prefix, 
	                           SystemUDActionTreeView atv, SubSystem subsys, int domain)
	{
		super(rb, prefix, shell);
		setContextMenuGroup("group.new");
		this.sp = sp;
		
		subsystem = subsys;
		this.domain = domain;
		parenttv = atv;
	}
	/**
	 * Code that returns the wizard to launch
	 */
	protected IWizard createWizard()
	{
		// A new wizard is built on every call, so each launch starts with empty fields rather than
		// the previous entries.
		SystemNewUDAsWizard wiz = new SystemNewUDAsWizard(parenttv, subsystem, domain);
		return wiz;
	}

}
