/*
 * Menu action that opens the wizard for creating a new user-defined type. The constructor stores
 * the type tree view, as both the selection provider and the parent view, together with the
 * subsystem and type domain. createWizard passes these to a SystemNewUDTypeWizard, whose page adds
 * the type and refreshes that tree.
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
public class SystemNewUDTypeAction extends SystemBaseWizardAction implements ISystemConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	private ISelectionProvider sp = null;
	
	private SystemUDTypeTreeView parenttv;
	private SubSystem subsystem;
	private int typedomain;
	/**
	 * Constructor with wizard
	 */
	public SystemNewUDTypeAction(Shell shell, ResourceBundle rb, String prefix, 
	                           SystemUDTypeTreeView sp, SubSystem subsys, int typeDomain)
	{
		super(rb, prefix, shell);
		setContextMenuGroup("group.new");
		this.sp = sp;
		
		subsystem = subsys;
		parenttv = sp;
		typedomain = typeDomain;
	}
	/**
	 * Code that returns the wizard to launch
	 */
	protected IWizard createWizard()
	{
		// A new wizard is built on every call, so each launch starts with empty fields.
		SystemNewUDTypeWizard wiz = new SystemNewUDTypeWizard(parenttv, subsystem, typedomain);
		return wiz;
	}

}
