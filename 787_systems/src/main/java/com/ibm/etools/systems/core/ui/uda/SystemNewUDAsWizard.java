package com.ibm.etools.systems.core.ui.uda;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.wizards.AbstractSystemWizard;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * Wizard for creating a new user-defined action. It has a single page
 * where the name, comment, command and options of the action are entered.
 */
public class SystemNewUDAsWizard
       extends  AbstractSystemWizard
       implements ISystemConstants
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private SystemNewUDAsWizardMainPage mainPage;
	private SystemUDActionTreeView parenttv;
	private SubSystem subsystem;
	private int domain;

	/**
	 * Constructor for SystemNewUDAsWizard.
	 */
	public SystemNewUDAsWizard(SystemUDActionTreeView ptv, SubSystem subsys, int domain)
	{
		// The title comes from the plugin resource bundle, so a missing key fails here, before any
		// page exists.
		super(SystemPlugin.getResourceBundle().getString("com.ibm.etools.systems.ui.NewUDA.title"), 
		            null);
		subsystem = subsys;
		this.domain = domain;
		parenttv = ptv;
	}
	
	/**
	 * Overridable method to instantiate and add your pages.
	 */
	public void addPages() 
	{
		try
	    {
	      
	      mainPage = createMainPage();
	      addPage(mainPage);
          // The main page is added first, so any pages the parent adds come after it.
          super.addPages(); // give parent wizard a chance to add pages.
        }
        catch (Exception exc)
        {
          SystemBasePlugin.logError("New UDA: add page error. ", exc);
        }

	}
	
	protected SystemNewUDAsWizardMainPage createMainPage()
	{
		SystemPlugin.getResourceBundle();
		mainPage = new SystemNewUDAsWizardMainPage(this, subsystem, domain, parenttv);
	
		return mainPage;
	}
	/**
	 * Called when user hits finish.
	 * Returns the result of the main page's finish processing.
	 */
	public boolean performFinish() 
	{
		boolean ok = true;
		// The result is exactly the main page's result; mainPage is null if addPages failed, and
		// the call then throws.
		if (mainPage.performFinish())
		   return ok;
		else
		   ok = false;
		return ok;
	}
	
	

}
