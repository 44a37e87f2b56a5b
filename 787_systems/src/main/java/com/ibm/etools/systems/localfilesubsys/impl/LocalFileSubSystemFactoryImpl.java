package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.emf.init.Init;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ValidatorLocalPath;
import com.ibm.etools.systems.core.ui.wizards.ISystemNewConnectionWizardPage;
import com.ibm.etools.systems.files.RemoteFileFilterString;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolManager;
import com.ibm.etools.systems.filters.SystemFilterString;
import com.ibm.etools.systems.localfilesubsys.LocalFileSubSystemFactory;
import com.ibm.etools.systems.localfilesubsys.gen.LocalFileSubSystemFactoryGen;
import com.ibm.etools.systems.localfilesubsys.gen.impl.LocalFileSubSystemFactoryGenImpl;
import com.ibm.etools.systems.localfilesubsys.gen.impl.LocalfilesubsysFactoryGenImpl;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;
import com.ibm.etools.systems.subsystems.impl.RemoteFileSubSystemFactoryImpl;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.widgets.Shell;

/**
 * Factory for Local file subsystems
 */
public class LocalFileSubSystemFactoryImpl
       extends LocalFileSubSystemFactoryGenImpl
       implements LocalFileSubSystemFactory, LocalFileSubSystemFactoryGen
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	protected String osName = null;
    protected static boolean initOurMOF = false;
    protected static LocalfilesubsysFactoryImpl factory = null;
    protected static LocalfilesubsysPackageImpl pkg  = null;
    /**
     * Computed once per class load from the JVM property; it picks both the default filter string
     * and its label.
     */
    protected final static boolean WINDOWS = System.getProperty("os.name").toLowerCase().startsWith("windows"); //$NON-NLS-1$
          
	public LocalFileSubSystemFactoryImpl()
	{
		super();
		// Instance copy of the same property; any OS name not starting with "windows" is treated
		// as Unix style.
		osName = System.getProperty("os.name").toLowerCase();
        boolean isUnix = !(osName.startsWith("windows"));
        setIsUnixStyle(isUnix);
	}

    /**
     * Return a validator for local paths.
     */
    public IInputValidator getPathValidator()
    {
    	return new ValidatorLocalPath();
    }
    
    // --------------------------------------
	// METHODS THAT RESTRICT WIZARD OUTPUT...
    // --------------------------------------
	/**
	 * A hint or request whether to prompt for RSE user Id or not when using this factory to create a subsystem.
	 * @return true if we should prompt for user Id, false else.
	 */
	public boolean supportsUserId()
	{
		// Local access needs no user Id, so the wizard should not prompt for one.
		return false;
	}
	
	/**
	 * A hint or request whether to prompt for shell login or not when using this factory to create a subsystem.
	 * @return true if we should prompt for shell login prompting, false else.
	 */
	public boolean supportsSubSystemConnect()
	{
		// No login step exists locally; connect and disconnect do nothing.
		return false;
	}	
		
	/**
	 * Query method if user can edit the port number.
	 * The local file system has no port numbers.
	 */
	public boolean isPortEditable()
	{
		return false;
	}
	
	/**
	 * Query method. Return true if we support a remote command sub-system.
	 */
	public boolean supportsCommands()
	{
		return false;
	}
	
	/**
	 * Query method. Return true if we support properties.
	 */
	public boolean supportsProperties()
	{
		return false;
	}
	
	/**
	 * Query method. Return true if we support filters.
	 */
	public boolean supportsFilters()
	{
		return true;
	}
	/**
	 * Query method. Return true if we support nested filters, that is, the creation
	 *  of filters under filters as well as under filter pools.
	 */
	public boolean supportsNestedFilters()
	{
		// Filters can live only in filter pools, not under other filters.
		return false;
	}

 
	// --------------------------------------
	// FILTER POOL RELATED METHODS...
	// --------------------------------------
	
	/**
	 * Return a new system filter pool that would qualify as default. That is, it
	 *  contains all the filters we publish by default.
	 * Here a new filter pool is created with a single filter for the drives
	 *  (Windows) or the root directory (other systems).
	 */
	protected SystemFilterPool createDefaultFilterPool(SystemFilterPoolManager mgr)
	{
		// Returns null when the manager cannot create the pool, and the partly built pool when a
		// later step throws, with the error logged in both cases.
		SystemFilterPool pool = null;
		try
		{
			pool = mgr.createSystemFilterPool(RemoteFileSubSystemFactoryImpl.DEFAULT_POOL_NAME, true);
			if (pool == null)
			{
				SystemBasePlugin.logError("Creating default filter pool " + RemoteFileSubSystemFactoryImpl.DEFAULT_POOL_NAME + " for mgr " + mgr.getName() + " failed.", null);
				return null;
			}
			Vector filterStrings = new Vector();
			
			RemoteFileFilterString filterString = new RemoteFileFilterString(this);
            // On Unix the filter lists from the separator, the root directory; on Windows the path
            // stays unset so the filter lists the drives.
            if (!WINDOWS)
              filterString.setPath(getSeparator());
			filterStrings.add(filterString.toString());
			
			// get translated filter names
			ResourceBundle rb = SystemPlugin.getResourceBundle();
			String filterName = null;
            if (WINDOWS)
			  filterName = rb.getString("com.ibm.etools.systems.files.ui.DrivesFileFilter.label"); //$NON-NLS-1$
            else
			  filterName = rb.getString("com.ibm.etools.systems.files.ui.RootFileFilter.label"); //$NON-NLS-1$
			
			mgr.createSystemFilter(pool, filterName, filterStrings);
		}
		catch (Exception exc)
		{
			SystemBasePlugin.logError("Error creating default filter pool", exc); //$NON-NLS-1$
		}
		return pool;
	}
	
    // -------------------------------------
	// POPUP MENU ACTION CONTRIBUTION METHODS...
	// -------------------------------------

	/**
	 * Get a new filter pool filter action
	 */
    protected IAction getNewFilterPoolFilterAction(SystemFilterPool selectedPool, Shell shell)
    {
    	// The overrides below only delegate to the superclass and keep the hooks in place for
    	// local changes.
    	return super.getNewFilterPoolFilterAction(selectedPool, shell);
    }

	/**
	 * Get a new nested filter action
	 */
    protected IAction getNewNestedFilterAction(SystemFilter selectedFilter, Shell shell)
    {
    	return super.getNewNestedFilterAction(selectedFilter, shell);
    }
    
	/**
	 * Get a edit filter action
	 */
    protected IAction getChangeFilterAction(SystemFilter selectedFilter, Shell shell)
    {
    	return super.getChangeFilterAction(selectedFilter, shell);
    }

	/**
	 * Get additional filter pool actions for the context menu of filter pools.
	 */
	protected Vector getAdditionalFilterPoolActions(SystemFilterPool selectedPool, Shell shell)
	{
		return super.getAdditionalFilterPoolActions(selectedPool, shell);
	}

	/**
	 * Get additional filter pool reference actions for the context menu of
     * filterpoolrefs in the remote systems view.
	 */
	protected Vector getAdditionalFilterPoolReferenceActions(SystemFilterPool selectedPool, Shell shell)
	{
		return super.getAdditionalFilterPoolReferenceActions(selectedPool, shell);
	}
	
	/**
	 * Get additional filter actions for the context menu of filters.
	 */
	protected Vector getAdditionalFilterActions(SystemFilter selectedFilter, Shell shell)
	{
		return super.getAdditionalFilterActions(selectedFilter, shell);
	}
	
	public IAction[] getFilterStringActions(SystemFilterString oldFileFilterString, Shell shell)
	{
		return super.getFilterStringActions(oldFileFilterString, shell);
	}
	
	
	public String getTranslatedFilterTypeProperty(SystemFilter selectedFilter)
	{
		return super.getTranslatedFilterTypeProperty(selectedFilter);
	}
	
	/*-----------------------------------------------------------*/
	/* END OF FILTER VIEW RELATED METHODS, AND START OF...       */
	/* SUBSYSTEM <==> CONNECTION <==> PORT RELATED METHODS       */
	/*-----------------------------------------------------------*/

	/**
	 * Get additional subsystem actions for the context menu of subsystems.
	 */
	protected Vector getAdditionalSubSystemActions(SubSystem selectedSubSystem, Shell shell)
	{
		return super.getAdditionalSubSystemActions(selectedSubSystem, shell);
	}
	
	
	/**
	 * Return a new local file subsystem instance.
	 */
	protected SubSystem createSubSystemInternal(SystemConnection connection)
	{
		// Relies on initSubSystemMOF having set the static factory first; until then it is null
		// and this call throws NullPointerException.
		SubSystem mySubSys = ((LocalfilesubsysFactoryGenImpl)factory).createLocalFileSubSystem();
		return mySubSys;
	}

	/**
	 * Given a newly created subsystem, this method is called to initialize the subsystem and connect it
	 *  to its owning system connection.
	 */
	protected void initializeSubSystem(SubSystem ss, ISystemNewConnectionWizardPage[] yourNewConnectionWizardPages)
	{
	    super.initializeSubSystem(ss, yourNewConnectionWizardPages);
	}

    // -----------------------
    // MISCELLANEOUS METHODS...
    // -----------------------
    /**
     * Does the global MOF initialization needed by the subsystem, once:
     *  initializes the global MOF factory and package classes.
     */
    protected void initSubSystemMOF()
    {
        // Static guard so the MOF factory and package are built once per class load and shared by
        // all instances; it is not synchronized.
        if (!initOurMOF)
        {
      	  Init.init();
      	  factory = new LocalfilesubsysFactoryImpl();
		  // The package is built with the factory, so the factory must exist first.
		  pkg = new LocalfilesubsysPackageImpl(factory);
		  initOurMOF = true;
        }
    }	
}
